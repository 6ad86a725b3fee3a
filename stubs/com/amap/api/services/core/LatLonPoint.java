package com.amap.api.services.core;

import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's LatLonPoint (not part of the app): a latitude/longitude pair in
 * degrees.
 */
public class LatLonPoint implements Serializable {
    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
