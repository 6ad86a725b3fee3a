/*
 * Shows nearby bus stops as pager cards over a map that all cards share through MainUiModel's
 * singleton. When the map camera settles far enough from the last loaded point, the card reloads
 * stop data, or shows a card for no network or no location permission. A centre icon floats in its
 * own window above the map. The icon is added, hidden and removed in step with the card's hidden
 * state and with the navigation open and close calls. The card holds the map's marker-click and
 * camera listeners only while it is shown.
 */
package com.veltevel.smartbus.display.card;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.BusActivity;
import com.veltevel.smartbus.display.INavOp;
import com.veltevel.smartbus.display.VisibleArea;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.system.AppInfoUtil;
import com.veltevel.smartbus.view.CardItem;
import com.veltevel.smartbus.view.CardPagerAdapter;

public class NearSiteFragment extends ENearSiteFragment implements AMap.OnCameraChangeListener, INavOp {
    private View mFloatIcon;
    private WindowManager.LayoutParams mFloatIconParams;
    private LatLng mCurrentLatLng;

    @Override
    protected void onUiReady(Bundle savedInstanceState) {
        // The listeners go on before super.onUiReady, so camera events raised during the base
        // setup already reach this card.
        MainUiModel.getIns().getAMap().setOnMarkerClickListener(this);
        MainUiModel.getIns().getAMap().setOnCameraChangeListener(this);
        MainUiModel.getIns().getAMap().runOnDrawFrame();
        super.onUiReady(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // a card the system recreated hidden gets its icon when it is shown again
        if (!isHidden()) {
            addFloatIcon();
        }
        ((BusActivity) getActivity()).setNavOp(this);
    }

    @Override
    protected void onUiDestroy() {
        // The map outlives this card, so both listeners are cleared here.
        MainUiModel.getIns().getAMap().setOnCameraChangeListener(null);
        MainUiModel.getIns().getAMap().setOnMarkerClickListener(null);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // removeFloatIcon only sets the icon to GONE, so this is where the view actually leaves
        // the window.
        if (mFloatIcon != null) {
            // a hidden (GONE) icon is still in the window too
            if (mFloatIcon.getParent() != null) {
                wm.removeView(mFloatIcon);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBack() {
        // Returning false leaves the back press to the activity.
        return false;
    }

    @Override
    protected VisibleArea createVisibleArea() {
        // The second value stacks the status bar, toolbar and tab heights plus the margin, and the
        // fourth reserves 214dp plus the margin below the map.
        return new VisibleArea(DisplayUtils.sMapVisibleMargin, DisplayUtils.sStatusBarHeight + DisplayUtils.sToolbarHeight + DisplayUtils.sTabLayoutHeight + DisplayUtils.sMapVisibleMargin, DisplayUtils.sMapVisibleMargin, DisplayUtils.dip2px(getActivity(), 214) + DisplayUtils.sMapVisibleMargin);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //恢复MarkClick监听
            MainUiModel.getIns().getAMap().setOnMarkerClickListener(this);
            MainUiModel.getIns().getAMap().setOnCameraChangeListener(this);
            addFloatIcon();
        } else {
            // Only the card on screen should react to the shared map, so a hidden card gives up
            // the listeners and hides its icon.
            removeFloatIcon();
            MainUiModel.getIns().getAMap().setOnMarkerClickListener(null);
            MainUiModel.getIns().getAMap().setOnCameraChangeListener(null);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("BERTHAHA", "----=" + cameraPosition.zoom);
        // A camera that settles within 500 m of the last loaded point only rescales the markers.
        // For example, a 300 m pan rescales, while an 800 m pan records the new centre and
        // reloads.
        if (cameraPosition.target != null && cameraPosition.target.equals(mCurrentLatLng)) {
            changeMarkZoomLevel();
        } else {
            // On the first call mCurrentLatLng is null, so this check fails and the else branch
            // loads.
            if (mCurrentLatLng != null && AMapUtils.calculateLineDistance(mCurrentLatLng, cameraPosition.target) < 500) {
                changeMarkZoomLevel();
            } else {
                mCurrentLatLng = cameraPosition.target;
                // Keeps the new centre and current zoom, so the view can be restored later.
                mLastDisplayCameraUpdate = CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, cameraPosition.zoom);
                // No network is checked before location permission, so a user with neither sees
                // the no-network card.
                if (!AppInfoUtil.isNetworkAvailable(getActivity())) {
                    mPageAdapter.clear();
                    mPageAdapter.addCardItem(new CardItem(CardItem.CardType.TYPE_NO_NET));
                    bindViewPager();
                } else if (!AppInfoUtil.locationPermission(getActivity())) {
                    mPageAdapter.clear();
                    mPageAdapter.addCardItem(new CardItem(CardItem.CardType.TYPE_NO_LOCATION_PERMISSION));
                    bindViewPager();
                } else {
                    loadData(String.valueOf(mCurrentLatLng.latitude), String.valueOf(mCurrentLatLng.longitude), Constant.CITY_CODE);
                }
            }
        }
    }

    @Override
    protected void setFragmentTitle() {
        displayMainTop();
    }

    @Override
    protected CardPagerAdapter createCardPagerAdapter() {
        return new CardPagerAdapter("near_site");
    }

    private void addFloatIcon() {
        createFloatIcon();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // An icon hidden by removeFloatIcon is still attached, so it is shown again instead of
        // being added a second time.
        if (mFloatIcon != null && mFloatIcon.getVisibility() == View.GONE) {
            mFloatIcon.setVisibility(View.VISIBLE);
        } else {
            wm.addView(mFloatIcon, mFloatIconParams);
        }
    }

    private void removeFloatIcon() {
        if (mFloatIcon != null) {
            mFloatIcon.setVisibility(View.GONE);
        }
    }


    public void createFloatIcon() {
        if (mFloatIcon == null) {
            LayoutInflater li = LayoutInflater.from(getActivity());
            mFloatIcon = li.inflate(R.layout.center_icon, null);
            // Measuring with UNSPECIFIED gives the layout's natural size before it is attached,
            // which the offsets below need.
            mFloatIcon.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int w = mFloatIcon.getMeasuredWidth();
            int h = mFloatIcon.getMeasuredHeight();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // 设置图片格式，效果为背景透明
            params.format = PixelFormat.RGBA_8888;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // 设置Window flag
            params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // Subtracting half the size puts the icon's middle on (mCenterX, mCenterY). For
            // example, mCenterX 540 and width 40 give x = 520.
            params.x = mCenterX - w / 2;
            params.y = mCenterY - h / 2;
            // 设置悬浮窗口长宽数据
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mFloatIconParams = params;
        }
    }

    @Override
    public void open() {
        // While navigation is open the icon is hidden.
        removeFloatIcon();
    }

    @Override
    public void close() {
        // The icon returns only when this card is the one on screen.
        if (!isHidden()) {
            addFloatIcon();
        }
    }
}
