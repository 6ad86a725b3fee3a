/*
 * Base fragment for screens drawn over one shared map that MainUiModel owns. onCreateView inflates
 * the layout and a loading dialog. onActivityCreated then runs onUiReady, centers the map, reads
 * the from/to tags and creates the visible area, in that order. Hiding clears the map through
 * MapCommon; showing again refreshes the title, recenters and replays the last camera move. onBack
 * asks MainUiModel to switch from the to-tag back to the from-tag.
 */
package com.veltevel.smartbus.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.veltevel.smartbus.display.VisibleArea;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.map.MapCommon;
import com.veltevel.smartbus.view.LoadingDialog;

import java.util.List;

/**
 * 地图fragment基类
 */
public abstract class EBaseMapFragment<T extends ViewDataBinding> extends Fragment {
    private String mFromTag, mToTag;
    protected T mBinding;
    protected CameraUpdate mLastDisplayCameraUpdate;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getResLayout(), container, false);
        loadingDialog = new LoadingDialog(getActivity());
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onUiReady(savedInstanceState);
        setMapCenter();
        initTag();
        // changeCamera(List) reads mVisibleArea, so it can only run once this line has set it, not
        // from onUiReady or setMapCenter above.
        mVisibleArea = createVisibleArea();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onUiDestroy();
    }

    protected void showLoadding() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadding() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void displayMainTop() {
        MainUiModel.getIns().showTitleBack.set(false);
        MainUiModel.getIns().showBack.set(false);
        MainUiModel.getIns().showMain.set(true);
        MainUiModel.getIns().showToolLayout.set(true);
    }

    protected void displayBack() {
        MainUiModel.getIns().showTitleBack.set(false);
        MainUiModel.getIns().showMain.set(false);
        MainUiModel.getIns().showBack.set(true);
        MainUiModel.getIns().showToolLayout.set(false);
    }

    /**
     * Only this layout sets the title; displayMainTop and displayBack leave the previous title in
     * place.
     */
    protected void displayBackTitle(String title) {
        MainUiModel.getIns().showMain.set(false);
        MainUiModel.getIns().showBack.set(false);
        MainUiModel.getIns().showTitleBack.set(true);
        MainUiModel.getIns().title.set(title);
        MainUiModel.getIns().showToolLayout.set(false);
    }

    /**
     * 加载框
     */
    private LoadingDialog loadingDialog;

    /**
     * 更新title
     */
    protected abstract void updateTitle();

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The title is refreshed before the camera is replayed, and restoreMap runs after
        // setMapCenter, so a saved camera update wins over the default center.
        if (!hidden) {
            updateTitle();
            setMapCenter();
            restoreMap();
        } else {
            MapCommon.clear();
        }
    }

    public boolean onBack() {
        if (isAdded() && isVisible()) {
            // Returns true only when this fragment is added and visible, telling the caller the
            // back press was handled.
            MainUiModel.getIns().switchContent(mToTag, mFromTag, createArgsBundle(), true);
            return true;
        }
        return false;
    }

    private void initTag() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both tags stay null when no arguments were given, and onBack then passes nulls to
            // switchContent.
            mFromTag = bundle.getString("from");
            mToTag = bundle.getString("to");
        }
    }

    /**
     * Subclasses override this to hand data back through onBack; the default is an empty bundle.
     */
    public Bundle createArgsBundle() {
        return new Bundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bIsExpand makes the back hot-spot expansion run only on the first resume of this
        // fragment instance.
        if (!bIsExpand) {
            bIsExpand = true;
            MainUiModel.getIns().expandBackHotSpots();
        }
    }

    protected void changeCamera(List<LatLng> latLngArr) {
        // A null list does nothing and leaves mLastDisplayCameraUpdate unchanged.
        if (latLngArr != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngArr) {
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            Rect rect = new Rect(mVisibleArea.left, mVisibleArea.top, mVisibleArea.right, mVisibleArea.bottom);
            // newLatLngBoundsRect takes padding as left, right, top, bottom, which is why the rect
            // fields go in that order rather than Rect's left, top, right, bottom.
            mLastDisplayCameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, rect.left, rect.right, rect.top, rect.bottom);
            MainUiModel.getIns().getAMap().moveCamera(mLastDisplayCameraUpdate);
        }
    }

    protected void changeCamera(CameraUpdate update) {
        // The update is kept so restoreMap can replay it when the fragment is shown again.
        mLastDisplayCameraUpdate = update;
        MainUiModel.getIns().getAMap().moveCamera(mLastDisplayCameraUpdate);
    }

    protected void restoreMap() {
        // Does nothing until some changeCamera call has stored an update.
        if (mLastDisplayCameraUpdate != null) {
            MainUiModel.getIns().getAMap().moveCamera(mLastDisplayCameraUpdate);
        }
    }

    private boolean bIsExpand;
    private VisibleArea mVisibleArea;

    protected abstract VisibleArea createVisibleArea();

    /**
     * 设置地图中心
     */
    protected abstract void setMapCenter();

    protected abstract int getResLayout();

    /***
     * 准备完毕
     */
    protected abstract void onUiReady(Bundle savedInstanceState);

    protected abstract void onUiDestroy();
}
