package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * Stand-in for the AMap map SDK's MapView (not part of the app): a plain view holding one AMap. It
 * draws no map; the lifecycle calls have no surface to manage. Drags move the camera and taps
 * click markers.
 */
public class MapView extends FrameLayout {
    private AMap mMap;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.setContext(context);
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (mMap != null) {
            mMap.destroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only one-finger drags and taps are handled here; the real map view also zooms on pinch
        // and double tap, and flings.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging |= Math.hypot(x - mDownX, y - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mDragging) {
                    getMap().drag(x - mLastX, y - mLastY, false);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    getMap().drag(x - mLastX, y - mLastY, true);
                } else {
                    getMap().tap(x, y);
                }
                break;
        }
        return true;
    }
}
