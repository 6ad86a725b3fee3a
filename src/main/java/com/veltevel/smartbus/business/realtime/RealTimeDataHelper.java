/*
 * Polls real-time bus positions for one line and turns them into a table of results, one per stop.
 * One handler thread runs a self-rescheduling task message that sends a GetLiveRequest built from
 * the current parameters. A successful response comes back as a result message; parse then sorts
 * the buses, computes an item for each stop into mResult and tells the bound notifier. Callers set
 * the line with setParams, drive polling through the start, stop and lifecycle methods, and read
 * results by line id and stop id through get.
 */
package com.veltevel.smartbus.business.realtime;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.sitedetail.SStop;
import com.veltevel.smartbus.func.LogUtils;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.request.DataRequest;
import com.veltevel.smartbus.utils.SharePreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 * Description: 实时数据计算处理帮助类
 * </pre>
 */
public class RealTimeDataHelper {
    private static final String TAG = "RealTimeDataHelper";
    private static final String REQUEST_TAG = "real_time_request";
    private static final int REAL_TIME_TASK = 0x01;
    private static final int REAL_TIME_RESULT = 0x02;

    private WeakReference<RealTimeResultNotifier> mWeakResultNotifier;

    // 请求线程
    private Handler mHandler;

    // 请求结果
    private ConcurrentHashMap<String, RealTimeItem> mResult = new ConcurrentHashMap<>();

    // 请求参数
    private HashMap<String, String> mParams = new HashMap<>();

    /**
     * Holder idiom: sIns is created when getIns first touches Holder, and class initialization
     * ensures that creation happens once across threads.
     */
    public static class Holder {
        private static RealTimeDataHelper sIns = new RealTimeDataHelper();
    }

    public static RealTimeDataHelper getIns() {
        return Holder.sIns;
    }

    /**
     * Starts the thread whose looper handles every task and result message, so obtainLiveInfo,
     * parse and calculate, when reached through these messages, all run on that one thread.
     */
    private RealTimeDataHelper() {
        HandlerThread handlerThread = new HandlerThread("RealTimeDataHelper start...");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REAL_TIME_TASK:
                        obtainLiveInfo();
                        // Reschedules itself, so a single TASK message keeps polling until it is
                        // removed. 轮询时间间隔: the chosen refresh frequency, 20 s by default
                        sendEmptyMessageDelayed(REAL_TIME_TASK, SharePreferenceUtils.getIns()
                                .getChosenNumber("smartbus.arrival.remind.refresh", R.array.refresh) * 1000L);
                        break;
                    case REAL_TIME_RESULT:
                        RealData realData = (RealData) msg.obj;
                        parse(realData);
                        break;
                }
            }
        };
    }

    /**
     * Restarts polling: the first task runs at once and then reschedules itself. Without the
     * removals, each call would add another self-rescheduling chain and multiply the request rate.
     */
    public void startLoadRealTime() {
        // 移除线程中发之前的task信号
        mHandler.removeMessages(REAL_TIME_TASK);
        // A queued response from before the restart is discarded rather than parsed.
        mHandler.removeMessages(REAL_TIME_RESULT);
        // 开始获取数据
        Message.obtain(mHandler, REAL_TIME_TASK).sendToTarget();
    }

    /**
     * 设置请求参数
     *
     * @param lineId   线路id
     * @param cityCode 城市
     */
    public synchronized void setParams(String lineId, String cityCode) {
        // Replaces the parameters rather than merging them. An empty lineId leaves no parameters;
        // obtainLiveInfo then skips the request while the task keeps rescheduling, so polling
        // idles until a line is set. Synchronized with obtainLiveInfo and stopLoadRealTime because
        // all three touch mParams from different threads.
        mParams.clear();
        if (TextUtils.isEmpty(lineId)) {
            LogUtils.w(TAG, "param lineId is empty str.");
        } else {
            mParams.put("lineId", lineId);
            mParams.put("stop", "1");
        }
    }

    /**
     * Holds only a weak reference. The card that binds last, the one shown, gets the results.
     */
    public void bindNotifier(RealTimeResultNotifier resultNotifier) {
        mWeakResultNotifier = new WeakReference<>(resultNotifier);
    }

    /**
     * Drops the current request and pending messages but keeps mParams and mResult, so onResume
     * restarts polling for the same line and get serves the last values in the meantime.
     */
    public void onPause() {
        NetManager.getIns().removeTask(REQUEST_TAG);
        mHandler.removeMessages(REAL_TIME_RESULT);
        mHandler.removeMessages(REAL_TIME_TASK);
    }

    public void onResume() {
        startLoadRealTime();
    }

    /**
     * Unlike onPause, this also forgets the line and every result, so get returns state -1 items
     * until new parameters are set and polling restarts.
     */
    public synchronized void stopLoadRealTime() {
        // 取消请求
        mParams.clear();
        NetManager.getIns().removeTask(REQUEST_TAG);
        mHandler.removeMessages(REAL_TIME_RESULT);
        mHandler.removeMessages(REAL_TIME_TASK);
        mResult.clear();
    }

    /**
     * request事件
     */
    private synchronized void obtainLiveInfo() {
        // With no line set, no request is sent, though the calling task still schedules the next
        // poll.
        if (mParams.isEmpty()) {
            return;
        }
        // 请求实时数据
        NetManager.getIns().removeTask(REQUEST_TAG);
        // The map is copied so that setParams or stopLoadRealTime clearing mParams later cannot
        // alter the parameters of a request already handed off.
        GetLiveRequest request = new GetLiveRequest(HttpUrls.QUERY_REAL_TIME, new HashMap<>(mParams), new DataRequest.DataResponseListener<RealData>() {
            @Override
            public void onSuccess(RealData result) {
                if (result != null && result.getResultCode() == Constant.RESPONSE_SUCCESS) {
                    if (result.getData() == null) {
                        LogUtils.w(TAG, "obtain real-time data success,data is null" + result.getResultCode());
                    } else {
                        // Old entries are cleared before the new data is posted, so a stop missing
                        // from the new response reads as state -1 from get instead of keeping a
                        // stale value.
                        mResult.clear();
                        Message.obtain(mHandler, REAL_TIME_RESULT, result).sendToTarget();
                    }
                } else {
                    LogUtils.w(TAG, "obtain real-time data success,result code:" + (result == null ? null : result.getResultCode()));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtils.e(TAG, "obtain real-time data fail," + errorMsg);
            }
        });
        request.setTag(REQUEST_TAG);
        NetManager.getIns().addTask(request);
    }

    /**
     * 解析数据
     */
    private void parse(RealData realData) {
        // 获取基本数据
        BusInfo busInfo = realData.getData();
        // With no buses, parse returns before computing anything or notifying. Because onSuccess
        // already cleared mResult, every stop then reads as state -1.
        if (busInfo.getBus() == null || busInfo.getBus().length == 0) {
            LogUtils.w(TAG, "obtain real-time liveinfo array is empty.");
            return;
        }
        // Arrays.asList is backed by the response array, so the sort also reorders busInfo's own
        // array.
        List<LiveInfo> infoList = Arrays.asList(busInfo.getBus());
        // 从小到大进行排
        Collections.sort(infoList, comparator);
        List<Integer> orderList = new ArrayList<>();
        for (LiveInfo info : infoList) {
            orderList.add(info.getOrder());
        }
        // The line id used in every key comes from the first bus after sorting, not from mParams.
        String lineId = infoList.get(0).getLineId();
        // 计算每个点的值
        Integer[] orderArray = orderList.toArray(new Integer[orderList.size()]);
        SStop[] sStops = busInfo.getStops();
        if (sStops == null || sStops.length == 0) {
            LogUtils.w(TAG, "obtain real-time stops array is empty.");
            return;
        }
        //遍历请求站数组序号
        for (int sStopIndex = 0; sStopIndex < sStops.length; sStopIndex++) {
            // A stop's order comes from its array position: index i is compared as order i + 1
            // against the sorted bus orders.
            int requestOrder = sStopIndex + 1;
            int insertPosition = SortFinder.insertPosition(orderArray, requestOrder);
            calculate(insertPosition, requestOrder, lineId, infoList, sStops);
        }
        // Notifies once per response, after every stop is stored, and only while the bound
        // notifier is still referenced.
        if (mWeakResultNotifier != null && mWeakResultNotifier.get() != null) {
            mWeakResultNotifier.get().notifyUpdate();
        }
    }

    /**
     * 计算上一站和上上站位置
     *
     * @param insertPosition 插入位置
     * @param requestOrder   请求站序号
     * @param lineId         线路id
     * @param infoList       lineinfo基本数据
     * @param sStops         请求站数据
     */
    private void calculate(int insertPosition, int requestOrder, String lineId, List<LiveInfo> infoList, SStop[] sStops) {
        // Reads at most two buses: entry insertPosition - 1 sets first and entry insertPosition -
        // 2, if it exists, sets second. The state is -1 with no bus, 0 by default, and 1 when a
        // visited bus has arrived at this stop. A bus at order o counts requestOrder - o if it has
        // arrived, or requestOrder - o + 1 if not. Example: for stop 5, a bus at order 3 that has
        // arrived and one at order 2 that has not give first 2 and second 4.
        RealTimeItem item = new RealTimeItem();
        // The key format lineId-stopId must match the lookup in get.
        String key = lineId + "-" + sStops[requestOrder - 1].getI();
        // 如果插入位置为0表明没车
        if (insertPosition == 0) {
            item.setState(-1);
            mResult.put(key, item);
            return;
        }
        int index = insertPosition - 1;
        // 默认状态为未到站
        item.setState(0);
        do {
            LiveInfo info = infoList.get(index);
            // 判断到站或经过的状态
            if (info.getOrder() == requestOrder && info.getArrived() == 1) {
                item.setState(1);
                mResult.put(key, item);
                return;
            }
            if (info.getArrived() == 1) {
                if (index == insertPosition - 1) {
                    item.setFirst(requestOrder - info.getOrder());
                } else if (index == insertPosition - 2) {
                    item.setSecond(requestOrder - info.getOrder());
                }
            }
            if (info.getArrived() == 0) {
                if (index == insertPosition - 1) {
                    item.setFirst(requestOrder - info.getOrder() + 1);
                } else if (index == insertPosition - 2) {
                    item.setSecond(requestOrder - info.getOrder() + 1);
                }
            }
            index--;
        } while (index >= insertPosition - 2 && index >= 0);
        mResult.put(key, item);
    }

    /**
     * Never returns null: a missing key yields a new item with state -1, the same state calculate
     * uses for a stop with no bus before it.
     */
    public RealTimeItem get(String line, String stopId) {
        RealTimeItem realTimeItem = mResult.get(line + "-" + stopId);
        if (realTimeItem == null) {
            realTimeItem = new RealTimeItem();
            realTimeItem.setState(-1);
        }
        return realTimeItem;
    }

    /**
     * Sorts buses by ascending order, then arrived 0 before arrived 1, and returns 0 only when
     * both match. Example: a bus at order 4 that has arrived sorts after one at order 4 that has
     * not, and before one at order 5.
     */
    private Comparator<LiveInfo> comparator = new Comparator<LiveInfo>() {

        @Override
        public int compare(LiveInfo o1, LiveInfo o2) {
            int result = 1;
            if (o1.getOrder() <= o2.getOrder()) {
                if (o1.getOrder() < o2.getOrder()) {
                    result = -1;
                } else if (o1.getArrived() <= o2.getArrived()) {
                    if (o1.getArrived() < o2.getArrived()) {
                        result = -1;
                    } else {
                        result = 0;
                    }
                }
            }
            return result;
        }
    };
}
