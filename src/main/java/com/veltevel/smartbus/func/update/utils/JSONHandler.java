/*
 * Reads an UpdateInfo from a JSON stream with Gson and returns null for a null stream. The reader
 * uses the platform default charset, and closing the stream is left to the caller.
 */
package com.veltevel.smartbus.func.update.utils;

import com.google.gson.Gson;
import com.veltevel.smartbus.func.update.pojo.UpdateInfo;

import java.io.InputStream;
import java.io.InputStreamReader;

public class JSONHandler {

    public static UpdateInfo toUpdateInfo(InputStream is) throws Exception {
        System.out.print("minfo1");
        if(is == null){
            return null;
        }
        Gson mg = new Gson();
        InputStreamReader reader = new InputStreamReader(is);
        UpdateInfo minfo = mg.fromJson(reader, UpdateInfo.class);
        System.out.print("minfo2"+minfo);
        return minfo;
    }
}
