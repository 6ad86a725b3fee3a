package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptor (not part of the app): the image of a marker or
 * a line texture.
 */
public class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** Null when the image could not be made (fromResource before any MapView exists). */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    public int getHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }
}
