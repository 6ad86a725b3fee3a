package com.mob.tools.utils;

import android.content.Context;

/**
 * Stand-in for the SMS SDK's resource helper: a string resource of the app looked up by name (0 if none).
 */
public class R {
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
