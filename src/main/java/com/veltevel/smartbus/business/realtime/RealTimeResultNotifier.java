package com.veltevel.smartbus.business.realtime;

/**
 * <pre>
 * Description: 实时轮训结果回调接口
 * </pre>
 */
public interface RealTimeResultNotifier {
    /**
     * Called on the helper's background handler thread, so UI work must be posted to the main
     * thread.
     */
    void notifyUpdate();
}
