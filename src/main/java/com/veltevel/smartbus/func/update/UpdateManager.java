/*
 * Builds the update-check address from the app's installed version code and hands it to an
 * UpdateHelper configured to auto-install, then starts the check. The dialog and update callbacks
 * given here do no work of their own.
 */
package com.veltevel.smartbus.func.update;

import android.content.Context;

import com.veltevel.smartbus.func.update.listener.OnUpdateListener;
import com.veltevel.smartbus.func.update.pojo.UpdateInfo;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.utils.VersionUtils;

public class UpdateManager {

    public static void checkUpdate(Context context){
        // Nothing inserts a '?' here, so the query is appended straight after whatever
        // VERIFY_UPDATE ends with. With version code 12 the tail reads
        // appNo=XING&type=1&versionCode=12.
        StringBuilder sb = new StringBuilder(HttpUrls.VERIFY_UPDATE);



        sb.append("appNo=")
                .append("XING")
                .append("&")
                .append("type=")
                .append("1")
                .append("&")
                .append("versionCode=")
                .append(VersionUtils.appVersionCode(context));

        // The URL must be complete before build, since checkUrl receives the finished string.
        UpdateHelper updateHelper = new UpdateHelper.Builder(context)
                .checkUrl(sb.toString())
                .isAutoInstall(true)
                .build();

        updateHelper.setDialogCheckListener(new UpdateHelper.DialogCheckListener() {
            @Override
            public void onDismiss() {

            }
        });

        updateHelper.check(new OnUpdateListener() {
            @Override
            public void onStartCheck() {

            }

            @Override
            public void onFinishCheck(UpdateInfo updateInfo) {
                if(updateInfo != null){
                    if("1".equals(updateInfo.getResultCode())){

                    }
                }
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onFinshDownload() {

            }
        });
    }
}
