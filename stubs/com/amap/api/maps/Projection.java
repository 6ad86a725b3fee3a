package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap map SDK's Projection (not part of the app): converts between points on the
 * earth and pixels of the map view (Web Mercator, 256 dp tiles; the camera target sits at the map's
 * centre point).
 */
public class Projection {
    private final LatLng mTarget;
    private final Point mCenter;
    private final double mScale;

    Projection(CameraPosition camera, Point center, float density) {
        mTarget = camera.target;
        mCenter = center;
        // Tilt and bearing are ignored, so these pixels match the real projection only for a
        // camera that is neither tilted nor rotated.
        mScale = scale(camera.zoom, density);
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(mCenter.x + (x(point.longitude) - x(mTarget.longitude)) * mScale),
                (int) Math.round(mCenter.y + (y(point.latitude) - y(mTarget.latitude)) * mScale));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = x(mTarget.longitude) + (point.x - mCenter.x) / mScale;
        double y = y(mTarget.latitude) + (point.y - mCenter.y) / mScale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** Pixels across the whole world at this zoom level. */
    static double scale(double zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Position across the world, 0 to 1 from west to east. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Position down the world, 0 to 1 from north to south. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
