/*
 * Shows a long-duration toast built from a custom layout that holds the given text, anchored to
 * the top of the screen and pushed down by a fraction of the display height.
 */
package com.veltevel.smartbus.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevel.smartbus.R;

public class CustomToast {
    public static void showToast(Context context, String text) {
        Toast toastStart;
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView mTextView = (TextView) mView.findViewById(R.id.toast_content);
        mTextView.setText(text);
        toastStart = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The vertical offset is a third of the display height, for example 640 px on a 1920 px
        // display.
        toastStart.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 3);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setView(mView);
        toastStart.show();
    }

    public static void showRadiusToast(Context context, String text) {
        Toast toastStart;
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_radius_toast, null);
        TextView mTextView = (TextView) mView.findViewById(R.id.toast_content);
        mTextView.setText(text);
        toastStart = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Works like showToast but uses layout_radius_toast and half the display height as the
        // offset, for example 960 px on a 1920 px display.
        toastStart.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 2);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setView(mView);
        toastStart.show();
    }
}
