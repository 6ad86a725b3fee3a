package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap map SDK's CameraUpdate (not part of the app): a camera move made by
 * CameraUpdateFactory and applied by AMap.moveCamera/animateCamera.
 */
public class CameraUpdate {
    private final CameraUpdateFactoryDelegate mDelegate;

    CameraUpdate(CameraUpdateFactoryDelegate delegate) {
        mDelegate = delegate;
    }

    public CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() {
        return mDelegate;
    }

    /**
     * The move's values: a target and zoom, or bounds with paddings (left, right, top, bottom) whose
     * target and zoom the map works out when it applies the move.
     */
    public static class CameraUpdateFactoryDelegate {
        public LatLng target;
        public float zoom;
        public float tilt;
        public float bearing;
        public LatLngBounds bounds;
        public int[] paddings;
    }
}
