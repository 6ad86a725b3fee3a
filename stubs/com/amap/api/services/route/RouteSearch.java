package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.data.City;

/**
 * Stand-in for the AMap search SDK's RouteSearch (not part of the app; AMap's web service cannot be
 * reached): plans bus routes over the lines of the city data (stubs/data). A plan walks from the
 * start to one of the stops nearest to it (within 1 km), rides one line direction, or two with one
 * transfer at a stop both serve, and walks from a stop near the end to the end; walks are straight,
 * at 1.2 m/s. A plan that walks as far as the start is from the end is dropped. The plans are ordered
 * by the query's mode (fastest, cheapest, fewest transfers, least walking; ties by duration), the
 * best plan of each line sequence kept, five at most. The answer comes on the main looper.
 */
public class RouteSearch {
    public static final int BUS_DEFAULT = 0;
    public static final int BUS_SAVE_MONEY = 1;
    public static final int BUS_LEASE_CHANGE = 2;
    public static final int BUS_LEASE_WALK = 3;

    private static final double WALK_RADIUS = 1000;
    private static final int NEAR_STOPS = 5;
    private static final double WALK_SPEED = 1.2;
    private static final int MAX_PATHS = 5;

    public static class FromAndTo implements Serializable {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }

        public LatLonPoint getFrom() {
            return mFrom;
        }

        public LatLonPoint getTo() {
            return mTo;
        }
    }

    /** The city is not used (the data holds one city), nor the night flag. */
    public static class BusRouteQuery implements Serializable {
        private final FromAndTo mFromAndTo;
        private final int mMode;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            // City and night flag are dropped, whereas the SDK uses the city to choose the network
            // and the night flag to include night buses.
            mFromAndTo = fromAndTo;
            mMode = mode;
        }

        public FromAndTo getFromAndTo() {
            return mFromAndTo;
        }

        public int getMode() {
            return mMode;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    private OnRouteSearchListener mListener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        FromAndTo fromAndTo = query.getFromAndTo();
        final int code;
        final BusRouteResult result;
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
            result = new BusRouteResult(query, new ArrayList<BusPath>());
        } else {
            code = AMapException.CODE_AMAP_SUCCESS;
            // Planning runs here on the calling thread, whereas the SDK queries its service on a
            // worker thread; only the listener call is posted to the main looper.
            result = new BusRouteResult(query, plan(fromAndTo.getFrom(), fromAndTo.getTo(), query.getMode()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onBusRouteSearched(result, code);
                }
            }
        });
    }

    private static List<BusPath> plan(LatLonPoint from, LatLonPoint to, final int mode) {
        List<City.Stop> starts = near(from);
        List<City.Stop> ends = near(to);
        double direct = distance(from, to);
        List<City.Route> routes = City.get().routes();
        List<BusPath> paths = new ArrayList<>();
        for (City.Route first : routes) {
            for (City.Stop start : starts) {
                int board = first.indexOf(start.id);
                if (board < 0) {
                    continue;
                }
                for (int off = board + 1; off < first.stops.size(); off++) {
                    City.Stop stop = first.stops.get(off);
                    if (ends.contains(stop)) {
                        add(paths, direct, from, to, first, board, off, null, 0, 0);
                    }
                    // A transfer only to a line that does not pass the start, and only to reach an end
                    // stop that the first line does not pass.
                    for (City.Route second : routes) {
                        int change = second.indexOf(stop.id);
                        if (second.line == first.line || change < 0 || second.indexOf(start.id) >= 0) {
                            continue;
                        }
                        for (int end = change + 1; end < second.stops.size(); end++) {
                            City.Stop last = second.stops.get(end);
                            if (ends.contains(last) && first.indexOf(last.id) < 0) {
                                add(paths, direct, from, to, first, board, off, second, change, end);
                            }
                        }
                    }
                }
            }
        }
        Collections.sort(paths, new Comparator<BusPath>() {
            @Override
            public int compare(BusPath a, BusPath b) {
                int order = Double.compare(key(a, mode), key(b, mode));
                return order != 0 ? order : Long.compare(a.getDuration(), b.getDuration());
            }
        });
        List<BusPath> best = new ArrayList<>();
        Set<String> lines = new HashSet<>();
        for (BusPath path : paths) {
            StringBuilder sequence = new StringBuilder();
            for (BusStep step : path.getSteps()) {
                sequence.append(step.getBusLine() == null ? "" : step.getBusLine().getBusLineId() + ";");
            }
            if (best.size() < MAX_PATHS && lines.add(sequence.toString())) {
                best.add(path);
            }
        }
        return best;
    }

    private static double key(BusPath path, int mode) {
        switch (mode) {
            case BUS_SAVE_MONEY:
                return path.getCost();
            case BUS_LEASE_CHANGE:
                int rides = 0;
                for (BusStep step : path.getSteps()) {
                    rides += step.getBusLine() == null ? 0 : 1;
                }
                return rides;
            case BUS_LEASE_WALK:
                return path.getWalkDistance();
            default:
                return path.getDuration();
        }
    }

    /** The stops within walking distance of a point, nearest first. */
    private static List<City.Stop> near(final LatLonPoint point) {
        List<City.Stop> stops = new ArrayList<>();
        for (City.Stop stop : City.get().stops) {
            if (distance(point, point(stop)) <= WALK_RADIUS) {
                stops.add(stop);
            }
        }
        Collections.sort(stops, new Comparator<City.Stop>() {
            @Override
            public int compare(City.Stop a, City.Stop b) {
                return Double.compare(distance(point, point(a)), distance(point, point(b)));
            }
        });
        return stops.subList(0, Math.min(NEAR_STOPS, stops.size()));
    }

    /** Adds the plan riding first from board to off, then, if given, second from change to end. */
    private static void add(List<BusPath> paths, double direct, LatLonPoint from, LatLonPoint to, City.Route first,
                            int board, int off, City.Route second, int change, int end) {
        BusPath path = new BusPath();
        RouteBusLineItem ride = ride(first, board, off);
        path.add(new BusStep(walk(from, ride.getDepartureBusStation().getLatLonPoint()), ride), fare(first));
        if (second != null) {
            ride = ride(second, change, end);
            path.add(new BusStep(null, ride), fare(second));
        }
        RouteBusWalkItem walk = walk(ride.getArrivalBusStation().getLatLonPoint(), to);
        if (walk != null) {
            path.add(new BusStep(walk, null), 0);
        }
        if (path.getWalkDistance() < direct) {
            paths.add(path);
        }
    }

    /** Null when there is nothing to walk. */
    private static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to) {
        long distance = Math.round(distance(from, to));
        return distance < 1 ? null : new RouteBusWalkItem(from, to, distance, Math.round(distance / WALK_SPEED));
    }

    private static RouteBusLineItem ride(City.Route route, int board, int off) {
        List<BusStationItem> passed = new ArrayList<>();
        List<LatLonPoint> polyline = new ArrayList<>();
        double distance = 0;
        for (int i = board; i <= off; i++) {
            City.Stop stop = route.stops.get(i);
            polyline.add(point(stop));
            passed.add(new BusStationItem(stop.id, stop.name, point(stop)));
            distance += i == board ? 0 : distance(polyline.get(i - board - 1), polyline.get(i - board));
        }
        String name = route.line.name + "(" + route.stops.get(0).name + "--" + route.end().name + ")";
        return new RouteBusLineItem(route.id, name, passed.remove(0), passed.remove(passed.size() - 1), passed,
                polyline, Math.round(distance), (off - board) * route.line.minutesPerStop * 60);
    }

    private static float fare(City.Route route) {
        String yuan = route.line.fare == null ? "" : route.line.fare.replaceAll("[^0-9.]", "");
        return yuan.isEmpty() ? 0 : Float.parseFloat(yuan);
    }

    private static LatLonPoint point(City.Stop stop) {
        return new LatLonPoint(stop.lat, stop.lng);
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        return City.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }
}
