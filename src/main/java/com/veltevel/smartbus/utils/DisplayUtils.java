/*
 * Caches screen and bar sizes in static pixel fields and converts dp and sp to pixels.
 * initScreenPx must run before the fields are read; until then they all hold 0.
 */
package com.veltevel.smartbus.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸及地图卡片布局用到的各栏高度（像素）
 */
public class DisplayUtils {
    public static int sScreenWidth;
    public static int sScreenHeight;
    public static int sStatusBarHeight;
    public static int sToolbarHeight;
    public static int sTabLayoutHeight;
    public static int sMapVisibleMargin;

    public static void initScreenPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Uses the system's own status bar height resource when it exists (getIdentifier gives 0
        // when it does not), otherwise 24dp.
        sStatusBarHeight = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : dip2px(context, 24);
        sToolbarHeight = dip2px(context, 56);
        sTabLayoutHeight = dip2px(context, 48);
        sMapVisibleMargin = dip2px(context, 20);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 20dp at density 1.33 is 26.6,
        // plus 0.5 is 27.1, giving 27.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
