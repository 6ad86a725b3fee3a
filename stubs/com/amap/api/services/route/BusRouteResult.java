package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's BusRouteResult (not part of the app): the answer to a bus
 * route query, its plans in the order of the query's mode (empty when there is none). It goes into
 * a Parcel whole, by serialisation.
 */
public class BusRouteResult implements Parcelable, Serializable {
    private final RouteSearch.BusRouteQuery mQuery;
    private final List<BusPath> mPaths;

    BusRouteResult(RouteSearch.BusRouteQuery query, List<BusPath> paths) {
        mQuery = query;
        mPaths = new ArrayList<>(paths);
    }

    public List<BusPath> getPaths() {
        return mPaths;
    }

    public RouteSearch.BusRouteQuery getBusQuery() {
        return mQuery;
    }

    public LatLonPoint getStartPos() {
        return mQuery.getFromAndTo().getFrom();
    }

    public LatLonPoint getTargetPos() {
        return mQuery.getFromAndTo().getTo();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel in) {
            return (BusRouteResult) in.readSerializable();
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
