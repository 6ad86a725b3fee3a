/*
 * Bus line and stop search worker: query reads matching lines, then stops, from StopLineDbManager
 * on the shared worker thread, while queryLocal merges line and stop history from HistorySearcher
 * with the newest first. Both post the list to the listener on the main thread. Tapping a line or
 * stop records it in HistorySearcher and returns it to the calling activity under the "data" extra
 * before finishing. The right icon on a stop also sends a statistics event and adds "isNavi". Rows
 * tagged with the search-history string get the history icon.
 */
package com.veltevel.smartbus.display.search.work;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.baidu.mobstat.StatService;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.search.HistorySearcher;
import com.veltevel.smartbus.db.StopLineDbManager;
import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.display.search.model.BaseItem;
import com.veltevel.smartbus.display.search.model.LineItem;
import com.veltevel.smartbus.display.search.model.StopItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BusstopLineWorker extends SearchWorker {

    public BusstopLineWorker(Activity activity) {
        super(activity);
    }

    @Override
    public void clickItem(BaseItem item) {
        // The intent is built up front but used only for line or site items.
        Intent intent = new Intent();
        if (mWeakRefActivity != null && mWeakRefActivity.get() != null) {
            // Only LINE_TYPE and SITE_TYPE record history and finish; any other type returns with
            // nothing recorded and the activity left open.
            if (item.getType() == Search.LINE_TYPE) {
                intent.putExtra("data", item);
                HistorySearcher.getIns().addLine((LineItem)item);
            } else if (item.getType() == Search.SITE_TYPE) {
                intent.putExtra("data", item);
                HistorySearcher.getIns().addStop((StopItem)item);
            } else {
                return;
            }
            mWeakRefActivity.get().setResult(Activity.RESULT_OK, intent);
            mWeakRefActivity.get().finish();
        }
    }

    @Override
    public void clickRightIcon(BaseItem item) {
        // The right icon on a line acts exactly like a tap; on a stop it returns the item with
        // isNavi set to true, and other types do nothing.
        if (item.getType() == Search.LINE_TYPE) {
            clickItem(item);
        } else if (item.getType() == Search.SITE_TYPE) {
            // Sends the XB-017 event, using the matching string resource as its label.
            StatService.onEvent(mWeakRefActivity.get(), "XB-017", mWeakRefActivity.get().getString(R.string.string_xb_017));
            Intent intent = new Intent();
            if (mWeakRefActivity != null && mWeakRefActivity.get() != null) {
                intent.putExtra("data", item);
                intent.putExtra("isNavi", true);
                mWeakRefActivity.get().setResult(Activity.RESULT_OK, intent);
                mWeakRefActivity.get().finish();
            }
        }
    }

    @Override
    public void addHistory(String item) {
        // no op, implement by HistorySearcher.getIns().addXxxxxxx();
    }

    @Override
    public boolean needShowHeader() {
        return true;
    }

    @Override
    protected Runnable newQueryTask(String cityCode, String query, OnQueryResultListener listener) {
        return new QueryStopLineTask(cityCode, query, listener);
    }

    @Override
    protected Runnable newQueryLocalTask(String cityCode, OnQueryResultListener listener) {
        return new LocalBusstopLineTask(cityCode, listener);
    }

    @Override
    public int getIconRes(BaseItem item) {
        // The tag must equal the search_history string exactly; every other item falls back to the
        // type-based icon from SearchWorker.
        if (BusApp.get().getResources().getString(R.string.search_history)
                .equals(item.getTag())) {
            return R.drawable.icon_history;
        }
        return super.getIconRes(item);
    }
        /**
     * 耗时操作，添加到工作者线程
     */
    private class QueryStopLineTask implements Runnable {
        private String cityCode;
        private String queryStr;
        private OnQueryResultListener listener;
        
        public QueryStopLineTask(String cityCode, String queryStr, OnQueryResultListener listener) {
            this.cityCode = cityCode;
            this.queryStr = queryStr;
            this.listener = listener;
        }

        public void run() {
            // Both queries get 10 as their second argument; lines are added to the result before
            // stops.
            Cursor busLineCursor = StopLineDbManager.getIns().queryLine(queryStr, 10);
            Cursor stopCursor = StopLineDbManager.getIns().queryStop(queryStr, 10);
            final List<BaseItem> result = new ArrayList<>();
            result.addAll(convertToListItem(busLineCursor));
            result.addAll(convertToStopItem(stopCursor));

            // 主线程更新UI
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });
        }

        /**
         * Expects columns 0 = line id, 1 = line name, 2 = end stop name; content is formatted
         * through line_content from name and end stop, and the bare name is kept separately.
         */
        private List<BaseItem> convertToListItem(Cursor cursor) {
            List<BaseItem> lineResult = new ArrayList<>();
            if (cursor != null) {
                try {
                    // An empty cursor makes moveToFirst false, so an empty list is returned.
                    if (cursor.moveToFirst()) {
                        do {
                            LineItem item = new LineItem();
                            item.setLineId(cursor.getString(0));
                            String lineName = cursor.getString(1);
                            String endStopName = cursor.getString(2);
                            item.setLineName(lineName);
                            item.setContent(BusApp.get().getString(R.string.line_content, lineName, endStopName));
                            item.setType(Search.LINE_TYPE);
                            lineResult.add(item);
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable t) {
                    throw t;
                } finally {
                    // The cursor is closed whether conversion finishes or throws; any error still
                    // propagates out of run, and the listener is then never called.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return lineResult;
        }

        /**
         * Expects columns 0 = stop id, 1 = name, 2 = latitude, 3 = longitude.
         */
        private List<BaseItem> convertToStopItem(Cursor cursor) {
            List<BaseItem> stopResult = new ArrayList<>();
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            StopItem item = new StopItem();
                            item.setType(Search.SITE_TYPE);
                            item.setStopId(cursor.getString(0));
                            item.setContent(cursor.getString(1));
                            item.setLatitude(cursor.getDouble(2));
                            item.setLongitude(cursor.getDouble(3));
                            stopResult.add(item);
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable t) {
                    throw t;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            return stopResult;
        }
    }
    
    private class LocalBusstopLineTask implements Runnable {
        private String cityCode;
        private OnQueryResultListener listener;

        /**
         * Orders by getTime, descending, using comparisons rather than subtraction; with times 5
         * and 9, compare(item5, item9) returns 1, so item9 comes first.
         */
        private Comparator<BaseItem> comparator = new Comparator<BaseItem>() {  
            @Override  
            public int compare(BaseItem info, BaseItem t1) {  
                return t1.getTime() > info.getTime() ? 1 : t1.getTime() < info.getTime() ? -1 : 0;
            }  
        };


        public LocalBusstopLineTask(String cityCode, OnQueryResultListener listener) {
            this.cityCode = cityCode;
            this.listener = listener;
        }

        @Override
        public void run() {
            final List<BaseItem> result = new ArrayList<>();

            List<LineItem> lineItems = HistorySearcher.getIns().queryAllLineItem();
            List<StopItem> stopItems = HistorySearcher.getIns().queryAllStop();
            // addAll needs both history lists to be non-null; since Collections.sort is stable,
            // lines stay ahead of stops with equal times.
            result.addAll(lineItems);
            result.addAll(stopItems);
            Collections.sort(result, comparator);

            // 主线程更新UI
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });
        }
    }
}
