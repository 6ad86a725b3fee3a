/*
 * Address search result that adds latitude and longitude to the base item fields.
 */
package com.veltevel.smartbus.display.search.model;

/**
 * 地址搜索项，content 为地名
 */
public class AddressItem extends BaseItem {
    private double latitude;
    private double longitude;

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
