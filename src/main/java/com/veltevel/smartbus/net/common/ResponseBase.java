/*
 * Common result fields of server replies: an integer code and a description.
 */
package com.veltevel.smartbus.net.common;

/**
 * 服务端返回的公共字段：resultCode 1 成功，0 失败；resultDes 结果描述
 */
public class ResponseBase {
    private int resultCode;
    private String resultDes;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDes() {
        return resultDes;
    }

    public void setResultDes(String resultDes) {
        this.resultDes = resultDes;
    }
}
