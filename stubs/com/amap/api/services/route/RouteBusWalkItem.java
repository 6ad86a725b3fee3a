package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteBusWalkItem (not part of the app): a walk of a bus route
 * (straight to its destination), distance in metres, duration in seconds.
 */
public class RouteBusWalkItem implements Serializable {
    private final LatLonPoint mDestination;
    private final float mDistance;
    private final long mDuration;
    private final List<WalkStep> mSteps = new ArrayList<>();

    RouteBusWalkItem(LatLonPoint origin, LatLonPoint destination, float distance, long duration) {
        mDestination = destination;
        mDistance = distance;
        mDuration = duration;
        // One straight step from origin to destination, not the street-by-street steps the SDK
        // returns.
        mSteps.add(new WalkStep(Arrays.asList(origin, destination)));
    }

    public List<WalkStep> getSteps() {
        return mSteps;
    }

    public LatLonPoint getDestination() {
        return mDestination;
    }

    public float getDistance() {
        return mDistance;
    }

    public long getDuration() {
        return mDuration;
    }
}
