package com.amap.api.maps.model;

import java.util.ArrayList;

/**
 * Stand-in for the AMap map SDK's MarkerOptions (not part of the app): position, texts, icon frames,
 * anchor and visibility of a marker to add. Frame period and flatness only matter to a renderer.
 */
public class MarkerOptions {
    LatLng mPosition;
    String mTitle;
    String mSnippet;
    ArrayList<BitmapDescriptor> mIcons = new ArrayList<>();
    float mAnchorU = 0.5f;
    float mAnchorV = 1f;
    boolean mVisible = true;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcons = new ArrayList<>();
        mIcons.add(icon);
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        mIcons = new ArrayList<>(icons);
        return this;
    }

    public MarkerOptions period(int period) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }
}
