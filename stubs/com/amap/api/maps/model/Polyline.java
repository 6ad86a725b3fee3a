package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the AMap map SDK's Polyline (not part of the app): a line drawn on the map; it keeps
 * its options, so a test reads the points back.
 */
public class Polyline {
    private final PolylineOptions mOptions;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        mOptions = options;
    }

    public PolylineOptions getOptions() {
        return mOptions;
    }

    public List<LatLng> getPoints() {
        return mOptions.getPoints();
    }
}
