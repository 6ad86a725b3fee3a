/*
 * Shows a bus line's stops as a list next to a shared map. The user can switch among the passed
 * lines by tab, flip each line's direction, favorite it and set an arrival reminder. Tab selection
 * and direction changes both lead into load, which fetches the stops, fills mStops and mStopNames,
 * feeds the adapter and redraws the map overlays around mSelectPos. The shared map's camera
 * listener and the realtime helper are attached in init, then paused or detached in onPause,
 * onHiddenChanged and onUiDestroy; realtime pushes only refresh the list. Reminders are kept in
 * mNotifications keyed by tab position, and every change resends the whole set, so switching
 * direction or leaving while one exists goes through confirmNotification, whose confirm action
 * cancels them.
 */
package com.veltevel.smartbus.display.card;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.baidu.mobstat.StatService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseMapFragment;
import com.veltevel.smartbus.business.data.LineParams;
import com.veltevel.smartbus.business.realtime.RealTimeDataHelper;
import com.veltevel.smartbus.business.realtime.RealTimeResultNotifier;
import com.veltevel.smartbus.business.sitedetail.GetLineInfo;
import com.veltevel.smartbus.business.sitedetail.GetLineInfoRequest;
import com.veltevel.smartbus.business.sitedetail.RemindRequest;
import com.veltevel.smartbus.business.sitedetail.SLine;
import com.veltevel.smartbus.business.sitedetail.SLineData;
import com.veltevel.smartbus.business.sitedetail.SStop;
import com.veltevel.smartbus.databinding.SiteDetailLayoutBinding;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.VisibleArea;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.map.MapCommon;
import com.veltevel.smartbus.display.search.model.LineItem;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteEntity;
import com.veltevel.smartbus.display.util.SiteDetailCoverManager;
import com.veltevel.smartbus.func.LogUtils;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.common.ResponseBase;
import com.veltevel.smartbus.net.request.DataRequest;
import com.veltevel.smartbus.utils.DateUtils;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.ReflectUtils;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.view.CustomToast;
import com.veltevel.smartbus.view.animation.SeamlessItemDecoration;
import com.veltevel.smartbus.view.dialog.BackTipDialog;
import com.veltevel.smartbus.view.wheelpicker.ISlideUpWheelPickerListener;
import com.veltevel.smartbus.view.wheelpicker.SlideUpWheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESiteDetailsFragment extends EBaseMapFragment<SiteDetailLayoutBinding>
        implements View.OnClickListener, SiteRecyclerViewAdapter.OnItemClickListener,
        AMap.OnCameraChangeListener, RealTimeResultNotifier {
    /**
     * 切换方向提示消息
     */
    private static final int SWITCH_DIRECT_TYPE = 1;
    /**
     * 退出消息
     */
    private static final int EXIT_TYPE = 2;
    /**
     * Carried by every line-info request, so load can call removeTask with it before queueing the
     * next request.
     */
    private static final String REQUEST_TAG = "sitedetail_requset";

    /*reyclerview adapter*/
    private SiteRecyclerViewAdapter mSiteAdapter;
    /*地图覆盖物管理*/
    private SiteDetailCoverManager mDetailCoverManager;
    /*站点列表*/
    private List<SStop> mStops = new ArrayList<>();
    /*站点列表名称*/
    private List<String> mStopNames = new ArrayList<>();
    /*选择站点*/
    private int mSelectPos;
    /*列表动画*/
    private AnimatorSet mBackAnimatorSet, mHideAnimatorSet;
    /*需要展开的站点id*/
    private String mStopId = "";
    /**
     * 当前的位置
     */
    private LatLng mCurrentLatLng;

    protected int mNearSitePos;
    /**
     * One entry per tab, in tab order, so index mCurrentTabPos picks the line name and both
     * direction ids.
     */
    private List<LineParams> mLineParams;
    /*当前线路id*/
    private String mCurrentLineId;
    /*当前展示的tab*/
    private int mCurrentTabPos;

    /**
     * Reminder payloads keyed by tab position, so each tab holds at most one reminder and a new
     * one on the same tab replaces the old.
     */
    private Map<Integer, JsonObject> mNotifications = new HashMap<>();

    @Override
    protected int getResLayout() {
        return R.layout.site_detail_layout;
    }

    @Override
    protected void onUiReady(Bundle savedInstanceState) {
        displayBackTitle(getString(R.string.line_detail));

        // The "ext" bundle carries the passed lines and the stop to expand; readArgs may append
        // one more line built from its "data" entry.
        Bundle bundle = getArguments().getBundle("ext");
        mLineParams = bundle.getParcelableArrayList("lines");
        mStopId = bundle.getString("stopId");

        init();
    }


    private void init() {
        setTab();

        // 解析参数
        readArgs();

        // init list
        initRecyclerView();
        // init tab
        initTab();

        mBinding.changeDirect.setOnClickListener(this);
        mBinding.notification.setOnClickListener(this);
        mBinding.favorite.setOnClickListener(this);

        // The map comes from a shared singleton, so this listener is removed in onUiDestroy and
        // while the fragment is hidden.
        MainUiModel.getIns().getAMap().setOnCameraChangeListener(this);

        mDetailCoverManager = new SiteDetailCoverManager();

        // Binding before starting lets realtime results reach notifyUpdate; onResume and
        // onHiddenChanged bind again before resuming.
        RealTimeDataHelper.getIns().bindNotifier(this);
        RealTimeDataHelper.getIns().startLoadRealTime();
    }


    /**
     * 初始化传递过来的参数信息
     */
    private void readArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Bundle extBundle = bundle.getBundle("ext");
            if (extBundle != null) {

                // A line picked from search arrives as a LineItem and becomes an extra tab whose
                // reverse-direction id is derived here rather than passed in.
                LineItem lineItem = (LineItem) extBundle.get("data");
                if (null != lineItem) {
                    LineParams params = new LineParams();
                    params.setLineName(lineItem.getLineName());
                    params.setPosLineId(lineItem.getLineId());

                    String oppId = createOppLineId(lineItem.getLineId());
                    params.setOppLineId(oppId);
                    // The "lines" entry may be absent, which leaves mLineParams null.
                    if (null == mLineParams) {
                        mLineParams = new ArrayList<>();
                    }
                    mLineParams.add(params);
                }
            }
        }
    }

    /**
     * 生成对立线id
     *
     * @param posLineId 线路id
     * @return 返回对立线id
     */
    private String createOppLineId(String posLineId) {
        String oppLineId;
        if (TextUtils.isEmpty(posLineId)) {
            oppLineId = "";
        } else {
            // Direction is read from the last character: "12341" gives "12340", "ab0" gives "ab1"
            // and a single "1" gives "0"; any other last character, as in "12a", gives an empty
            // id, as does an empty or null input.
            char tag = posLineId.charAt(posLineId.length() - 1);
            StringBuilder builder = new StringBuilder(posLineId.substring(0, posLineId.length() - 1));

            if ('1' == tag) {
                oppLineId = builder.append("0").toString();
            } else if ('0' == tag) {
                oppLineId = builder.append("1").toString();
            } else {
                oppLineId = "";
            }
        }
        return oppLineId;
    }

    private void initTab() {
        int index = 0;
        // Each tab's tag starts as the line's forward id; the tag then records which direction the
        // tab shows, and both changeDirect and the tab listener read it.
        for (LineParams param : mLineParams) {
            TabLayout.Tab tab = mBinding.tabs.newTab();
            tab.setTag(mLineParams.get(index).getPosLineId());
            mBinding.tabs.addTab(tab.setText(
                    getString(R.string.test_line, param.getLineName()))
            );
            index++;
        }
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // never reaches it; that is why entry 0 is loaded explicitly below.
        mBinding.tabs.addOnTabSelectedListener(mListener);

        // 默认加载第一条线路
        load(mLineParams.get(0).getPosLineId(), "1");
    }


    private void initRecyclerView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the stop id to expand and a source tag from createFromTag, which
        // subclasses can override.
        mSiteAdapter = new SiteRecyclerViewAdapter(mBinding.recyclerView, mStopId);
        mSiteAdapter.setFromTag(createFromTag());
        mBinding.recyclerView.setAdapter(mSiteAdapter);

        mBinding.recyclerView.addItemDecoration(
                new SeamlessItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                        DisplayUtils.dip2px(getActivity(), 32)));
        // Scrolling hides the direction text and the bottom bar, and going idle brings them back
        // (see mOnScrollListener).
        mBinding.recyclerView.addOnScrollListener(mOnScrollListener);

        mSiteAdapter.setOnItemClickListener(this);
    }


    /**
     * Slides directDesc and bottomLayout back to translation 0 over 300 ms, starting from their
     * current offsets, so a hide that was cut short reverses smoothly. A running hide is cancelled
     * first, and nothing restarts if a back animation is already running, so repeated idle states
     * don't make the views jump.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateBack() {
        if (mHideAnimatorSet != null && mHideAnimatorSet.isRunning()) {
            mHideAnimatorSet.cancel();
        }
        if (mBackAnimatorSet == null || !mBackAnimatorSet.isRunning()) {
            mBackAnimatorSet = new AnimatorSet();
        } else {
            return;
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBinding.directDesc, "translationY", mBinding.directDesc.getTranslationY(), 0);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBinding.bottomLayout, "translationY", mBinding.bottomLayout.getTranslationY(), 0);
        ArrayList<Animator> list = new ArrayList<>();
        list.add(anim1);
        list.add(anim2);
        mBackAnimatorSet.setDuration(300);
        mBackAnimatorSet.playTogether(list);
        mBackAnimatorSet.removeAllListeners();
        mBackAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        mBackAnimatorSet.start();
    }

    /**
     * Mirror of animateBack over 200 ms: directDesc moves up by its own height and bottomLayout
     * moves down by its own height, so a 120 px bottom bar ends at translationY 120. A running
     * back animation is cancelled, while a running hide is left to finish.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateHide() {
        if (mBackAnimatorSet != null && mBackAnimatorSet.isRunning()) {
            mBackAnimatorSet.cancel();
        }
        if (mHideAnimatorSet == null || !mHideAnimatorSet.isRunning()) {
            mHideAnimatorSet = new AnimatorSet();
        } else {
            return;
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBinding.directDesc, "translationY", mBinding.directDesc.getTranslationY(), -mBinding.directDesc.getHeight());
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBinding.bottomLayout, "translationY", mBinding.bottomLayout.getTranslationY(), mBinding.bottomLayout.getHeight());
        ArrayList<Animator> list = new ArrayList<>();
        list.add(anim1);
        list.add(anim2);
        mHideAnimatorSet.setDuration(200);
        mHideAnimatorSet.playTogether(list);
        mHideAnimatorSet.removeAllListeners();
        mHideAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
        mHideAnimatorSet.start();
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 停止滚动时显示头尾，滚动中隐藏
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                animateBack();
            } else {
                // Both dragging and settling land here; because animateHide returns early while
                // its set is running, the repeated state changes of a fling don't restart it.
                animateHide();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses the shared realtime helper; onResume binds the notifier again before
        // resuming it.
        RealTimeDataHelper.getIns().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        RealTimeDataHelper.getIns().bindNotifier(this);
        RealTimeDataHelper.getIns().onResume();
    }

    @Override
    protected void onUiDestroy() {
        // Teardown mirrors init: listeners come off the shared map, the list and the tabs, cached
        // stops and overlays are cleared, and realtime loading is stopped rather than paused.
        MainUiModel.getIns().getAMap().setOnCameraChangeListener(null);
        mBinding.recyclerView.removeOnScrollListener(mOnScrollListener);
        mBinding.tabs.removeOnTabSelectedListener(mListener);
        mStops.clear();
        mStopNames.clear();
        mDetailCoverManager.clear();

        mNotifications.clear();

        RealTimeDataHelper.getIns().stopLoadRealTime();
    }

    /**
     * 设置地图中心位置
     */
    @Override
    protected void setMapCenter() {
        // The center sits at half the screen width and halfway down the area above the 315 dp
        // panel, with the toolbar height added. Example: a 1080×1920 screen, a 168 px toolbar and
        // 315 dp = 945 px give x 540 and y (1920 + 168 − 945) >> 1 = 571.
        int x = DisplayUtils.sScreenWidth >> 1;
        int y = (DisplayUtils.sScreenHeight + DisplayUtils.sToolbarHeight - DisplayUtils.dip2px(getActivity(), 315)) >> 1;
        MainUiModel.getIns().getAMap().setPointToCenter(x, y);
    }

    @Override
    protected void updateTitle() {
        displayBackTitle(getResources().getString(R.string.line_detail));
    }

    @Override
    protected VisibleArea createVisibleArea() {
        // The second value adds the status bar and toolbar heights to the margin, and the fourth
        // adds the same 315 dp panel height that setMapCenter uses.
        return new VisibleArea(
                DisplayUtils.sMapVisibleMargin,
                DisplayUtils.sStatusBarHeight + DisplayUtils.sToolbarHeight + DisplayUtils.sMapVisibleMargin,
                DisplayUtils.sMapVisibleMargin,
                DisplayUtils.dip2px(getActivity(), 315) + DisplayUtils.sMapVisibleMargin);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorite:
                // Favorites toggle by existence under type 0 and the current direction's line id,
                // so each direction of a line is favorited separately.
                boolean exist = FavoriteDb.checkFavoriteExist(0, mCurrentLineId);
                if (!exist) {
                    StatService.onEvent(getActivity(), "XB-004", getActivity().getString(R.string.string_xb_004));
                    FavoriteEntity entity = new FavoriteEntity();
                    entity.setUid(mCurrentLineId);
                    entity.setName(mLineParams.get(mCurrentTabPos).getLineName());
                    entity.setType(0);    // 默认0
                    // The current time in milliseconds serves as the new favorite's id.
                    entity.setFavoriteId(String.valueOf(System.currentTimeMillis()));
                    entity.setShouldAdd(true);
                    entity.setCityCode(Constant.CITY_CODE);
                    entity.setLastQueryTime(DateUtils.getCurrentData());
                    entity.setMark(0);
                    FavoriteDb.addFavorite(entity);
                } else {
                    FavoriteDb.deleteFavorite(0, mCurrentLineId);
                }
                break;
            case R.id.notification:
                onNotificationEvent();
                break;
            case R.id.change_direct:
                // A reminder on this tab has to be cancelled before switching, so the switch goes
                // through confirmNotification, whose confirm action cancels and then switches.
                if (mNotifications.containsKey(mCurrentTabPos)) {
                    confirmNotification(R.string.sure_direct, R.string.cancel_direct, R.string.direct_content, SWITCH_DIRECT_TYPE);
                } else {
                    changeDirect();
                }
                break;
        }
    }

    /**
     * 控制切换方向的动作响应
     */
    private void changeDirect() {
        StatService.onEvent(getActivity(), "XB-006", getActivity().getString(R.string.string_xb_006));

        String lineId = "";

        // The tab tag tells which direction is shown: the forward id switches to the opposite one,
        // the opposite id switches back, and a missing tag means forward. Example: tag "12341"
        // with opposite "12340" loads "12340".
        LineParams param = mLineParams.get(mCurrentTabPos);
        TabLayout.Tab tab = mBinding.tabs.getTabAt(mCurrentTabPos);
        String tag = (String) tab.getTag();
        if (tag == null) {
            lineId = param.getPosLineId();
            tab.setTag(lineId);
        } else if (tag.equals(param.getPosLineId())) {
            lineId = param.getOppLineId();
            tab.setTag(lineId);
        } else if (tag.equals(param.getOppLineId())) {
            lineId = param.getPosLineId();
            tab.setTag(lineId);
        }

        load(lineId, "1");
    }

    /**
     * Realtime params and the adapter's line id are updated before the null check, so they follow
     * lineId even when no request is sent. The shown callers always pass "1" for stops.
     */
    private void load(final String lineId, String stops) {
        RealTimeDataHelper.getIns().setParams(lineId, Constant.CITY_CODE);

        if (mSiteAdapter != null) {
            mSiteAdapter.setLineId(lineId);
        }

        HashMap<String, String> params = new HashMap<>();
        if (lineId == null || stops == null)
            return;
        params.put("lineId", lineId);
        params.put("stop", stops);
        GetLineInfoRequest request = new GetLineInfoRequest(HttpUrls.QUERY_BY_LINE_ID,
                params, new DataRequest.DataResponseListener<GetLineInfo>() {
            @Override
            public void onSuccess(GetLineInfo response) {
                // Set before the isAdded check, so the current line id moves on even when the
                // fragment has left its activity and the UI is not touched.
                mCurrentLineId = lineId;
                // 清除数据
                mStops.clear();
                mStopNames.clear();

                SLineData[] ds = response.getData();
                // Only the first data entry is read.
                SLineData d = ds[0];   // 数据

                SLine sline = d.getLine();

                // The response can arrive after the fragment has left its activity, and getString
                // and view updates need it attached.
                if (isAdded()) {
                    mBinding.favorite.setChecked(FavoriteDb.checkFavoriteExist(0, lineId));
                    mBinding.directDesc.setText(getString(R.string.basic_line_des,
                            sline.getEs(), sline.getFt(), sline.getLt(), sline.getPr()));


                    SStop[] sStops = d.getStops();
                    List<SStop> ssList = Arrays.asList(sStops);
                    mStops.addAll(ssList);
                    // mStops and mStopNames stay index-aligned with the adapter's list; the
                    // picker's returned pos names mStopNames.get(pos) and reminds on
                    // mStops.get(pos).
                    saveStopNames(ssList);

                    mSiteAdapter.add(ssList);

                    // Reminders index into mStops, so the toggle is enabled here, once the list is
                    // filled.
                    mBinding.notification.setEnabled(true);

                    // 找出对应展开的index
                    mSelectPos = findExpandIndex(ssList);
                    // mNearSitePos takes the same matched index.
                    mNearSitePos = mSelectPos;
                    int index = mSelectPos;
                    mSiteAdapter.resetExpandLayout(index);
                    if (-1 != index) {
                        mBinding.recyclerView.scrollToPosition(index);
                    }

                    // Overlays are rebuilt in this order: clear the map, hand the manager the new
                    // points and stops, draw the polyline and markers around mSelectPos, then fit
                    // the camera to the valid coordinates.
                    MapCommon.clear();
                    mDetailCoverManager.updateLatLngs(ssList);
                    mDetailCoverManager.updateStops(ssList);
                    mDetailCoverManager.drawPolyLine(mSelectPos);
                    mDetailCoverManager.addMarkers(mSelectPos);
                    changeCamera(mDetailCoverManager.getValidLanLngs(ssList));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtils.e("GetLineInfoRequest", "errorMsg=" + errorMsg);
            }
        });

        // Each load first calls removeTask with REQUEST_TAG, the tag this request also carries,
        // and then queues it.
        request.setTag(REQUEST_TAG);
        NetManager.getIns().removeTask(REQUEST_TAG);
        NetManager.getIns().addTask(request);
    }

    /**
     * Names are appended in stop order and become the entries of the reminder picker's wheel.
     */
    private void saveStopNames(List<SStop> ssList) {
        for (SStop ss : ssList) {
            mStopNames.add(ss.getN());
        }
    }


    protected void setTab() {
        // Selected and unselected text colors are the same, so selection is not shown by text
        // color.
        mBinding.tabs.setTabTextColors(getResources().getColor(R.color.my_colorPrimary),
                getResources().getColor(R.color.my_colorPrimary));
        ReflectUtils.changeTabBg(mBinding.tabs, R.color.colorWhite);
    }


    /**
     * Returns the first stop whose id equals mStopId, or 0 when none does or mStopId is null.
     * Example: ids [a, b, c] with mStopId "b" give 1.
     */
    private int findExpandIndex(List<SStop> ssList) {
        int index = 0;
        for (int i = 0; i < ssList.size(); i++) {
            String id = ssList.get(i).getI();
            if (mStopId != null && mStopId.equals(id)) {
                index = i;
                break;
            }
        }
        return index;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // While hidden, the shared map stops calling this fragment and realtime loading pauses;
        // when shown again, the notifier is rebound before resuming.
        if (hidden) {
            MainUiModel.getIns().getAMap().setOnCameraChangeListener(null);
            RealTimeDataHelper.getIns().onPause();
        } else {
            MainUiModel.getIns().getAMap().setOnCameraChangeListener(this);
            RealTimeDataHelper.getIns().bindNotifier(this);
            RealTimeDataHelper.getIns().onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Only the overlays are redrawn around the tapped stop; the camera is not moved.
        mSelectPos = pos;
        MapCommon.clear();
        mDetailCoverManager.drawPolyLine(mSelectPos);
        mDetailCoverManager.addMarkers(mSelectPos);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A redraw happens only when the target is at least 200 m (AMap straight-line distance in
        // meters) from the last redraw point. Example: a 150 m pan returns early without updating
        // mCurrentLatLng, so a second 150 m pan in the same direction, now 300 m away, does
        // redraw.
        if (cameraPosition.target != null && cameraPosition.target.equals(mCurrentLatLng)) {
            // 位置未变化，无需重绘
        } else {
            if (mCurrentLatLng != null) {
                if (AMapUtils.calculateLineDistance(mCurrentLatLng, cameraPosition.target) < 200) {
                    // 不予理会
                    return;
                }
            }
            mCurrentLatLng = cameraPosition.target;

            MapCommon.clear();
            mDetailCoverManager.drawPolyLine(mSelectPos);
            mDetailCoverManager.addMarkers(mSelectPos);
        }
    }

    private void onNotificationEvent() {
        // isChecked is read as the state after the tap: unchecked cancels this tab's reminder, and
        // checked opens the stop picker.
        boolean isChecked = mBinding.notification.isChecked();

        if (!isChecked) {
            remindNotification(-1, true);
            Toast.makeText(getActivity(), "已取消提醒", Toast.LENGTH_SHORT).show();
        } else {
            // Reset to unchecked, so the toggle ends up checked only through onFinished.
            mBinding.notification.setChecked(false);
            SlideUpWheelPicker pickerremindDialog = new SlideUpWheelPicker(getActivity(), getString(R.string.car_reminder));
            pickerremindDialog.setWheelPickerData(mStopNames);
            // The picker starts at mSelectPos; the pos it returns indexes both mStopNames and
            // mStops.
            pickerremindDialog.setSelectedItemPosition(mSelectPos);
            pickerremindDialog.setiSlideUpWheelPickerListener(new ISlideUpWheelPickerListener() {
                @Override
                public void onFinished(String data, int pos) {
                    mBinding.notification.setChecked(true);
                    remindNotification(pos, false);

                    // The stops in the message match the stopNum sent in remindNotification.
                    int stopNum = SharePreferenceUtils.getIns().getChosenNumber("smartbus.arrival.remind.advance", R.array.advance_remind);
                    String message = "系统将在" + mLineParams.get(mCurrentTabPos).getLineName() + "路还有" + stopNum + "站抵达" + mStopNames.get(pos) + "站时提醒您";
                    CustomToast.showToast(getActivity(), message);
                }
            });
        }
    }

    /**
     * posItem is read only when shouldCancel is false; callers pass -1 together with a cancel.
     * Each request stands for the whole list: when adding, it holds every tab's reminder, the new
     * one included. When cancelling, it holds the reminders of the other tabs that remain, which
     * may be an empty array.
     */
    private void remindNotification(int posItem, boolean shouldCancel) {
        StatService.onEvent(getActivity(), "XB-005", getActivity().getString(R.string.string_xb_005));

        HashMap<String, String> param = new HashMap<>();
        JsonArray array = new JsonArray();

        if (!shouldCancel) {
            JsonObject object = new JsonObject();
            object.addProperty("lineId", mCurrentLineId);
            object.addProperty("stopId", mStops.get(posItem).getI());
            object.addProperty("stopNum", SharePreferenceUtils.getIns().getChosenNumber("smartbus.arrival.remind.advance", R.array.advance_remind));
            // Keyed by tab, so adding on a tab that already has a reminder replaces it. Example:
            // with reminders on tabs 0 and 1, adding again on tab 1 sends two objects, tab 0's and
            // the new one.
            mNotifications.put(mCurrentTabPos, object);
            for (JsonObject o : mNotifications.values()) {
                array.add(o);
            }
        }

        // In that example, cancelling on tab 1 sends only tab 0's object.
        if (shouldCancel && mNotifications.containsKey(mCurrentTabPos)) {
            mNotifications.remove(mCurrentTabPos);
            for (JsonObject o : mNotifications.values()) {
                array.add(o);
            }
        }

        // The push alias goes in as userId, and the reminders go as one JSON array string.
        param.put("userId", BusApp.get().getPushAlias());
        param.put("reminds", array.toString());
        NetManager.getIns().addTask(new RemindRequest(HttpUrls.NOTIFICATION,
                param, new DataRequest.DataResponseListener<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                Log.e("BERTHAHA", "result=" + response);
            }

            @Override
            public void onFail(String error) {
            }
        }));
    }


    /**
     * Builds a two-button dialog that can't be dismissed with back, using the given texts;
     * confirming runs the action chosen by what.
     */
    private void confirmNotification(int strRes, int cancelRes, int content, int what) {
        BackTipDialog dialog = new BackTipDialog(this.getActivity(), R.style.LoginDialog);
        dialog.setCancelable(false);

        dialog.setContent(content);
        dialog.setConfirmButtonText(getResources().getString(strRes));
        dialog.setCancelButtonText(getResources().getString(cancelRes));

        dialog.setBackListener(new BackTipDialog.BackListener() {
            @Override
            public void back() {
                // For a direction switch, the reminder is cancelled before changeDirect loads the
                // other direction, and the toggle is unchecked afterwards.
                if (what == SWITCH_DIRECT_TYPE) {
                    /*切换方向，同步取消所有提醒*/
                    remindNotification(-1, true);
                    changeDirect();
                    mBinding.notification.setChecked(false);
                } else if (what == EXIT_TYPE) {
                    // 同步取消所有的提醒: with the map emptied first, an empty list is sent, and the
                    // second onBack call skips the dialog and goes to super.onBack.
                    mNotifications.clear();
                    remindNotification(-1, true);
                    onBack();
                }
            }
        });
    }


    @Override
    public boolean onBack() {
        // Returns true while reminders exist, after building the exit dialog, so back is handled
        // here; otherwise the base class decides.
        boolean shouldGoBack = false;
        if (mNotifications.size() > 0) {
            confirmNotification(R.string.sure_exit, R.string.cancel_direct, R.string.exit_content, EXIT_TYPE);
            shouldGoBack = true;
        } else {
            shouldGoBack = super.onBack();
        }
        return shouldGoBack;
    }

    @Override
    public void notifyUpdate() {
        // Posting through a view runs the refresh on the UI thread, whatever thread calls
        // notifyUpdate.
        mBinding.tabs.post(new Runnable() {
            @Override
            public void run() {
                mSiteAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void restoreMap() {
        // After the base class restores the map, the polyline and markers are drawn again around
        // mSelectPos.
        super.restoreMap();
        mDetailCoverManager.drawPolyLine(mSelectPos);
        mDetailCoverManager.addMarkers(mSelectPos);
    }

    private TabLayout.OnTabSelectedListener mListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Overlays of the previous tab are cleared before its replacement loads.
            MapCommon.clear();

            // The position is recorded first because the favorite check, the notification toggle
            // and load all read state for it. The tag keeps the direction last shown, so returning
            // to a tab reloads that direction rather than always the forward one.
            mCurrentTabPos = tab.getPosition();
            LineParams param = mLineParams.get(mCurrentTabPos);

            String lineId = (String) tab.getTag();
            if (null == lineId) {
                lineId = param.getPosLineId();
                tab.setTag(lineId);
            }

            boolean checked = FavoriteDb.checkFavoriteExist(0, lineId);
            mBinding.favorite.setChecked(checked);

            // The toggle mirrors whether this tab holds a reminder in mNotifications.
            if (mNotifications.size() > 0 && mNotifications.containsKey(mCurrentTabPos)) {
                mBinding.notification.setChecked(true);
            } else {
                mBinding.notification.setChecked(false);
            }


            load(lineId, "1");
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Source tag handed to the adapter; subclasses can return a different one.
     */
    protected String createFromTag() {
        return "e_detail";
    }

}
