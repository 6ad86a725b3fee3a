/*
 * Shows the soft keyboard for a view and hides it for a dialog's window.
 */
package com.veltevel.smartbus.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的弹出与收起
 */
public class keyBoardUtils {

    public static void showSoftInput(View view) {
        // The keyboard attaches to the focused view, so focus comes first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(Dialog dialog, Context context) {
        // The focused view, or else the window's decor view, only supplies the window token; with
        // neither, nothing is hidden.
        View view = dialog.getCurrentFocus();
        if (view == null && dialog.getWindow() != null) {
            view = dialog.getWindow().getDecorView();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
