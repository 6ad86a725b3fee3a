/*
 * Downloads the city bus database into the app cache as bs.db. When the file already exists
 * nothing is requested, so an existing copy is never refreshed here. Otherwise a FileRequest is
 * queued on the shared NetManager, and both outcomes are only logged.
 */
package com.veltevel.smartbus.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.func.LogUtils;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.request.FileRequest;

import java.io.File;

public class BusDbLoader {
    private static final String TAG = "BusDbLoader";

    public static void startLoadCityDb() {
        final File dbFile = new File(BusApp.get().getCacheDir(), "bs.db");
        // Requests are skipped whenever any file named bs.db is present, whatever its size or
        // content.
        if (!dbFile.exists()) {
            FileRequest req = new FileRequest(Request.Method.GET, HttpUrls.DOWNLOAD_DB, dbFile, new Response.Listener<File>() {
                @Override
                public void onResponse(File file) {
                    // FileRequest hands back the same target file, so checking that it exists
                    // confirms that the write left a file on disk.
                    if (file.exists()) {
                        LogUtils.d(TAG, "bs.db file download success.");
                    } else {
                        LogUtils.w(TAG, "download fail.");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    LogUtils.e(TAG, "volley error msg:" + volleyError.getMessage());
                }
            });

            NetManager.getIns().addTask(req);
        }
    }
}
