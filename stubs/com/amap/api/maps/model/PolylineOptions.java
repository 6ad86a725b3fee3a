package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's PolylineOptions (not part of the app): the points and textures of
 * a line to draw. Width and texture indexes only matter to a renderer, so they are not kept.
 */
public class PolylineOptions {
    private final List<LatLng> mPoints = new ArrayList<>();
    private List<BitmapDescriptor> mTextures = new ArrayList<>();

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> textures) {
        mTextures = textures;
        return this;
    }

    public PolylineOptions setCustomTextureIndex(List<Integer> index) {
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public List<BitmapDescriptor> getCustomTextureList() {
        return mTextures;
    }
}
