/*
 * Downloads a response body into a caller-chosen File and delivers that File to a
 * Response.Listener. Volley parses on a worker thread. Parsing across all FileRequests is
 * serialized on one static lock, and an out-of-memory error becomes a ParseError. The file is
 * overwritten from the start with the whole body, and it is deleted if it cannot be opened or
 * written.
 */
package com.veltevel.smartbus.net.request;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载文件的工具类
 */
public class FileRequest extends Request<File> {

    /**
     * The default socket timeout in milliseconds
     */
    public static final int DEFAULT_IMAGE_TIMEOUT_MS = 2500;
    /**
     * The default number of retries
     */
    public static final int DEFAULT_IMAGE_MAX_RETRIES = 3;
    /**
     * The default backoff multiplier
     */
    public static final float DEFAULT_IMAGE_BACKOFF_MULT = 1.5f;

    /**
     * Success callback, invoked without a null check, so it must not be null.
     */
    private final Response.Listener<File> mListener;
    /**
     * Lock so we only decode one response at a time
     */
    private static final Object sDecodeLock = new Object();

    private File mFile;

    public FileRequest(int method, String url, File file, Response.Listener<File> filelistener,
                              Response.ErrorListener listener) {
        // The error listener goes to Volley, which calls it for network and parse errors alike.
        super(method, url, listener);
        mListener = filelistener;
        mFile = file;
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_IMAGE_TIMEOUT_MS, DEFAULT_IMAGE_MAX_RETRIES,
                DEFAULT_IMAGE_BACKOFF_MULT));
    }

    /**
     * {@inheritDoc} 将下载的数据写入文件
     */
    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {

        // Serialize all decode on a global lock to reduce concurrent heap usage.
        synchronized (sDecodeLock) {
            try {
                return doParse(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * {@inheritDoc} 最后，会代理线程的回调，处理下载的数据
     */
    @Override
    protected void deliverResponse(File response) {
        // Runs on Volley's delivery thread with the same File object that was given to the
        // constructor.
        mListener.onResponse(response);
    }

    private Response<File> doParse(NetworkResponse response){
        File file=mFile;
        // A failed create is only logged; FileOutputStream below creates a missing file on its own
        // anyway.
        if(!file.exists()){
            try {
                boolean result=file.createNewFile();
                if(!result){
                    Log.w("FileRequest","create file fail.");
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        FileOutputStream fos=null;
        try {
            try {
                // The stream is not opened in append mode, so any earlier content is replaced by
                // response.data.
                fos=new FileOutputStream(file);
                fos.write(response.data);
            }catch (Exception e){
                e.printStackTrace();
                // a file that could not be opened or written whole is no download
                file.delete();
                return Response.error(new ParseError(e));
            }finally {
                if(fos!=null){
                    // An IOException from close is caught by the outer try and printed, and the
                    // file is still returned as a success.
                    fos.close();
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return file==null?Response.error(new ParseError(response)):Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
    }

}
