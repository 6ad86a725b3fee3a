/*
 * Result of a version check: a string result code and its description. It has getters only and a
 * toString for logging.
 */
package com.veltevel.smartbus.func.update.pojo;

/**
 * 版本检查的返回：resultCode "1" 表示有新版本
 */
public class UpdateInfo {
    private String resultCode;
    private String resultDes;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDes() {
        return resultDes;
    }

    @Override
    public String toString() {
        return "UpdateInfo{resultCode=" + resultCode + ", resultDes=" + resultDes + "}";
    }
}
