package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's BusStationItem (not part of the app): a bus stop of a planned
 * route.
 */
public class BusStationItem implements Serializable {
    private final String mId;
    private final String mName;
    private final LatLonPoint mPoint;

    public BusStationItem(String id, String name, LatLonPoint point) {
        mId = id;
        mName = name;
        mPoint = point;
    }

    public String getBusStationId() {
        return mId;
    }

    public String getBusStationName() {
        return mName;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}
