/*
 * Shows an information alert dialog as a system-alert window, so it can appear without an activity
 * window.
 */
package com.veltevel.smartbus.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

public class WindowDialog {

    public static void display(Context mContext){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);//首先得到要给builder对象

        builder.setTitle("\u63d0\u793a");//给dialog设置标题
        builder.setIcon(android.R.drawable.ic_dialog_info);//给dialog设置图标，一般是一个系统小图标
        builder.setMessage("test");//设置dialog的信息内容

        AlertDialog mDialog = builder.create();//生成dialog对象

        // TYPE_SYSTEM_ALERT must be set before show, and showing it needs the system overlay
        // permission.
        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//设置其类型为TYPE_SYSTEM_ALERT
        mDialog.show();//显示dialog
    }

}
