/*
 * Shows short or long toasts from a string resource or plain text with the context given; the
 * global form takes no context and shows through the application object.
 */
package com.veltevel.smartbus.utils;

import android.content.Context;
import android.widget.Toast;

import com.veltevel.smartbus.BusApp;

public class ToastUtil {

    /**
     * 用应用的Context弹出，不依赖界面
     */
    public static void showGlobalShortToast(int resId) {
        Toast.makeText(BusApp.get(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
