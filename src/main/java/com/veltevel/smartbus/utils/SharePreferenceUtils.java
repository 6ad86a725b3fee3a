/*
 * Wraps the app's private preference file in a lazily created singleton with typed get and set
 * overloads. Each call fetches the preferences through BusApp.get(), so the application object
 * must exist first; sets use apply(), so the new value is readable at once while the disk write
 * happens later.
 */
package com.veltevel.smartbus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.Constant;

/**
 * 应用偏好设置的读写
 */
public class SharePreferenceUtils {
    private static final String PREF_NAME = "smartbus";

    private SharePreferenceUtils() {
    }

    public static SharePreferenceUtils getIns() {
        // The holder class is loaded on the first call, which creates the one instance without
        // explicit locking.
        return Holder.sIns;
    }

    private SharedPreferences prefs() {
        return BusApp.get().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getUserID() {
        return get(Constant.DATA_USER_ID, "");
    }

    public String getUserPassWord() {
        return get(Constant.DATA_USER_PASS, "");
    }

    /**
     * The number in the item that the user chose in a preference picker (30秒 gives 30, 提前3站
     * gives 3); with none chosen, the array's second item, the app's default.
     */
    public int getChosenNumber(String key, int arrayId) {
        // The stored value is an index into the array, 1 when unset, and it must lie inside the
        // array; a stored 0 picks the first item.
        String item = BusApp.get().getResources().getStringArray(arrayId)[get(key, 1)];
        // Deletes every non-digit, so all digits left in the item are read as one number.
        return Integer.parseInt(item.replaceAll("\\D", ""));
    }

    private static final class Holder {
        private static SharePreferenceUtils sIns = new SharePreferenceUtils();
    }
}
