/*
 * Stop search result that adds a stop id and coordinates to the base fields. It is Parcelable
 * through CREATOR. The parcel holds the base fields, then stopId as a string and latitude and
 * longitude as doubles, in that order. writeToParcel and the private constructor must keep that
 * order identical.
 */
package com.veltevel.smartbus.display.search.model;

import android.os.Parcel;

/**
 * 站点搜索项，content 为站名
 */
public class StopItem extends BaseItem {
    private String stopId;
    private double latitude;
    private double longitude;

    public static final Creator<StopItem> CREATOR = new Creator<StopItem>() {
        @Override
        public StopItem createFromParcel(Parcel source) {
            return new StopItem(source);
        }

        @Override
        public StopItem[] newArray(int size) {
            return new StopItem[size];
        }
    };

    public StopItem() {
    }

    /**
     * Reads in the order written by writeToParcel. Reordering either side would put values into
     * the wrong fields, for example swapping latitude and longitude.
     */
    private StopItem(Parcel in) {
        super(in);
        stopId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(stopId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
