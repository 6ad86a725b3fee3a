package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's Marker (not part of the app): a marker on the map. It keeps its
 * options, so a test reads position, title, snippet, icons and visibility back; destroy() takes it
 * off the map.
 */
public class Marker {
    private final MarkerOptions mOptions;
    private final List<Marker> mMap;

    /** Made by AMap.addMarker; map is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> map) {
        mOptions = options;
        mMap = map;
        map.add(this);
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public String getTitle() {
        return mOptions.mTitle;
    }

    public String getSnippet() {
        return mOptions.mSnippet;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return mOptions.mIcons;
    }

    public boolean isVisible() {
        return mOptions.mVisible;
    }

    public void setIcon(BitmapDescriptor icon) {
        mOptions.icon(icon);
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        mOptions.icons(icons);
    }

    public void setPeriod(int period) {
        mOptions.period(period);
    }

    public void setVisible(boolean visible) {
        mOptions.mVisible = visible;
    }

    public void destroy() {
        mMap.remove(this);
    }
}
