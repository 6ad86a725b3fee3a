/*
 * Previews a bus trip on the shared map by marking a start and an end place and fitting the camera
 * around both. The pair comes first from the fragment arguments. It then changes by swapping, or
 * by picking a new end through the address search opened for a result. Every change goes through
 * setLineData, which refreshes the two labels and then calls setMap to redraw the markers.
 * Starting the plan hands both points and the end title to Plan. Leaving the fragment clears the
 * shared map and stores a preference flag.
 */
package com.veltevel.smartbus.display.card;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.baidu.mobstat.StatService;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseMapFragment;
import com.veltevel.smartbus.databinding.PathPlanPreviewLayoutBinding;
import com.veltevel.smartbus.display.VisibleArea;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.search.GlobalSearchActivity;
import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.func.Plan;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PathPlanPreviewFragment extends EBaseMapFragment<PathPlanPreviewLayoutBinding>
        implements View.OnClickListener  {

    private PoiItem startItem;
    private PoiItem endItem;
    private RouteSearch routeSearch;
    /**
     * Request codes that tell onActivityResult which field the returned search result belongs to.
     */
    private final int START_PATH_REQUEST = 1;
    private final int END_PATH_REQUEST = 2;
    /**
     * The current markers are kept so setMap can destroy the old pair before adding new ones;
     * without this, every redraw would leave another pair on the map.
     */
    private Marker mStartMarker = null;
    private Marker mEndMarker = null;
    private int number = 0;
    private BusRouteResult busRouteResult;
    private Map<Integer,BusPath> busData = new HashMap<Integer, BusPath>();
    private Map<Integer,BusRouteResult> busRouteResultMap = new HashMap<Integer, BusRouteResult>();

    @Override
    protected int getResLayout() {
        return R.layout.path_plan_preview_layout;
    }

    @Override
    protected void updateTitle() {
        displayBackTitle(getString(R.string.road_plan));
    }

    @Override
    protected void onUiReady(Bundle bundle) {

        displayBackTitle(getString(R.string.road_plan));

        mBinding.startPoint.setOnClickListener(this);
        mBinding.endPoint.setOnClickListener(this);
        mBinding.endAddr.setOnClickListener(this);
        mBinding.lineSwitch.setOnClickListener(this);
        mBinding.startPlan.setOnClickListener(this);
        mBinding.startPlan.setVisibility(View.VISIBLE);

        initData();
    }

    private void initData(){
        // Requires an "ext" bundle in the arguments holding parcelable "start" and "end" items;
        // both must be present, because their titles are read straight away.
        Bundle mBundle = getArguments().getBundle("ext");
        startItem = mBundle.getParcelable("start");
        endItem = mBundle.getParcelable("end");

        mBinding.startPoint.setText(startItem.getTitle());
        mBinding.endPoint.setText(endItem.getTitle());
    }

    @Override
    protected VisibleArea createVisibleArea() {
        return null;
    }

    @Override
    protected void onUiDestroy() {
        // Stores the flag and wipes the overlays from the shared map, which this fragment's
        // markers live on.
        SharePreferenceUtils.getIns().set("CLEAR_PLAN_EDIT", true);
        MainUiModel.getIns().getAMap().clear(true);
    }

    @Override
    protected void setMapCenter() {
        // Delegates to setMap, which reads both items, so startItem and endItem must already be
        // set when this is called.
        setMap();
    }

    //响应点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_switch:
                StatService.onEvent(getActivity(), "XB-010", getActivity().getString(R.string.string_xb_010));
                // Swaps the two places through a temporary, then redraws, so the start marker and
                // label move to the old end.
                PoiItem temp = startItem;
                startItem = endItem;
                endItem = temp;
                setLineData();
                break;

            case R.id.start_point:
                StatService.onEvent(getActivity(), "XB-008", getActivity().getString(R.string.string_xb_008));
                // Both fields open the same address search and differ only in the request code,
                // which decides which end the result replaces.
                final Intent sintent = new Intent(getActivity(), GlobalSearchActivity.class);
                sintent.putExtra("type", Search.SEARCH_ADDRESS);
                startActivityForResult(sintent,START_PATH_REQUEST);
                break;

            case R.id.end_point:
                StatService.onEvent(getActivity(), "XB-009", getActivity().getString(R.string.string_xb_009));
                final Intent eintent = new Intent(getActivity(), GlobalSearchActivity.class);
                eintent.putExtra("type", Search.SEARCH_ADDRESS);
                startActivityForResult(eintent,END_PATH_REQUEST);
                break;
            case R.id.start_plan:
                StatService.onEvent(getActivity(), "XB-011", getActivity().getString(R.string.string_xb_011));
                // The start is checked first, so when both places are missing only the start tip
                // shows.
                if (startItem == null) {
                    ToastUtil.showLongToast(getActivity(), R.string.no_start_tip);
                } else if (endItem == null) {
                    ToastUtil.showLongToast(getActivity(), R.string.no_end_tip);
                } else {
                     new Plan(getActivity()).go("path_plan_preview", startItem.getLatLonPoint(), endItem.getLatLonPoint(), endItem.getTitle());
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, nothing changes.
        if(data != null) {
            // The previous pair is saved so that a rejected result can be undone.
            PoiItem lastStart = startItem, lastEnd = endItem;
            if(requestCode == START_PATH_REQUEST) {
                // The search result is expected under the "data" extra as a PoiItem.
                startItem = (PoiItem) data.getExtras().get("data");
            } else if(requestCode == END_PATH_REQUEST) {
                endItem = (PoiItem) data.getExtras().get("data");
            }
            // If either end is still null, nothing is compared or redrawn.
            if(startItem != null && endItem != null) {
                // Places are treated as equal by title alone; on a match the toast shows and the
                // previous pair stays, on the map and for planning.
                if (startItem.getTitle().equals(endItem.getTitle())) {
                    startItem = lastStart;
                    endItem = lastEnd;
                    ToastUtil.showShortToast(getActivity(), R.string.start_like_end);
                } else {
                    setLineData();
                }
            }
        }
    }

    void setLineData(){
        // Each label is updated only when its place is set, but setMap below reads both places.
        if (startItem != null) {
            mBinding.startPoint.setText(startItem.getTitle());
        }

        if (endItem != null) {
            mBinding.endPoint.setText(endItem.getTitle());
        }
        setMap();
    }

    //显示路线中的点
    void setMap(){
        if(mStartMarker != null){
            mStartMarker.destroy();
        }
        if(mEndMarker != null){
            mEndMarker.destroy();
        }
         // AMap LatLng takes latitude first, which the LatLonPoint getters supply in that order.
         LatLng start = new LatLng( startItem.getLatLonPoint().getLatitude(), startItem.getLatLonPoint().getLongitude() );
         LatLng end = new LatLng( endItem.getLatLonPoint().getLatitude(), endItem.getLatLonPoint().getLongitude() );

        mStartMarker = MainUiModel.getIns().getAMap().addMarker(new MarkerOptions().position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point_tag)));
        mEndMarker = MainUiModel.getIns().getAMap().addMarker(new MarkerOptions().position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point_tag)));

        // The bounds cover just the two points, so the camera frames both markers whichever lies
        // north or east.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(start)
                .include(end)
                .build();

        // The Rect only carries four paddings: 100 px left and right, 100 px plus the toolbar
        // height on top (for example 100 + 168 = 268 px), and 160 dp converted to pixels at the
        // bottom.
        Rect rect = new Rect(100, 100 + DisplayUtils.sToolbarHeight, 100, DisplayUtils.dip2px(getActivity(), 160.0F));

        // The Rect fields are passed in left, right, top, bottom order, which is the padding order
        // this camera update takes.
        MainUiModel.getIns().getAMap().moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,rect.left,rect.right,rect.top,rect.bottom));

    }
}
