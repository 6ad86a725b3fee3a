/*
 * Screen that draws a walk between two points passed as NaviLatLng extras, "startPoint" and
 * "endPoint". The MapView is built in code and added to the bound root. Each lifecycle callback is
 * then forwarded to it, as the map SDK requires. The route is one straight textured segment with
 * start and end markers, and the camera is fitted to both points.
 */
package com.veltevel.smartbus.display.navi;

import android.os.Bundle;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.databinding.ActivityNaviBinding;
import com.veltevel.smartbus.utils.DisplayUtils;

import java.util.Arrays;
import java.util.Collections;

/**
 * 步行导航：地图上画出从起点（startPoint）到终点（endPoint）的步行路线
 */
public class WalkNaviActivity extends EBaseActivity<ActivityNaviBinding> {
    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_navi);
        // The MapView is not part of activity_navi, so it is created here and appended as the last
        // child of the binding root.
        mMapView = new MapView(this);
        ((ViewGroup) mBinding.getRoot()).addView(mMapView);
        // Must run before getMap and receives the saved state that onSaveInstanceState stores
        // through the MapView.
        mMapView.onCreate(savedInstanceState);

        NaviLatLng startPoint = getIntent().getParcelableExtra("startPoint");
        NaviLatLng endPoint = getIntent().getParcelableExtra("endPoint");
        LatLng start = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        LatLng end = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        AMap aMap = mMapView.getMap();
        // Only the two end points are added, so the line is straight rather than following
        // streets. The 32 dp width goes through DisplayUtils.dip2px and the line is drawn with the
        // walk_line texture.
        aMap.addPolyline(new PolylineOptions().width(DisplayUtils.dip2px(this, 32)).addAll(Arrays.asList(start, end))
                .setCustomTextureList(Collections.singletonList(BitmapDescriptorFactory.fromResource(R.drawable.walk_line))));
        aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point_tag)));
        aMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point_tag)));
        int margin = DisplayUtils.dip2px(this, 60);
        // The same margin is used on all four sides, so both markers stay at least that far inside
        // the map edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(new LatLngBounds.Builder().include(start).include(end).build(), margin, margin, margin, margin));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
