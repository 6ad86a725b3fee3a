package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for an analytics SDK's StatService (its service cannot be had here): the calls do nothing.
 */
public class StatService {
    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
