package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import stub.data.City;

/**
 * Stand-in for the AMap search SDK's PoiSearch (not part of the app; AMap's web service cannot be
 * reached): finds the places, then the stops, of the city data (stubs/data) whose name holds the
 * keyword. A search bound keeps those within its radius, nearest first, with their distance. Pages
 * are numbered from 1. searchPOI answers at once, searchPOIAsyn on the main looper.
 */
public class PoiSearch {
    public static class Query {
        private final String mKeyword;
        private int mPageSize = 20;
        private int mPageNum = 1;

        /** The category and city are not used: the data holds one city. */
        public Query(String keyword, String category, String city) {
            // Category and city are dropped here, whereas the SDK uses them to narrow the search
            // to a kind of place and to a city.
            mKeyword = keyword;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            mCenter = center;
            mRadius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public PoiResult searchPOI() throws AMapException {
        if (TextUtils.isEmpty(mQuery.mKeyword) || mQuery.mPageSize < 1) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER,
                    AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        City city = City.get();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (City.Place place : city.places) {
            add(found, place.id, place.name, place.address, place.lat, place.lng);
        }
        for (City.Stop stop : city.stops) {
            add(found, stop.id, stop.name, "", stop.lat, stop.lng);
        }
        if (mBound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int from = Math.min(found.size(), Math.max(0, mQuery.mPageNum - 1) * mQuery.mPageSize);
        return new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + mQuery.mPageSize))));
    }

    public void searchPOIAsyn() {
        PoiResult result;
        int code = AMapException.CODE_AMAP_SUCCESS;
        // The search runs on the calling thread before the answer is posted, whereas the SDK sends
        // its request from a worker thread; only the listener call goes through the main looper.
        try {
            result = searchPOI();
        } catch (AMapException e) {
            result = new PoiResult(new ArrayList<PoiItem>());
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int errorCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(answer, errorCode);
                }
            }
        });
    }

    private void add(ArrayList<PoiItem> found, String id, String name, String snippet, double lat, double lng) {
        if (!name.contains(mQuery.mKeyword)) {
            return;
        }
        PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, snippet);
        if (mBound != null) {
            double distance = City.distance(mBound.mCenter.getLatitude(), mBound.mCenter.getLongitude(), lat, lng);
            if (distance > mBound.mRadius) {
                return;
            }
            item.setDistance((int) Math.round(distance));
        }
        found.add(item);
    }
}
