/*
 * Base for search workers that run queries off the main thread. All instances share one lazily
 * started HandlerThread and one main-thread handler, kept in static fields. query and queryLocal
 * drop any queued task that has not started, then enqueue the subclass's Runnable as a TASK_MSG
 * message, which the worker thread runs in order. Subclass tasks post their results to sUiHandler
 * so listeners run on the main thread. The activity is held weakly, and the subclasses check it
 * before setting a result.
 */
package com.veltevel.smartbus.display.search.work;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.display.search.model.BaseItem;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 搜索操作的抽象类
 */
public abstract class SearchWorker {
    // 有些操作耗时，使用独立的工作者线程操作
    protected static Handler sTaskHandler;
    /**
     * Bound to the application's main looper; task runnables post listener calls through it.
     */
    protected static Handler sUiHandler;

    /**
     * Marks queued task messages so clearTasks removes exactly these.
     */
    private static final int TASK_MSG = 1;
    /**
     * A weak reference does not keep the activity alive, so get() may return null after it is
     * destroyed.
     */
    protected WeakReference<Activity> mWeakRefActivity;

    public SearchWorker(Activity activity) {
        mWeakRefActivity = new WeakReference<>(activity);
        // The first worker constructed starts the thread; later workers, of any subclass, reuse
        // it, and nothing here quits it.
        if (sTaskHandler == null) {
            //启动一个工作线程
            HandlerThread handlerThread = new HandlerThread("SEARCH TASK HANDLER");
            handlerThread.start();
            sTaskHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case TASK_MSG: {
                            // The message object carries the task; a null object is skipped.
                            Runnable runable = (Runnable) msg.obj;
                            if (runable != null) {
                                runable.run();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            };
        }

        if (sUiHandler == null) {
            sUiHandler = new Handler(BusApp.get().getMainLooper());
        }
    }

    /**
     * 查询
     * @param cityCode
     * @param query
     * @param listener
     */
    public void query(String cityCode, String query, OnQueryResultListener listener) {
        // Clearing first keeps only the newest pending task: typing "a", "ab", "abc" quickly while
        // "a" runs drops "ab", so the listener gets "a" and then "abc".
        clearTasks();
        Runnable runnable = newQueryTask(cityCode, query, listener);
        sTaskHandler.obtainMessage(TASK_MSG, runnable).sendToTarget();
    }

    protected abstract Runnable newQueryTask(String cityCode, String query, OnQueryResultListener listener);


    public void queryLocal(String cityCode, OnQueryResultListener listener) {
        // Local loads follow the same rule and also cancel any pending remote query.
        clearTasks();
        Runnable localRunnable = newQueryLocalTask(cityCode, listener);
        sTaskHandler.obtainMessage(TASK_MSG, localRunnable).sendToTarget();
    }

    /**
     * 从本地读取数据
     * @param cityCode
     * @param listener
     * @return
     */
    protected abstract Runnable newQueryLocalTask(String cityCode, OnQueryResultListener listener);

    /**
     * 在搜索界面单击条目响应
     *
     * @param item
     */
    public abstract void clickItem(BaseItem item);

    public abstract void clickRightIcon(BaseItem item);

    /**
     * 添加历史记录
     *
     * @param item
     */
    public abstract void addHistory(String item);

    /**
     * true：需要，false：不需要
     * 是否显示“收藏”“历史记录”等头部标签
     * @return
     */
    public abstract boolean needShowHeader();

    /**
     * 获取收藏记录
     * @return 收藏列表
     */
    public List<BaseItem> obtainFavorite() {
        // The default returns null, not an empty list, so callers must handle null.
        return null;
    }

    /**
     * 获取历史记录
     * @return 历史列表
     */
    public List<BaseItem> obtainHistory() {
        return null;
    }

    /**
     * 查询结果回调接口
     */
    public static interface OnQueryResultListener {
        /**
         * 回调函数
         * @param result 数据结果集
         */
        public void onResult(List<BaseItem> result);
    }

    /**
     * Only messages still queued are removed; a running task still calls its listener. The handler
     * is shared, so tasks queued by any worker are removed.
     */
    public void clearTasks() {
        // 清除所有未执行的任务
        sTaskHandler.removeMessages(TASK_MSG);
    }

    /**
     * Picks the icon from the item type; any unlisted type gets the address icon.
     */
    public int getIconRes(BaseItem item) {
        int resId = R.drawable.icon_addr;
        switch (item.getType()) {
            case Search.LINE_TYPE:
                resId = R.drawable.icon_line;
                break;
            case Search.SITE_TYPE:
                resId = R.drawable.icon_site;
                break;
            case Search.HISTORY_TYPE:
                resId = R.drawable.icon_history;
                break;
            case Search.FAVORITE_TYPE:
                resId = R.drawable.icon_favorite;
                break;
            default:
                break;
        }
        return resId;
    }
    
}
