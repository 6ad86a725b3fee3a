package com.veltevel.smartbus.func.update.listener;

import com.veltevel.smartbus.func.update.pojo.UpdateInfo;

/**
 *新版本更新监听
 *
 */
public interface OnUpdateListener {
    //开始检测
    void onStartCheck();
    //检测完成
    void onFinishCheck(UpdateInfo info);
    //开始下载
    void onStartDownload();
    //下载中
    void onDownloading(int progress);
    //下载完成
    void onFinshDownload();
}
