package com.amap.api.services.route;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's BusPath (not part of the app): one bus route plan, its steps
 * and totals (cost in yuan, duration in seconds, distances in metres).
 */
public class BusPath implements Serializable {
    private final List<BusStep> mSteps = new ArrayList<>();
    private float mCost;
    private long mDuration;
    private float mDistance;
    private float mWalkDistance;

    BusPath() {
    }

    /** Appends a step and adds it to the totals; cost is the fare of its ride. */
    void add(BusStep step, float cost) {
        mSteps.add(step);
        mCost += cost;
        if (step.getWalk() != null) {
            mWalkDistance += step.getWalk().getDistance();
            mDistance += step.getWalk().getDistance();
            mDuration += step.getWalk().getDuration();
        }
        if (step.getBusLine() != null) {
            mDistance += step.getBusLine().getDistance();
            mDuration += (long) step.getBusLine().getDuration();
        }
    }

    public List<BusStep> getSteps() {
        return mSteps;
    }

    public float getCost() {
        return mCost;
    }

    public long getDuration() {
        return mDuration;
    }

    public float getDistance() {
        return mDistance;
    }

    public float getWalkDistance() {
        return mWalkDistance;
    }
}
