/*
 * Adds flat start and end markers to the shared map from MainUiModel, then moves the camera so
 * that both points fit in view.
 */
package com.veltevel.smartbus.func;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.main.MainUiModel;

public class MapShowRouteHelper {

    /**
     * 在地图上展示起点和终点，并移动镜头包含两点
     *
     * @param startPoint
     * @param endPoint
     * @param startMarker
     * @param endMarker
     */
    public static void show(Context context, LatLng startPoint, LatLng endPoint, Rect rect,
                            Marker startMarker, Marker endMarker) {
        MarkerOptions markerOptionstart = new MarkerOptions();
        markerOptionstart.position(startPoint);
        // Each call decodes the drawables again and adds a fresh pair of markers.
        markerOptionstart.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.start_point_tag)));
        markerOptionstart.setFlat(true);

        MarkerOptions markerOptionend = new MarkerOptions();
        markerOptionend.position(endPoint);
        markerOptionend.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.end_point_tag)));
        markerOptionend.setFlat(true);

        MainUiModel.getIns().getAMap().addMarker(markerOptionstart);
        MainUiModel.getIns().getAMap().addMarker(markerOptionend);

        // The bounds are built from just the two points, so the camera fits exactly them plus the
        // padding.
        LatLngBounds bounds = new LatLngBounds.Builder().include(startPoint).include(endPoint).build();
        // The Rect's left, right, top and bottom are passed as padding values in that order, so
        // rect supplies margins rather than a screen area.
        MainUiModel.getIns().getAMap().moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, rect.left, rect.right, rect.top, rect.bottom));



    }
}
