package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the AMap navigation SDK's NaviLatLng (not part of the app): a latitude/longitude pair
 * in degrees handed to the walk navigation screen in an Intent.
 */
public class NaviLatLng implements Parcelable {
    private final double mLatitude;
    private final double mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }

    public static final Creator<NaviLatLng> CREATOR = new Creator<NaviLatLng>() {
        @Override
        public NaviLatLng createFromParcel(Parcel in) {
            return new NaviLatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public NaviLatLng[] newArray(int size) {
            return new NaviLatLng[size];
        }
    };
}
