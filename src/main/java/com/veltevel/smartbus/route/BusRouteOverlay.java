/*
 * Draws a BusPath on an AMap as a chain of textured polylines from start to target. Each step's
 * walk and bus ride start at the end point of the previous line, so the segments join with no
 * gaps. A last walking segment links the final point to the target.
 */
package com.veltevel.smartbus.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 公交方案图层：从起点到终点依次画出步行段和乘车段
 */
public class BusRouteOverlay {
    private Context mContext;
    private AMap mAMap;
    private BusPath mBusPath;
    private LatLonPoint mStart, mTarget;

    public BusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint target) {
        mContext = context;
        mAMap = aMap;
        mBusPath = busPath;
        mStart = start;
        mTarget = target;
    }

    /**
     * 每段接着上一段的终点画，最后一段接到终点
     */
    public void addToMap() {
        // Tracks where the next segment begins: it starts at mStart and moves to the end of each
        // line that is drawn.
        LatLng last = toLatLng(mStart);
        for (BusStep step : mBusPath.getSteps()) {
            if (step.getWalk() != null) {
                List<LatLng> walk = new ArrayList<>();
                // Starting each list with last joins the segment to the previous one, even when
                // the step's own polyline starts elsewhere.
                walk.add(last);
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    walk.addAll(toLatLngs(walkStep.getPolyline()));
                }
                // With start S and a walk ending at W, the line runs S..W and last becomes W. A
                // following bus polyline ending at B gives a line W..B and last becomes B.
                last = addLine(walk, R.drawable.walk_line);
            }
            RouteBusLineItem busLine = step.getBusLine();
            if (busLine != null) {
                List<LatLng> ride = new ArrayList<>();
                ride.add(last);
                ride.addAll(toLatLngs(busLine.getPolyline()));
                // Only a bus line type equal to the string "普通公交线路" gets car_line. Every other
                // type is drawn with subway_line.
                last = addLine(ride, "普通公交线路".equals(busLine.getBusLineType()) ? R.drawable.car_line : R.drawable.subway_line);
            }
        }
        // Always drawn, even when last already equals the target, which then gives a zero-length
        // line.
        addLine(Arrays.asList(last, toLatLng(mTarget)), R.drawable.walk_line);
    }

    /**
     * 返回这段线的终点
     */
    private LatLng addLine(List<LatLng> points, int texture) {
        mAMap.addPolyline(new PolylineOptions().width(DisplayUtils.dip2px(mContext, 32)).addAll(points)
                .setCustomTextureList(Collections.singletonList(BitmapDescriptorFactory.fromResource(texture))));
        // The list always holds at least the joining point, so it is never empty and get(size - 1)
        // cannot fail.
        return points.get(points.size() - 1);
    }

    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        return latLngs;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
