package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's WalkStep (not part of the app): one stretch of a walk, as the
 * points of its line.
 */
public class WalkStep implements Serializable {
    private final List<LatLonPoint> mPolyline;

    WalkStep(List<LatLonPoint> polyline) {
        mPolyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }
}
