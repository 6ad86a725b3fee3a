package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's LatLngBounds (not part of the app): the smallest box holding the
 * points given to its Builder.
 */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static class Builder {
        private double mSouth = Double.NaN, mWest, mNorth, mEast;

        public Builder include(LatLng point) {
            if (Double.isNaN(mSouth)) {
                mSouth = mNorth = point.latitude;
                mWest = mEast = point.longitude;
            } else {
                mSouth = Math.min(mSouth, point.latitude);
                mNorth = Math.max(mNorth, point.latitude);
                mWest = Math.min(mWest, point.longitude);
                mEast = Math.max(mEast, point.longitude);
            }
            return this;
        }

        /** With no point included the box is empty (both corners null). */
        public LatLngBounds build() {
            if (Double.isNaN(mSouth)) {
                return new LatLngBounds(null, null);
            }
            return new LatLngBounds(new LatLng(mSouth, mWest), new LatLng(mNorth, mEast));
        }
    }
}
