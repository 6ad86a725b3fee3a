/*
 * Thin system queries: the version name and network state come from VersionUtils and NetWorkUtils,
 * and the location check asks ContextCompat about both location permissions.
 */
package com.veltevel.smartbus.utils.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.veltevel.smartbus.func.update.utils.NetWorkUtils;
import com.veltevel.smartbus.utils.VersionUtils;

public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return VersionUtils.appVersionName(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return new NetWorkUtils(context).isConnected();
    }

    /**
     * 是否已获得定位权限（精确或粗略其一）
     */
    public static boolean locationPermission(Context context) {
        // The fine check runs first; the coarse one only runs when fine is not granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
