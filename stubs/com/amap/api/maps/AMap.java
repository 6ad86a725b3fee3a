package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's AMap (not part of the app): the map of one MapView, without a
 * renderer. It keeps markers, polylines and the camera. Camera moves take effect at once; like the
 * real map, the camera listener hears of them later on the main looper (onCameraChange, then
 * onCameraChangeFinish), as it does of every drawn frame (runOnDrawFrame) and of drags on the view.
 * A tap on a marker's icon reaches the marker click listener. getMyLocation is the device's last
 * known location. Tests read getMapScreenMarkers(), getPolylines() and getCameraPosition().
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 19;

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    /** The real SDK's first camera: Beijing at zoom 10. */
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private Point mCenter;
    private OnCameraChangeListener mCameraListener;
    private OnMarkerClickListener mMarkerListener;

    AMap(View view) {
        mView = view;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerListener = listener;
    }

    /** Draws a frame: the camera listener hears the current camera. */
    public void runOnDrawFrame() {
        notifyCamera(true);
    }

    /** The newest last known location of the device's providers, or null. */
    public Location getMyLocation() {
        // The real map gives the location of its own my-location layer, which needs that layer
        // enabled; this reads the device's providers directly instead.
        LocationManager manager = (LocationManager) mView.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // no location permission: no location
            }
        }
        return best;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, mMarkers);
    }

    /** With moveToCenter the camera moves to show all the new markers. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarkerOptions option : options) {
            Marker marker = addMarker(option);
            markers.add(marker);
            builder.include(marker.getPosition());
        }
        if (moveToCenter && !markers.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 0, 0, 0, 0));
        }
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    /** Removes all markers and lines; this map draws no location layer to keep. */
    public void clear(boolean keepMyLocation) {
        mMarkers.clear();
        mPolylines.clear();
    }

    /** Every marker on the map (this map has no off-screen culling). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(mPolylines);
    }

    /** The view pixel where the camera target is shown. */
    public void setPointToCenter(int x, int y) {
        mCenter = new Point(x, y);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraUpdate.CameraUpdateFactoryDelegate move = update.getCameraUpdateFactoryDelegate();
        if (move.bounds == null) {
            mCamera = new CameraPosition(move.target, clamp(move.zoom), move.tilt, move.bearing);
        } else if (move.bounds.southwest != null) {
            fitBounds(move);
            mCamera = new CameraPosition(move.target, move.zoom, 0, 0);
        }
        notifyCamera(true);
    }

    public void animateCamera(CameraUpdate update) {
        // Unlike the real map, which eases the camera over time and reports each step, this jumps
        // at once and the listener hears one change and then the finish.
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(mCamera, center(), density());
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the paddings. */
    private void fitBounds(CameraUpdate.CameraUpdateFactoryDelegate move) {
        LatLng sw = move.bounds.southwest;
        LatLng ne = move.bounds.northeast;
        int width = width() - move.paddings[0] - move.paddings[1];
        int height = height() - move.paddings[2] - move.paddings[3];
        double spanX = Math.max(Projection.x(ne.longitude) - Projection.x(sw.longitude), 1e-12);
        double spanY = Math.max(Projection.y(sw.latitude) - Projection.y(ne.latitude), 1e-12);
        double scale = Math.min((width > 0 ? width : width()) / spanX, (height > 0 ? height : height()) / spanY);
        move.zoom = clamp((float) (Math.log(scale / Projection.scale(0, density())) / Math.log(2)));
        move.target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private void notifyCamera(final boolean finish) {
        final CameraPosition position = mCamera;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCameraListener != null) {
                    mCameraListener.onCameraChange(position);
                }
                if (finish && mCameraListener != null) {
                    mCameraListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    /** A drag on the view by (dx, dy) pixels; finished when the finger is lifted. */
    void drag(float dx, float dy, boolean finish) {
        Point center = center();
        LatLng target = getProjection().fromScreenLocation(new Point(Math.round(center.x - dx), Math.round(center.y - dy)));
        mCamera = new CameraPosition(target, mCamera.zoom, mCamera.tilt, mCamera.bearing);
        notifyCamera(finish);
    }

    /** A tap at view pixel (x, y): the top visible marker whose icon holds it is clicked. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMarkers.get(i);
            BitmapDescriptor icon = marker.getIcons().isEmpty() ? null : marker.getIcons().get(0);
            if (!marker.isVisible() || icon == null || marker.getPosition() == null) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            float left = point.x - marker.getOptions().getAnchorU() * icon.getWidth();
            float top = point.y - marker.getOptions().getAnchorV() * icon.getHeight();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) {
                // The listener's boolean result is ignored here; in the real SDK a false result
                // lets the map go on to its default click handling.
                if (mMarkerListener != null) {
                    mMarkerListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }

    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private Point center() {
        return mCenter != null ? mCenter : new Point(width() / 2, height() / 2);
    }

    private DisplayMetrics metrics() {
        return mView.getResources().getDisplayMetrics();
    }

    private float density() {
        return metrics().density;
    }

    private int width() {
        return mView.getWidth() > 0 ? mView.getWidth() : metrics().widthPixels;
    }

    private int height() {
        return mView.getHeight() > 0 ? mView.getHeight() : metrics().heightPixels;
    }
}
