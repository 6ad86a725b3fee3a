/*
 * Wraps one application-wide Volley RequestQueue. The Holder class creates it on the first getIns
 * call, and the JVM's class initialization makes that step thread-safe. Requests are added as
 * given and cancelled by tag.
 */
package com.veltevel.smartbus.net.common;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.veltevel.smartbus.BusApp;

public class NetManager {
    private RequestQueue mNetQueue;

    private NetManager() {
        mNetQueue = Volley.newRequestQueue(BusApp.get());
    }

    public static NetManager getIns() {
        return Holder.sIns;
    }

    /**
     * 添加请求任务
     *
     * @param request 请求任务
     */
    public void addTask(Request request) {
        mNetQueue.add(request);
    }

    /**
     * 终止请求任务
     *
     * @param request 请求任务
     */
    public void removeTask(Request request) {
        // Cancels every queued request that shares this request's tag, not only this one.
        mNetQueue.cancelAll(request.getTag());
    }

    /**
     * 终止请求任务
     *
     * @param tag 与请求任务关联的TAG
     */
    public void removeTask(String tag) {
        mNetQueue.cancelAll(tag);
    }

    private static final class Holder {
        private static NetManager sIns = new NetManager();
    }
}
