package com.amap.api.services.route;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's BusStep (not part of the app): one step of a bus route, a walk
 * (null when none is needed) then a ride (none in the last step, the walk to the end).
 */
public class BusStep implements Serializable {
    private final RouteBusWalkItem mWalk;
    private final List<RouteBusLineItem> mBusLines = new ArrayList<>();

    BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine) {
        mWalk = walk;
        if (busLine != null) {
            mBusLines.add(busLine);
        }
    }

    public RouteBusWalkItem getWalk() {
        return mWalk;
    }

    /**
     * Holds at most one line, whereas the SDK may list several alternative lines for the same
     * step.
     */
    public RouteBusLineItem getBusLine() {
        return mBusLines.isEmpty() ? null : mBusLines.get(0);
    }

    public List<RouteBusLineItem> getBusLines() {
        return mBusLines;
    }
}
