/*
 * Edits the start and end points of a bus route plan on the shared map. The start defaults to the
 * device location with a marker. Either point can be picked through GlobalSearchActivity, and the
 * swap button exchanges them. Once both points are set, setLineData moves to the path_plan_preview
 * card with the pair in a bundle. The card holds the camera listener only while shown, and the
 * CLEAR_PLAN_EDIT preference makes a hide or show empty both points.
 */
package com.veltevel.smartbus.display.card;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseMapFragment;
import com.veltevel.smartbus.databinding.PathPlanEditLayoutBinding;
import com.veltevel.smartbus.display.VisibleArea;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.search.GlobalSearchActivity;
import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.ToastUtil;

public class PathPlanEditFragment extends EBaseMapFragment<PathPlanEditLayoutBinding> implements View.OnClickListener,
        AMap.OnCameraChangeListener{

    /**
     * These request codes tell onActivityResult whether the picked place fills the start or the
     * end.
     */
    private final int START_PATH_REQUEST = 1;
    private final int END_PATH_REQUEST = 2;
    private PoiItem startItem, endItem;

    @Override
    protected int getResLayout() {
        return R.layout.path_plan_edit_layout;
    }

    @Override
    protected void onUiReady(Bundle savedInstanceState) {
        mBinding.startPoint.setOnClickListener(this);
        mBinding.endPoint.setOnClickListener(this);
        mBinding.endAddr.setOnClickListener(this);
        mBinding.lineSwitch.setOnClickListener(this);
        mBinding.startPlan.setOnClickListener(this);
        MainUiModel.getIns().getAMap().setOnCameraChangeListener(this);
        MainUiModel.getIns().getAMap().runOnDrawFrame();
        AMap aMap = MainUiModel.getIns().getAMap();
        // getMyLocation may return null before a fix exists, and then no default start or marker
        // is made.
        location = aMap.getMyLocation();
        if(location != null){
            Double lat = location.getLatitude();
            Double lng = location.getLongitude();
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            startItem = new PoiItem("", latLonPoint, getString(R.string.current_tip), "");
            mBinding.startPoint.setText(R.string.current_tip);
            mStartMarker = MainUiModel.getIns().getAMap().addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point_tag)));
        }
    }

    @Override
    protected void onUiDestroy() {

    }

    @Override
    protected void setMapCenter() {
        // The shift by one halves the value. For example, a 1080 px wide screen gives mCenterX =
        // 540.
        mCenterX = DisplayUtils.sScreenWidth >> 1;
        // The vertical centre sits halfway down the screen height plus tab and toolbar heights,
        // less 214dp. For example, 1920 + 120 + 168 − 642 = 1566 gives 783.
        mCenterY = ((DisplayUtils.sScreenHeight + DisplayUtils.sTabLayoutHeight + DisplayUtils.sToolbarHeight) - (DisplayUtils.dip2px(getActivity(),214))) >> 1;
        MainUiModel.getIns().getAMap().setPointToCenter(mCenterX, mCenterY);
    }

    @Override
    protected void updateTitle() {
        displayMainTop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_switch:
                // Swapping goes through setLineData, so a full pair goes straight to the preview.
                PoiItem temp = startItem;
                startItem = endItem;
                endItem = temp;
                setLineData();
                break;
            case R.id.start_point:
                Intent sintent = new Intent(getActivity(), GlobalSearchActivity.class);
                sintent.putExtra("type", Search.SEARCH_ADDRESS);
                startActivityForResult(sintent, START_PATH_REQUEST);
                break;
            case R.id.end_point:
                Intent eintent = new Intent(getActivity(), GlobalSearchActivity.class);
                eintent.putExtra("type", Search.SEARCH_ADDRESS);
                startActivityForResult(eintent, END_PATH_REQUEST);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on hide and on show alike.
        if(SharePreferenceUtils.getIns().get("CLEAR_PLAN_EDIT", false)){
            startItem = null;
            endItem = null;
            mBinding.startPoint.setText("");
            mBinding.endPoint.setText("");
        }
        if(!hidden){
            if(location != null){
                mStartMarker = MainUiModel.getIns().getAMap().addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point_tag)));
            }
            MainUiModel.getIns().getAMap().setOnCameraChangeListener(this);
            if(location != null){
                // Each showing with a known location sets the start back to the current position.
                // This happens even right after the clear above.
                PoiItem poiItem = new PoiItem("", new LatLonPoint(location.getLatitude(), location.getLongitude()),
                        "我的位置", "");
                startItem = poiItem;
                setLineData();
                // Points the camera at the user with zoom 15 and no tilt or bearing.
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),  15, 0,  0));
                MainUiModel.getIns().getAMap().moveCamera(mCameraUpdate);
            }
        }else{
            MainUiModel.getIns().getAMap().setOnCameraChangeListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as a cancelled search, changes nothing. When titles match, the
        // pick is dropped and the previous pair stays. This compare needs a non-null start title.
        if (data != null) {
            PoiItem lastStart = startItem, lastEnd = endItem;
            if (requestCode == START_PATH_REQUEST) {
                // GlobalSearchActivity returns the picked PoiItem under the "data" extra.
                startItem = (PoiItem) data.getExtras().get("data");
            } else if (requestCode == END_PATH_REQUEST) {
                endItem = (PoiItem) data.getExtras().get("data");
            }
            if(startItem!=null && endItem!=null && startItem.getTitle().equals(endItem.getTitle())){
                startItem = lastStart;
                endItem = lastEnd;
                ToastUtil.showShortToast(getActivity(), R.string.start_like_end);
            }else{
                setLineData();
            }
        }
    }

    void setLineData() {
        // A null point empties its text field rather than keeping an old title.
        if (startItem != null) {
            mBinding.startPoint.setText(startItem.getTitle());
        } else {
            mBinding.startPoint.setText("");
        }
        if (endItem != null) {
            mBinding.endPoint.setText(endItem.getTitle());
        } else {
            mBinding.endPoint.setText("");
        }

        if (startItem != null && endItem != null) {
            // Posting delays the switch until the current callback, such as onActivityResult, has
            // returned. The runnable reads startItem and endItem when it runs, not when it is
            // posted.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("start", startItem);
                    bundle.putParcelable("end", endItem);
                    // Passes the pair to the path_plan_preview card under the keys "start" and
                    // "end".
                    MainUiModel.getIns().switchContent("path_plain", "path_plan_preview", bundle, false);
                }
            });
        }
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    protected VisibleArea createVisibleArea() {
        return null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Stores a fixed zoom of 15 whatever zoom the user left the camera at.
        mCurrentLatLng = cameraPosition.target;
        mLastDisplayCameraUpdate = CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 15);
    }

    /**
     * A new marker is placed on each showing with a known location.
     */
    private Marker mStartMarker = null;
    Location location = null;
    private LatLng mCurrentLatLng;
    private int mCenterX;
    private int mCenterY;
}
