/*
 * Checks for an update by fetching a JSON result on a background thread and handing it to the
 * listener on the main thread. onStartCheck runs synchronously on the caller's thread. Then a new
 * thread opens the check URL and parses the body with JSONHandler. It posts the result, or null on
 * any failure, back through a main-looper Handler. When the result code is "1", a dialog shows the
 * description, and dismissing it notifies the optional DialogCheckListener.
 */
package com.veltevel.smartbus.func.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.veltevel.smartbus.func.update.listener.OnUpdateListener;
import com.veltevel.smartbus.func.update.pojo.UpdateInfo;
import com.veltevel.smartbus.func.update.utils.JSONHandler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本检查：后台请求检查地址，结果回到主线程；有新版本（resultCode "1"）时弹框提示
 */
public class UpdateHelper {
    private Context mContext;
    private String mCheckUrl;
    private DialogCheckListener mDialogCheckListener;
    /**
     * Bound to the main looper, so the posted callback and the dialog always run on the UI thread
     * whatever thread called check.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private UpdateHelper(Builder builder) {
        mContext = builder.mContext;
        mCheckUrl = builder.mCheckUrl;
    }

    public void setDialogCheckListener(DialogCheckListener listener) {
        mDialogCheckListener = listener;
    }

    public void check(final OnUpdateListener listener) {
        listener.onStartCheck();
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = null;
                try {
                    // A 5000 ms connect timeout and a 5000 ms read timeout bound how long the
                    // thread can wait.
                    HttpURLConnection conn = (HttpURLConnection) new URL(mCheckUrl).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    InputStream is = conn.getInputStream();
                    try {
                        info = JSONHandler.toUpdateInfo(is);
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final UpdateInfo result = info;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called for every check, with null when the request or parsing failed,
                        // and always before any dialog is shown.
                        listener.onFinishCheck(result);
                        if (result != null && "1".equals(result.getResultCode())) {
                            showDialog(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * AlertDialog needs a context that can show windows, so the Builder's context should be an
     * Activity.
     */
    private void showDialog(UpdateInfo info) {
        new AlertDialog.Builder(mContext)
                .setMessage(info.getResultDes())
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The listener may be set or replaced after check starts. It is read when
                        // the dialog closes, whether by the OK button or otherwise.
                        if (mDialogCheckListener != null) {
                            mDialogCheckListener.onDismiss();
                        }
                    }
                })
                .show();
    }

    public interface DialogCheckListener {
        void onDismiss();
    }

    public static class Builder {
        private Context mContext;
        private String mCheckUrl;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder checkUrl(String url) {
            mCheckUrl = url;
            return this;
        }

        /**
         * 检查结果里没有安装包地址，没有可安装的内容，此项不起作用
         */
        public Builder isAutoInstall(boolean autoInstall) {
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }
}
