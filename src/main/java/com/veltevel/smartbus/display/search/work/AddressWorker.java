/*
 * Address search worker: query runs an AMap POI keyword search for the given city code on the
 * shared worker thread, and queryLocal loads saved address history from SearchHistoryDb. Both
 * build AddressItem lists and post them to the listener on the main thread. Picking an AddressItem
 * stores it in history, then returns its name and coordinates to the calling activity as a PoiItem
 * and finishes that activity. Headers are always shown, and the right icon and addHistory do
 * nothing.
 */
package com.veltevel.smartbus.display.search.work;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.db.SearchHistoryDb;
import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.display.search.model.AddressItem;
import com.veltevel.smartbus.display.search.model.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class AddressWorker extends SearchWorker {

    public AddressWorker(Activity activity) {
        super(activity);
    }

    @Override
    public void clickItem(BaseItem item) {
        // Other item types are ignored: they are neither stored nor returned.
        if (item instanceof AddressItem) {
            AddressItem data = (AddressItem)item;
            // 全局保存历史记录
            SearchHistoryDb.addHistory(data);

            // History is saved even when the activity is gone; the result is delivered only while
            // the weak reference still holds the activity.
            if (mWeakRefActivity != null && mWeakRefActivity.get() != null) {
                // Id and snippet are empty strings; only the coordinates and the item's content as
                // title reach the caller under the "data" extra.
                PoiItem poiItem = new PoiItem("", new LatLonPoint(data.getLatitude(),
                        data.getLongitude()), data.getContent(), "");
                Intent intent = new Intent();
                intent.putExtra("data", poiItem);
                mWeakRefActivity.get().setResult(Activity.RESULT_OK, intent);
                mWeakRefActivity.get().finish();
            }
        }
    }

    @Override
    public void clickRightIcon(BaseItem item) {
        // no op
    }

    @Override
    public void addHistory(String item) {
        // no op
    }

    @Override
    public boolean needShowHeader() {
        return true;
    }

    @Override
    protected Runnable newQueryTask(String cityCode, String query, OnQueryResultListener listener) {
        return new AddressTask(cityCode, query, listener);
    }

    @Override
    protected Runnable newQueryLocalTask(String cityCode, OnQueryResultListener listener) {
        return new LocalAddressTask(cityCode, listener);
    }

    private class LocalAddressTask implements Runnable {
        private String cityCode;
        private OnQueryResultListener listener;

        public LocalAddressTask(String cityCode, OnQueryResultListener listener) {
            this.cityCode = cityCode;
            this.listener = listener;
        }
        @Override
        public void run() {
            // An empty list, never null, goes to the listener when there is no history.
            final List<BaseItem> result = new ArrayList<>();
            List<AddressItem> addressItems = SearchHistoryDb.queryBusHistoryAll();
            if (addressItems != null && addressItems.size() > 0) {
                result.addAll(addressItems);
            }

            // 主线程更新UI
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper because this task runs on the worker thread.
                    listener.onResult(result);
                }
            });
        }
    }

    private class AddressTask implements Runnable{
        private String cityCode;
        private String query;
        private OnQueryResultListener listener;
        
        public AddressTask(String cityCode, String query, OnQueryResultListener listener) {
            this.cityCode = cityCode;
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void run() {
            PoiSearch.Query pquery = new PoiSearch.Query(
                    query, "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            
            PoiSearch poiSearch = new PoiSearch(BusApp.get(), pquery);
            PoiResult poiResult = null;
            // searchPOI blocks on the network, which is allowed here off the main thread; an
            // AMapException is printed and leaves poiResult null, so the listener receives an
            // empty list rather than an error.
            try {
                poiResult = poiSearch.searchPOI();
            } catch (AMapException e) {
                e.printStackTrace();
            }

            final List<BaseItem> result = new ArrayList<>();
            // Each POI becomes an ADDRESS_TYPE item with its title and coordinates, in the order
            // AMap returned them.
            if (poiResult != null && poiResult.getPois() != null) {
                List<PoiItem> items = poiResult.getPois();
                for (PoiItem item : items) {
                    AddressItem adress = new AddressItem();
                    adress.setType(Search.ADDRESS_TYPE);
                    adress.setContent(item.getTitle());
                    adress.setLongitude(item.getLatLonPoint().getLongitude());
                    adress.setLatitude(item.getLatLonPoint().getLatitude());
                    result.add(adress);
                }
            }

            // 主线程更新UI
            sUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is called on the main thread even when the result is empty.
                    listener.onResult(result);
                }
            });
        }
    }
}
