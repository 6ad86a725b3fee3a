/*
 * Shows transit route plans handed over in the arguments bundle. Four tabs each map through
 * transWay to one result key, and each tab draws that plan's whole path on the shared map. Opening
 * the slide card replaces this with a pager of per-leg cards, and each card redraws only its own
 * leg. The tab index selects from busData, busRouteResultMap and the tab fragments alike, so all
 * three need entries for keys 0 to 3. Real-time updates come in through notifyUpdate and pass
 * through a Handler that refreshes the card pager, and a pending arrival reminder makes the back
 * press ask for confirmation first.
 */
package com.veltevel.smartbus.display.card;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkStep;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseMapFragment;
import com.veltevel.smartbus.business.realtime.RealTimeDataHelper;
import com.veltevel.smartbus.business.realtime.RealTimeResultNotifier;
import com.veltevel.smartbus.databinding.PathPlanResultLayoutBinding;
import com.veltevel.smartbus.display.VisibleArea;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.func.remind.ArrivalRemindManager;
import com.veltevel.smartbus.route.BusCardStep;
import com.veltevel.smartbus.route.BusRouteOverlay;
import com.veltevel.smartbus.route.CardStep;
import com.veltevel.smartbus.route.WalkCardStep;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.view.BusCardPagerAdapter;
import com.veltevel.smartbus.view.dialog.BackTipDialog;
import com.veltevel.smartbus.view.slide.SlideView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map screen for one route search. It registers itself with RealTimeDataHelper as the notifier and
 * reads every route from the bundle rather than searching again.
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class PathPlanResultFragment extends EBaseMapFragment<PathPlanResultLayoutBinding> implements RealTimeResultNotifier {

    private BusRouteResult busRouteResult;
    /**
     * Keyed like busData; addOverFlay reads the first path of the result stored under the current
     * tab's key.
     */
    private Map<Integer, BusRouteResult> busRouteResultMap;
    private Map<Integer, BusPath> busData;

    /**
     * Legs of the path shown while the card is open, rebuilt by each call to setbusDetailData and
     * indexed by currentDetailTabIndex.
     */
    private List<CardStep> card;
    private List<String> titles;
    private int currentTabIndex = 0;
    private int currentDetailTabIndex = 0;
    /**
     * True while the slide card is open; it decides whether a tap on planFrame closes or opens the
     * card.
     */
    private boolean openState = false;
    private boolean slideAviable = true;
    private int bottomHeight;
    private String endName;
    private RouteSearch routeSearch;
    /**
     * Maps tab position to result key. Tab 0 reads key 2, tab 1 key 0, tab 2 key 3 and tab 3 key
     * 1; setFragmentData hard-codes the same order for the tab pages.
     */
    private int[] transWay = new int[]{2, 0, 3, 1};

    @Override
    protected int getResLayout() {
        return R.layout.path_plan_result_layout;
    }

    @Override
    protected void onUiReady(@Nullable Bundle savedInstanceState) {
        displayBackTitle(getString(R.string.road_scheme));
        // initViewPager must run before iniData, because iniData ends in setFragmentData, which
        // hands titles to the adapter and links the tabs to it.
        initSlideView();
        initViewPager();
        iniData();
        RealTimeDataHelper.getIns().bindNotifier(this);
        RealTimeDataHelper.getIns().startLoadRealTime();
    }

    private void iniData() {
        Bundle mBundle = getArguments();
        // The routes sit in a nested "ext" bundle, so both the arguments and that bundle must be
        // present or the next reads throw.
        mBundle = mBundle.getBundle("ext");
        endName = mBundle.getString("endName");
        busRouteResult = mBundle.getParcelable("busRouteResult");
        busData = (Map<Integer, BusPath>) mBundle.getSerializable("busData");
        busRouteResultMap = (Map<Integer, BusRouteResult>) mBundle.getSerializable("busRouteResultMap");
        setFragmentData();
    }


    private void initSlideView() {
        // 204 dp converted to pixels; it is both the slide length and the distance of the initial
        // scroll below.
        bottomHeight = DisplayUtils.dip2px(getActivity(), 204);
        mBinding.mslideView.setSlideLenght(bottomHeight);
        mBinding.mslideView.setOnSlideViewListener(new SlideView.OnSlideViewListener() {
            @Override
            public void OnSlideViewOpened() {

            }

            @Override
            public void OnSlideViewScrolled() {

                // Shows the slide view again one second after any scroll event, using a Handler on
                // the current thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mBinding.mslideView.setVisibility(View.VISIBLE);
                    }
                }, 1000);

            }

            @Override
            public void OnSlideViewClosed() {

            }
        });

        mBinding.mslideView.smoothScrollBy(0, -bottomHeight);

        // A tap toggles the card only while slideAviable is true, and openState picks the
        // direction.
        mBinding.planFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                if(slideAviable){
                    if (openState) {
                        closeCard();
                    } else {
                        openCard();
                    }
                }

            }
        });


    }

    /**
     * Locks pager swiping and hides the tabs so the tab cannot change while legs are shown, then
     * builds the leg cards for the current tab's path.
     */
    void openCard() {
        mBinding.mslideView.open();
        mBinding.busViewPager.setNoScroll(true);
        mBinding.tabs.setVisibility(View.GONE);
        mBinding.slideSpot.setBackgroundResource(R.drawable.slide_spot_down);
        mBinding.middlePlaceHolder.setBackgroundResource(R.color.white_F5F5F5);
        openState = true;
        setbusDetailData(busData.get(transWay[currentTabIndex]));
    }

    void closeCard() {
        mBinding.mslideView.close();
        mBinding.busViewPager.setNoScroll(false);
        mBinding.tabs.setVisibility(View.VISIBLE);
        mBinding.slideSpot.setBackgroundResource(R.drawable.slide_spot_up);
        mBinding.middlePlaceHolder.setBackgroundResource(R.color.colorTransparent);
        openState = false;
        // Leg views clear the map, so closing redraws the whole plan for the current tab.
        addOverFlay();
    }

    private void initViewPager() {
        titles = new ArrayList<>();
        // Titles are added in tab order, so title i labels the plan with key transWay[i].
        titles.add(getString(R.string.transit_way_one));
        titles.add(getString(R.string.transit_way_two));
        titles.add(getString(R.string.transit_way_three));
        titles.add(getString(R.string.transit_way_four));

        for (int i = 0; i < titles.size(); i++) {
            mBinding.tabs.addTab(mBinding.tabs.newTab().setText(titles.get(i)));
        }
    }

    void setFragmentData() {

        List<Fragment> fragments = new ArrayList<>();
        // Index i holds busData.get(transWay[i]); for example, page 1 gets key 0 because
        // transWay[1] is 0.
        fragments.add(0, PathDetailTabFragment.newInstance(this, busData.get(2)));
        fragments.add(1, PathDetailTabFragment.newInstance(this, busData.get(0)));
        fragments.add(2, PathDetailTabFragment.newInstance(this, busData.get(3)));
        fragments.add(3, PathDetailTabFragment.newInstance(this, busData.get(1)));

        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);

        mBinding.busViewPager.setAdapter(mFragmentAdapteradapter);
        mBinding.tabs.setupWithViewPager(mBinding.busViewPager);
        mBinding.tabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);

        mBinding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the index is stored; openCard and addOverFlay read it later to pick the
                // key.
                currentTabIndex = tab.getPosition();
                addOverFlay();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Draws the first tab's plan right away, since currentTabIndex starts at 0.
        addOverFlay();
    }

    /**
     * Clears the map, then draws the first path of the result keyed like the current tab's card
     * (transWay), adds start and end markers, and fits the camera to every walk and bus point. Each result
     * needs at least one path.
     */
    void addOverFlay() {

        BusRouteResult busRouteResult = busRouteResultMap.get(transWay[currentTabIndex]);
        MainUiModel.getIns().getAMap().clear(true);
        BusRouteOverlay mBusrouteOverlay = new BusRouteOverlay(getActivity(), MainUiModel.getIns().getAMap(), busRouteResult.getPaths().get(0), busRouteResult.getStartPos(), busRouteResult.getTargetPos());
        mBusrouteOverlay.addToMap();
        LatLng latLngs = new LatLng(busRouteResult.getStartPos().getLatitude(), busRouteResult.getStartPos().getLongitude());
        LatLng latLngd = new LatLng(busRouteResult.getTargetPos().getLatitude(), busRouteResult.getTargetPos().getLongitude());
        setSEMarker(latLngs, latLngd, R.drawable.start_point_tag, R.drawable.end_point_tag);
        // The camera bounds come only from path polylines, so the start and target markers are
        // inside the view only if they lie within those bounds.
        changeCamera(generateLatLogList(busRouteResult.getPaths().get(0)));
    }


    /**
     * Turns a path into display legs in two passes. The first flattens each step into its walk
     * item followed by its bus item, skipping nulls, and the second turns each item into a card
     * whose end points come from its neighbours.
     */
    void setbusDetailData(BusPath busPath) {
        card = new ArrayList<>();
        List<Object> cardObject = new ArrayList<>();

        List<BusStep> steps = busPath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            BusStep busStep = steps.get(i);
            RouteBusLineItem routeBusLineItem = busStep.getBusLine();
            RouteBusWalkItem routeBusWalkItem = busStep.getWalk();
            if (routeBusWalkItem != null) {
                cardObject.add(routeBusWalkItem);
            }
            if (routeBusLineItem != null) {
                cardObject.add(routeBusLineItem);
            }
        }

        for (int j = 0; j < cardObject.size(); j++) {
            Object obj = cardObject.get(j);
            if (obj instanceof RouteBusWalkItem) {
                RouteBusWalkItem routeBusWalkItem = (RouteBusWalkItem) obj;
                WalkCardStep walkCardStep = new WalkCardStep();
                // The first item starts from the current-location text; a later walk takes its
                // start from the arrival station of the item before it, which must be a bus line
                // or the cast throws.
                if ((j ) == 0) {
                    walkCardStep.setStart(getActivity().getString(R.string.current_tip));
                } else {
                    RouteBusLineItem routeBusLineItem = (RouteBusLineItem) cardObject.get(j - 1);
                    walkCardStep.setStart(routeBusLineItem.getArrivalBusStation().getBusStationName());
                }
                RouteBusLineItem routeBusLineItem = null;
                // The following item, if any, must also be a bus line, and its departure station
                // ends this walk; a walk with no following item ends at endName. Example: items
                // [walk, bus, walk] give "current" to departure, departure to arrival, and arrival
                // to endName.
                int m = j+1;
                if(m<cardObject.size()) {
                    routeBusLineItem = (RouteBusLineItem) cardObject.get(m);
                }
                if(routeBusLineItem!=null){
                    walkCardStep.setEnd(routeBusLineItem.getDepartureBusStation().getBusStationName());
                }else{
                    walkCardStep.setEnd(endName);
                }

                walkCardStep.setRouteBusWalkItem(routeBusWalkItem);
                card.add(walkCardStep);
            }
            if (obj instanceof RouteBusLineItem) {
                RouteBusLineItem routeBusLineItem = (RouteBusLineItem) obj;
                BusCardStep busCardStep = new BusCardStep();
                busCardStep.setStart(routeBusLineItem.getDepartureBusStation().getBusStationName());
                busCardStep.setEnd(routeBusLineItem.getArrivalBusStation().getBusStationName());
                busCardStep.setRouteBusLineItem(routeBusLineItem);
                card.add(busCardStep);
            }
        }

        BusCardPagerAdapter addapter = new BusCardPagerAdapter(getActivity());
        for (CardStep obj : card) {
            addapter.addCardItem(obj);
        }
        mBinding.busDetailViewPager.setAdapter(addapter);
        // Keeps up to three pages on each side of the current one alive.
        mBinding.busDetailViewPager.setOffscreenPageLimit(3);
        mBinding.busDetailViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.page_space));
        mBinding.indicator.setViewPager(mBinding.busDetailViewPager);
        mBinding.busDetailViewPager.setCurrentItem(0);
        // a card opened again starts at its first leg, whichever leg the last one showed
        currentDetailTabIndex = 0;
        mBinding.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentDetailTabIndex = position;
                addDetailOverFlay();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Draws the first leg now rather than waiting for a page change.
        addDetailOverFlay();
    }

    void addDetailOverFlay() {
        // Each leg's polyline must hold at least one point, because the markers read its first and
        // last entries.
        CardStep cardStep = card.get(currentDetailTabIndex);
        if (cardStep instanceof WalkCardStep) {
            List<LatLonPoint> polyList = new ArrayList<>();
            WalkCardStep walkCardStep = (WalkCardStep) cardStep;
            List<WalkStep> list = walkCardStep.getRouteBusWalkItem().getSteps();
            // A walk leg joins all of its walk steps' polylines into one line and marks both ends
            // with the walker icon.
            for (WalkStep walkStep : list) {
                polyList.addAll(walkStep.getPolyline());
            }
            List<LatLng> sList = new ArrayList<>();
            for (LatLonPoint latlon : polyList) {
                sList.add(new LatLng(latlon.getLatitude(),latlon.getLongitude()));
            }
            MainUiModel.getIns().getAMap().clear(true);
            MainUiModel.getIns().getAMap().addPolyline(getOpitions(0).addAll(sList));
            setSEMarker(sList.get(0), sList.get(sList.size() - 1), R.drawable.amap_man, R.drawable.amap_man);
            changeCamera(sList);

        } else {
            BusCardStep busCardStep = (BusCardStep) cardStep;
            List<LatLonPoint> polyList = busCardStep.getRouteBusLineItem().getPolyline();
            List<LatLng> sList = new ArrayList<>();
            for (LatLonPoint latlon : polyList) {
                sList.add(new LatLng(latlon.getLatitude(),latlon.getLongitude()));
            }

            MainUiModel.getIns().getAMap().clear(true);
            // Compares the line type against a fixed string: a match gets texture 1, and any other
            // type, including other transit, gets texture 2.
            if (busCardStep.getRouteBusLineItem().getBusLineType().equals("普通公交线路")) {
                MainUiModel.getIns().getAMap().addPolyline(getOpitions(1).addAll(sList));
            } else {
                MainUiModel.getIns().getAMap().addPolyline(getOpitions(2).addAll(sList));
            }
            setSEMarker(sList.get(0), sList.get(sList.size() - 1), R.drawable.amap_bus, R.drawable.amap_bus);
            changeCamera(sList);
        }
    }

    @Override
    protected void onUiDestroy() {
        // Clears the shared map, stops real-time loading and clears arrival reminders, so nothing
        // from this screen remains after it closes.
        MainUiModel.getIns().getAMap().clear(true);
        RealTimeDataHelper.getIns().stopLoadRealTime();
        ArrivalRemindManager.clear();
    }

    @Override
    protected void setMapCenter() {

    }

    @Override
    protected void updateTitle() {

    }

    @Override
    protected VisibleArea createVisibleArea() {
        // No visible area is supplied; the camera is set only through changeCamera.
        return null;
    }

    /**
     * Adds the two markers without clearing, so callers clear the map first.
     */
    void setSEMarker(LatLng start, LatLng end, int startRes, int endRes) {
        MainUiModel.getIns().getAMap()
                .addMarker(new MarkerOptions().position(start)
                        .icon(BitmapDescriptorFactory
                                .fromResource(startRes)));
        MainUiModel.getIns().getAMap()
                .addMarker(new MarkerOptions().position(end)
                        .icon(BitmapDescriptorFactory
                                .fromResource(endRes)));
    }

    public boolean openState() {
        return openState;
    }


    /**
     * Builds a 32 dp textured line: 0 is walk, 1 is the bus texture and 2 is the subway texture.
     * Any other value leaves the texture list empty.
     */
    private PolylineOptions getOpitions(int type) {
        PolylineOptions options = new PolylineOptions();
        options.width(DisplayUtils.dip2px(BusApp.get(), 32));
        List<BitmapDescriptor> texTuresList = new ArrayList<>();
        if (type == 0) {
            texTuresList.add(BitmapDescriptorFactory.fromResource(R.drawable.walk_line));
        } else if (type == 1) {
            texTuresList.add(BitmapDescriptorFactory.fromResource(R.drawable.car_line));
        } else if (type == 2) {
            texTuresList.add(BitmapDescriptorFactory.fromResource(R.drawable.subway_line));
        }
        options.setCustomTextureList(texTuresList);
        return options;
    }

    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper and runs
     * the adapter refresh there. The null check skips the refresh until a card has been built.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // refresh the cards with the latest real-time data, once they are open
            if (mBinding.busDetailViewPager.getAdapter() != null) {
                mBinding.busDetailViewPager.getAdapter().notifyDataSetChanged();
            }
        }
    };

    @Override
    public void notifyUpdate() {
        // May be called from outside the UI thread; the message moves the work onto the handler's
        // looper.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded, and resume binds this fragment as the notifier again.
        RealTimeDataHelper.getIns().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RealTimeDataHelper.getIns().bindNotifier(this);
        RealTimeDataHelper.getIns().onResume();
    }

    @Override
    public boolean onBack() {

        // While a reminder exists the back press is consumed and a dialog asks for confirmation
        // instead.
        if (ArrivalRemindManager.isExist()){
            confirmNotification(R.string.sure_exit,R.string.cancel_direct,R.string.exit_content);
            return true;
        }

        return super.onBack();
    }

    private void confirmNotification(int confirmTextRes, int cancelTextRes, int resContent) {

        BackTipDialog backTipDialog = new BackTipDialog(getActivity(),R.style.LoginDialog);
        // Not cancelable, so only the dialog's buttons can dismiss it.
        backTipDialog.setCancelable(false);
        backTipDialog.setContent(resContent);
        backTipDialog.setConfirmButtonText(getResources().getString(confirmTextRes));
        backTipDialog.setCancelButtonText(getResources().getString(cancelTextRes));
        backTipDialog.setBackListener(new BackTipDialog.BackListener() {
            @Override
            public void back() {
                ArrivalRemindManager.cacelNotify();
                // Cancels the reminder and re-enters onBack, so the reminder check runs again
                // before the default handling.
                onBack();
            }
        });
        backTipDialog.show();
    }

    /**
     * Collects every point of a path in step order, walk points before bus points within each
     * step. A null or empty step list returns an empty list.
     */
    List<LatLng> generateLatLogList(BusPath busPath){

        List<LatLonPoint> latLonPointList = new ArrayList<>();
        List<LatLng> latLngList = new ArrayList<>();
        List<BusStep> busStepList = busPath.getSteps();
        if(busStepList!=null && busStepList.size()>0){
            for(BusStep busStep : busStepList){
                RouteBusWalkItem routeBusWalkItem = busStep.getWalk();
                if(routeBusWalkItem!=null){
                    List<WalkStep> walkList = routeBusWalkItem.getSteps();
                    for(WalkStep walk : walkList){
                        latLonPointList.addAll(walk.getPolyline());
                    }
                }
                RouteBusLineItem routeBusLineItem = busStep.getBusLine();
                if(routeBusLineItem!=null){
                    latLonPointList.addAll(routeBusLineItem.getPolyline());
                }
            }

            for(LatLonPoint latlonp : latLonPointList){
                latLngList.add(new LatLng(latlonp.getLatitude(),latlonp.getLongitude()));
            }
        }

        return latLngList;
    }

    @Override
    protected void changeCamera(List<LatLng> latLngArr) {

        // A null list leaves the camera unchanged.
        if (latLngArr != null) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng latLng : latLngArr) {
                boundsBuilder.include(latLng);
            }

            LatLngBounds bounds = boundsBuilder.build();
            // The Rect only holds padding: 100 px left and right, toolbar height plus 100 px on
            // top, and 300 dp below. It is passed in left, right, top, bottom order, and the
            // update is kept in mLastDisplayCameraUpdate.
            Rect rect = new Rect(100, DisplayUtils.sToolbarHeight + 100, 100, DisplayUtils.dip2px(getActivity(), 300));
            mLastDisplayCameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds,
                    rect.left, rect.right, rect.top, rect.bottom);
            MainUiModel.getIns().getAMap().moveCamera(mLastDisplayCameraUpdate);
        }
    }
}
