/*
 * Offers w, e and d logging methods whose bodies are empty, so every call does nothing.
 */
package com.veltevel.smartbus.func;

public class LogUtils {
    public static void w(String TAG, String msg){

    }

    public static void e(String TAG, String msg){

    }

    public static void d(String TAG, String msg){

    }

    public static void d(String TAG, String msg, Throwable throwable){

    }
}
