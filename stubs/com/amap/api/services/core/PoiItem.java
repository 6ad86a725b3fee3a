/*
 * Holds a place's id, point, title, snippet and a distance that starts at -1; writeToParcel writes
 * id, latitude, longitude, title, snippet and distance, and createFromParcel reads them back in
 * that order.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the AMap search SDK's PoiItem (not part of the app): a named place found by
 * PoiSearch, or made by the app; distance is metres from a search's centre, -1 without one.
 */
public class PoiItem implements Parcelable {
    private final String mId;
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;
    private int mDistance = -1;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        mId = id;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public String getTitle() {
        return mTitle;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    @Override
    public String toString() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeDouble(mPoint.getLatitude());
        dest.writeDouble(mPoint.getLongitude());
        dest.writeString(mTitle);
        dest.writeString(mSnippet);
        dest.writeInt(mDistance);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            PoiItem item = new PoiItem(in.readString(), new LatLonPoint(in.readDouble(), in.readDouble()),
                    in.readString(), in.readString());
            item.mDistance = in.readInt();
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
