package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import stub.data.City;

/**
 * Stand-in for the AMap map SDK's AMapUtils (not part of the app): the distance in metres between
 * two points on the earth.
 */
public class AMapUtils {
    public static float calculateLineDistance(LatLng from, LatLng to) {
        return (float) City.distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }
}
