package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteBusLineItem (not part of the app): a ride of a bus route
 * on one line direction, named like "1路(first stop--last stop)", from its departure to its arrival
 * station past the pass stations; distance in metres, duration in seconds.
 */
public class RouteBusLineItem implements Serializable {
    private final String mId;
    private final String mName;
    private final BusStationItem mDeparture;
    private final BusStationItem mArrival;
    private final List<BusStationItem> mPassStations;
    private final List<LatLonPoint> mPolyline;
    private final float mDistance;
    private final float mDuration;

    RouteBusLineItem(String id, String name, BusStationItem departure, BusStationItem arrival,
                     List<BusStationItem> passStations, List<LatLonPoint> polyline, float distance, float duration) {
        mId = id;
        mName = name;
        mDeparture = departure;
        mArrival = arrival;
        mPassStations = passStations;
        mPolyline = polyline;
        mDistance = distance;
        mDuration = duration;
    }

    public String getBusLineId() {
        return mId;
    }

    public String getBusLineName() {
        return mName;
    }

    /** The city data has buses only. */
    public String getBusLineType() {
        return "普通公交线路";
    }

    public BusStationItem getDepartureBusStation() {
        return mDeparture;
    }

    public BusStationItem getArrivalBusStation() {
        return mArrival;
    }

    public List<BusStationItem> getPassStations() {
        return mPassStations;
    }

    public List<LatLonPoint> getPolyline() {
        return mPolyline;
    }

    public float getDistance() {
        return mDistance;
    }

    public float getDuration() {
        return mDuration;
    }
}
