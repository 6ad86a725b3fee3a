package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap map SDK's CameraUpdateFactory (not part of the app): makes camera moves to a
 * position, to a point at a zoom level, or to bounds fitted inside paddings in pixels.
 */
public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        CameraUpdate.CameraUpdateFactoryDelegate delegate = new CameraUpdate.CameraUpdateFactoryDelegate();
        delegate.target = position.target;
        delegate.zoom = position.zoom;
        delegate.tilt = position.tilt;
        delegate.bearing = position.bearing;
        return new CameraUpdate(delegate);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return newCameraPosition(new CameraPosition(target, zoom, 0, 0));
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        CameraUpdate.CameraUpdateFactoryDelegate delegate = new CameraUpdate.CameraUpdateFactoryDelegate();
        delegate.bounds = bounds;
        delegate.paddings = new int[]{left, right, top, bottom};
        return new CameraUpdate(delegate);
    }
}
