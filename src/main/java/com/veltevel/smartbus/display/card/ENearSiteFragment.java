/*
 * Shows bus stops both as a swipeable pager of cards and as markers on the shared map, keeping the
 * selected card and the highlighted marker in step. On attach it queries the lines for one stop
 * taken from its arguments. The protected loadData instead queries the stops near a coordinate and
 * replaces all cards. Both paths fill mStops, build one marker per stop with addBusMarker and
 * rebind the pager. Page swipes restyle markers, and marker taps move the pager. A weak-referenced
 * handler refreshes the cards every five seconds while the fragment is resumed and not hidden.
 * Both requests share one tag, so starting either cancels the one still pending.
 */
package com.veltevel.smartbus.display.card;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseMapFragment;
import com.veltevel.smartbus.business.nearbysite.GetNearSiteInfo;
import com.veltevel.smartbus.business.nearbysite.GetNearSiteRequest;
import com.veltevel.smartbus.business.nearbysite.NStop;
import com.veltevel.smartbus.business.search.SearchByStopInfo;
import com.veltevel.smartbus.business.search.SearchByStopRequest;
import com.veltevel.smartbus.databinding.NearSiteLayoutBinding;
import com.veltevel.smartbus.display.VisibleArea;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.map.BusMarker;
import com.veltevel.smartbus.display.map.MapCommon;
import com.veltevel.smartbus.display.search.model.StopItem;
import com.veltevel.smartbus.func.LogUtils;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.request.DataRequest;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.view.CardItem;
import com.veltevel.smartbus.view.CardPagerAdapter;
import com.veltevel.smartbus.view.ShadowTransformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ENearSiteFragment extends EBaseMapFragment<NearSiteLayoutBinding> implements AMap.OnMarkerClickListener {
    /**
     * Screen point that the map centre is pinned to, computed in setMapCenter.
     */
    protected int mCenterX, mCenterY;
    /**
     * Kept parallel to mMarkers and to the pager: index i is the stop behind card i and marker i.
     */
    private List<NStop> mStops = new ArrayList<>();
    CardPagerAdapter mPageAdapter;
    private final static String REQUEST_TAG = "stop_request";
    private ArrayList<Marker> mMarkers = new ArrayList<>();
    private TimeTaskHandler mHandler;
    /**
     * 5 * 1000 = 5000 ms between card refreshes.
     */
    private final static long UPDATE_INTERNAL_TIME = 5 * 1000;

    /**
     * The current and previous pager positions; updateBusMarker uses both to move the highlight.
     */
    private int mCurrentPagIndex;
    private int mLastPagIndex;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mPageAdapter.setCurrentPos(position);
            mLastPagIndex = mCurrentPagIndex;
            // The previous index is saved before it is overwritten, so updateBusMarker can return
            // the old marker to normal.
            mCurrentPagIndex = position;
            updateBusMarker();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int getResLayout() {
        return R.layout.near_site_layout;
    }

    @Override
    protected void onUiReady(Bundle bundle) {
        mHandler = new TimeTaskHandler(this);
        mPageAdapter = createCardPagerAdapter();
        mBinding.viewPager.addOnPageChangeListener(mPageChangeListener);
        addTimeTask();
        setFragmentTitle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs the single-stop query from onAttach, before onUiReady; its callback assumes
        // mPageAdapter exists by the time the answer arrives.
        loadData();
    }

    /**
     * Cancels any pending request and clears the map, stops and markers before sending. A
     * non-empty answer replaces all cards, and a null or empty answer leaves a single no-data card
     * and no markers.
     */
    protected void loadData(String lat, String lng, String cityCode) {
        NetManager.getIns().removeTask(REQUEST_TAG);
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("cityCode", cityCode);
        MapCommon.clear();
        mStops.clear();
        // the markers went with the map's clear; a swipe before the answer then finds none
        mMarkers.clear();
        GetNearSiteRequest request = new GetNearSiteRequest(HttpUrls.NEAR_SITE,
                map,
                new DataRequest.DataResponseListener<GetNearSiteInfo>() {
                    @Override
                    public void onSuccess(GetNearSiteInfo result) {
                        // The answer can arrive after the fragment has left its activity; in that
                        // case it is dropped.
                        if (isAdded()) {
                            if (null != result.getData() && 0 != result.getData().length) {
                                mPageAdapter.clear();
                                // Both indices go back to 0, so the first stop is highlighted and
                                // matches page 0 after bindViewPager.
                                mLastPagIndex = mCurrentPagIndex = 0;
                                for (NStop stop : result.getData()) {
                                    mPageAdapter.addCardItem(new CardItem(stop));
                                    mStops.add(stop);
                                }
                                addBusMarker();
                                bindViewPager();
                            } else {
                                mPageAdapter.clear();
                                mPageAdapter.addCardItem(new CardItem(CardItem.CardType.TYPE_NO_DATA));
                                bindViewPager();
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // A failure is only logged; the stops and markers were already cleared
                        // before the request.
                        Log.d("NearSite", "errorMsg="+errorMsg);
                    }
                });
        request.setTag(REQUEST_TAG);
        NetManager.getIns().addTask(request);
    }

    /**
     * Needs an arguments bundle holding a nested "ext" bundle with a StopItem under "data"; if any
     * level is missing, no request is made. The answer's lines are wrapped with the StopItem's id,
     * coordinates and name into one NStop. That NStop is appended to the cards, and the camera
     * zooms to level 15 on it.
     */
    private void loadData() {

        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }

        bundle = bundle.getBundle("ext");

        if (null == bundle) {
            return;
        }

        final StopItem stopItem = (StopItem) bundle.get("data");

        if (null == stopItem) {
            return;
        }

        String stopId = stopItem.getStopId();

        NetManager.getIns().removeTask(REQUEST_TAG);
        HashMap<String, String> map = new HashMap<>();
        map.put("stopId", stopId);
        map.put("cityCode", Constant.CITY_CODE);
        mStops.clear();
        SearchByStopRequest request = new SearchByStopRequest(HttpUrls.QUERY_BY_STOP_ID,
                map,
                new DataRequest.DataResponseListener<SearchByStopInfo>() {
                    @Override
                    public void onSuccess(SearchByStopInfo result) {
                        if (isAdded()) {
                            NStop stop = new NStop();
                            stop.setId(stopItem.getStopId());
                            stop.setLa(stopItem.getLatitude());
                            stop.setLn(stopItem.getLongitude());
                            stop.setNo(stopItem.getContent());
                            stop.setLines(result.getData());
                            // A stop with no lines gets no card and no marker; it is only logged.
                            if (null != result.getData() && 0 != result.getData().length) {
                                mPageAdapter.addCardItem(new CardItem(stop));
                                mStops.add(stop);
                                addBusMarker();
                                changeCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(stop.getLa(), stop.getLn()), 15));
                                bindViewPager();
                            } else {
                                LogUtils.w("SearchByStopRequest", "no date for stopId:" + stopItem.getStopId());
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                    }
                });
        request.setTag(REQUEST_TAG);
        NetManager.getIns().addTask(request);
    }

    /**
     * Rebinds the adapter on each call so the pager rebuilds from the current cards. It keeps up
     * to 3 pages alive on each side, attaches the indicator after the adapter and returns to the
     * first page.
     */
    protected void bindViewPager() {
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(mBinding.viewPager, mPageAdapter);
        mBinding.viewPager.setAdapter(mPageAdapter);
        mBinding.viewPager.setPageTransformer(false, mCardShadowTransformer);
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.page_space));
        mBinding.indicator.setViewPager(mBinding.viewPager);
        mBinding.viewPager.setCurrentItem(0);
    }

    @Override
    protected void onUiDestroy() {
        mBinding.viewPager.removeOnPageChangeListener(mPageChangeListener);
        removeTimeTask();
        NetManager.getIns().removeTask(REQUEST_TAG);
        mMarkers.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeTimeTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        addTimeTask();
    }

    @Override
    protected void setMapCenter() {
        // The centre is half the screen width across. Down, it is half of screen height plus tab
        // bar plus toolbar minus 214 dp; for example (1920 + 144 + 168 - 642) >> 1 = 795 when
        // dip2px gives 642.
        mCenterX = DisplayUtils.sScreenWidth >> 1;
        mCenterY = (DisplayUtils.sScreenHeight + DisplayUtils.sTabLayoutHeight + DisplayUtils.sToolbarHeight - DisplayUtils.dip2px(getActivity(), 214)) >> 1;
        MainUiModel.getIns().getAMap().setPointToCenter(mCenterX, mCenterY);
    }

    @Override
    protected void updateTitle() {
        setFragmentTitle();
    }

    @Override
    protected VisibleArea createVisibleArea() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker's list position is the card position. For a marker not in mMarkers, indexOf
        // yields -1, which ViewPager clamps to page 0. Returning true marks the click as handled.
        mBinding.viewPager.setCurrentItem(mMarkers.indexOf(marker), true);
        return true;
    }

    /**
     * Called by the refresh handler every cycle so the visible cards re-read their data.
     */
    public void updateItem() {
        if (null != mPageAdapter) {
            mPageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stops the refresh cycle. When shown again it restarts the cycle and
        // rebuilds its markers from mStops on the shared map.
        if (hidden) {
            removeTimeTask();
        } else {
            addTimeTask();
            addBusMarker();
        }
    }

    private void removeTimeTask() {
        mHandler.removeMessages(TimeTaskHandler.REFRESH);
    }

    private void addTimeTask() {
        // one refresh cycle at a time: onUiReady and onResume both start it
        removeTimeTask();
        mHandler.sendEmptyMessageDelayed(TimeTaskHandler.REFRESH, UPDATE_INTERNAL_TIME);
    }

    protected void setFragmentTitle() {
        displayBackTitle("公交站信息");
    }

    protected CardPagerAdapter createCardPagerAdapter() {
        return new CardPagerAdapter("e_near_site");
    }

    /**
     * Discards all markers and redraws one per stop, highlighting the current page. A camera
     * update that has not yet been shown decides the zoom over the current camera position. For
     * example, at zoom 14.0 names are left off the markers, and at 15 they are shown.
     */
    protected void addBusMarker() {
        mMarkers.clear();
        MapCommon.clear();
        int size = mStops.size();
        if (0 == size) {
            return;
        }
        // stop names are hidden at low zoom levels
        boolean hideText = MainUiModel.getIns().getAMap().getCameraPosition().zoom <= 14.2F;
        if (null != mLastDisplayCameraUpdate && null != mLastDisplayCameraUpdate.getCameraUpdateFactoryDelegate()) {
            hideText = mLastDisplayCameraUpdate.getCameraUpdateFactoryDelegate().zoom <= 14.2F;
        }
        NStop stop;
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            stop = mStops.get(i);
            if (i == mCurrentPagIndex) {
                markerOptions.add(BusMarker.newHighLightOptions(stop.getLa(), stop.getLn(), hideText ? "" : stop.getNo()));
            } else {
                markerOptions.add(BusMarker.newNormalOptions(stop.getLa(), stop.getLn(), hideText ? "" : stop.getNo()));
            }
        }
        // mMarkers is later indexed like mStops, so marker i must belong to stop i.
        mMarkers.addAll(MainUiModel.getIns().getAMap().addMarkers(markerOptions, false));
    }

    /**
     * Holds the fragment weakly so a queued refresh does not keep it alive. Each REFRESH
     * reschedules the next one, so the cycle runs until removeTimeTask removes the pending
     * message.
     */
    private static class TimeTaskHandler extends Handler {
        public static final int REFRESH = 1;
        private WeakReference<ENearSiteFragment> weak;

        public TimeTaskHandler(ENearSiteFragment nearSiteFragment) {
            weak = new WeakReference<>(nearSiteFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment is gone the message is dropped without rescheduling, which ends
            // the cycle.
            if (null == weak || null == weak.get()) {
                return;
            }
            switch (msg.what) {
                case REFRESH:
                    ENearSiteFragment fragment = weak.get();
                    if (null != fragment) {
                        fragment.updateItem();
                    }
                    sendEmptyMessageDelayed(REFRESH, UPDATE_INTERNAL_TIME);
                    break;
            }
        }
    }

    private void updateBusMarker() {
        // Does nothing at zoom 13 or below, where changeMarkZoomLevel has cleared the markers, or
        // when no markers exist yet.
        if (MainUiModel.getIns().getAMap().getCameraPosition().zoom <= 13.0F || mMarkers.size() == 0) {
            return;
        }

        boolean hideText = MainUiModel.getIns().getAMap().getCameraPosition().zoom <= 14.2F;

        // For example, a swipe from page 2 to page 3 returns marker 2 to the normal icon and gives
        // marker 3 the highlighted icon set.
        Marker lastSelectMarker = mMarkers.get(mLastPagIndex);
        NStop lastSelectStop = mStops.get(mLastPagIndex);
        lastSelectMarker.setIcon(BusMarker.createNormalDescriptor(hideText ? "" : lastSelectStop.getNo()));
        Marker marker = mMarkers.get(mCurrentPagIndex);
        NStop currentSelectStop = mStops.get(mCurrentPagIndex);
        marker.setIcons(BusMarker.createHighLightBitmapDescriptor(hideText ? "" : currentSelectStop.getNo()));
        marker.setPeriod(5);
    }

    /**
     * At zoom 13 or below the map markers are cleared, and rebuilt by a later call above it. The
     * loop uses mStops.size() to index mMarkers, relying on addBusMarker having made one marker
     * per stop.
     */
    protected void changeMarkZoomLevel() {
        // Zoom 13 or below clears the markers. Above 13 but at most 14.2, for example 14, markers
        // show without names, and above 14.2 they show with names.
        if (MainUiModel.getIns().getAMap().getCameraPosition().zoom <= 13.0F) {
            MapCommon.clear();
            mMarkers.clear();
            return;
        }
        boolean hideText = MainUiModel.getIns().getAMap().getCameraPosition().zoom <= 14.2F;

        int size = mStops.size();

        // An empty marker list, for example after zooming back above 13, is rebuilt in full
        // instead of being restyled.
        if (null == mMarkers || 0 == mMarkers.size()) {
            addBusMarker();
            return;
        }
        for (int i = 0; i < size; i++) {
            Marker marker = mMarkers.get(i);
            String siteName = mStops.get(i).getNo();

            if (i == mCurrentPagIndex) {
                marker.setIcons(BusMarker.createHighLightBitmapDescriptor(hideText ? "" : siteName));
                marker.setPeriod(5);
            } else {
                marker.setIcon(BusMarker.createNormalDescriptor(hideText ? "" : siteName));
            }
        }
    }
}
