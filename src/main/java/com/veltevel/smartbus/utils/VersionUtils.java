/*
 * Reads this app's own version code and version name from the package manager.
 */
package com.veltevel.smartbus.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

	public static int appVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			return packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always be found, so this checked exception is turned
			// into an unchecked one.
			throw new RuntimeException(e);
		}
	}

	public static String appVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			String versionName = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
			// Callers get "unknown" rather than null when no version name is declared.
			if(versionName==null)
				versionName = "unknown";
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

}
