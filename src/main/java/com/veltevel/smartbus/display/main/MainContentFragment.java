/*
 * Hosts the home screen: a map, a two-tab bar and a bottom card area whose child fragments are
 * swapped by tag. It registers itself in the MainUiModel singleton when its UI is ready, so other
 * components can ask it for card switches, and clears that registration when the UI is destroyed.
 * Tab selections, search results from GlobalSearchActivity and the initial setup all end in
 * switchContent, which hides, shows, adds or removes children of R.id.bottomCard. Map lifecycle
 * calls are forwarded to both the map view and the MapCommon that init creates and binds to the
 * map.
 */
package com.veltevel.smartbus.display.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.BaseFragment;
import com.veltevel.smartbus.app.EBaseMapFragment;
import com.veltevel.smartbus.databinding.MainFragmentLayoutBinding;
import com.veltevel.smartbus.display.INavOp;
import com.veltevel.smartbus.display.Ui;
import com.veltevel.smartbus.display.login.ELoginButtonAction;
import com.veltevel.smartbus.display.login.LoginDialog;
import com.veltevel.smartbus.display.map.MapCommon;
import com.veltevel.smartbus.display.search.GlobalSearchActivity;
import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.display.search.model.BaseItem;
import com.veltevel.smartbus.display.search.model.StopItem;
import com.veltevel.smartbus.func.LogUtils;
import com.veltevel.smartbus.func.Plan;
import com.veltevel.smartbus.func.XFragmentManager;
import com.veltevel.smartbus.utils.ReflectUtils;
import com.veltevel.smartbus.utils.ViewUtils;

import java.util.Iterator;
import java.util.List;

/**
 * main Fragment
 */
public class MainContentFragment extends BaseFragment<MainFragmentLayoutBinding, MainViewModel> implements View.OnClickListener, TabLayout.OnTabSelectedListener, IUpdateCardListener {
    private static final String TAG = "MainContentFragment";
    /**
     * Request code for the global search; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int SEARCH = 100;
    private MapCommon mMapCommon;
    private AMap aMap;
    //当前选中的tab index ：0/1
    private int mTabIndex;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding.setUiModel(MainUiModel.getIns());//使用共享的UiModel
        //利用反射设置tab indicator 宽度  方便保持动画兼容问题
        ReflectUtils.setUpIndicatorWidth(mBinding.fucTab);
        // The map view receives onCreate with the saved state before init asks it for its AMap.
        mBinding.map.onCreate(savedInstanceState);
        init();
        return mBinding.getRoot();
    }

    @Override
    protected void onUiReady(Bundle state) {
        // Registering here lets MainUiModel.switchContent and expandBackHotSpots reach this
        // fragment; both use the listener directly, so they only work between this call and
        // onUiDestroy.
        MainUiModel.getIns().setUpdateCardListener(this);
        MainUiModel.getIns().setmMainContentFragment(this);
        //默认选中第一个tab
        switchContent("path_plain", "near_site", new Bundle(), false);
    }

    @Override
    protected void onUiDestroy() {
        // Clearing the singleton's references keeps it from holding this fragment once its views
        // are gone; the tab listener added in init is removed here too.
        MainUiModel.getIns().setUpdateCardListener(null);
        MainUiModel.getIns().setmMainContentFragment(null);
        mBinding.fucTab.removeOnTabSelectedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared map is cleared before the map view is destroyed, so readers of
        // MainUiModel.getAMap get null rather than a destroyed map.
        MainUiModel.getIns().setAMap(null);
        mBinding.map.onDestroy();
        mMapCommon.destroy();
    }

    @Override
    protected int getResLayout() {
        return R.layout.main_fragment_layout;
    }

    @Override
    protected MainViewModel createModel() {
        return new MainViewModel(this);
    }

    /**
     * 导航点击响应
     */
    public void showNav() {
        // Without a logged-in user the login dialog is shown instead of the drawer; otherwise the
        // hosting activity must implement INavOp.
        if (BusApp.get().getUserInfo() == null) {
            showLoginView();
        } else {
            ((INavOp) getActivity()).open();
        }
    }

    /**
     * 未登录时显示登录
     */
    public void showLoginView() {
        // Does nothing when a user is already present, so callers need not check first.
        if (BusApp.get().getUserInfo() == null) {
            LoginDialog loginDialog = new LoginDialog.Builder(getActivity()).create();
            loginDialog.initViewsWithAction(ELoginButtonAction.ACTION_CHECK_USER_EXIST);
            loginDialog.setTitle(getString(R.string.string_login));
            loginDialog.show();
        }
    }

    /**
     * 未实现
     */
    public void showMore() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing runs in the reverse order of onResume: MapCommon first, then the map view.
        mMapCommon.onPause();
        mBinding.map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.map.onResume();
        mMapCommon.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the map view's state is written into the outgoing bundle here.
        mBinding.map.onSaveInstanceState(outState);
    }

    private void init() {
        // aMap is fetched only once, but a fresh MapCommon is built on every call, bound to that
        // map and the activity, and the map is published to MainUiModel for other components.
        if (aMap == null) {
            aMap = mBinding.map.getMap();
        }
        mMapCommon = new MapCommon();
        MainUiModel.getIns().setAMap(aMap);
        mMapCommon.init(aMap, getActivity());
        mBinding.search.setOnClickListener(this);
        mBinding.fucTab.addOnTabSelectedListener(this);
        mBinding.back.setOnClickListener(this);
        mBinding.tBack.setOnClickListener(this);
        mBinding.locBt.setOnClickListener(this);
        mBinding.message.setOnClickListener(this);
        mBinding.subway.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.t_back:
            // Both back buttons delegate to the hosting activity, which must implement Ui.
            case R.id.back:
                ((Ui) getActivity()).back();
                break;
            case R.id.search:
                startGlobalSearch();
                break;
            case R.id.message:
                Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.subway:
                Intent subIntent = new Intent(getActivity(), SubwayActivity.class);
                startActivity(subIntent);
                break;
            case R.id.loc_bt:
                mMapCommon.locate();
                break;
            default:
                break;

        }
    }

    /**
     * 全局搜索
     */
    public void startGlobalSearch() {
        Intent intent = new Intent(getActivity(), GlobalSearchActivity.class);
        startActivityForResult(intent, SEARCH);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows near_site and hides path_plain, position 1 does the reverse; any other
        // position only updates mTabIndex, which fromTabTag reads later.
        int selectedPos = tab.getPosition();
        mTabIndex = selectedPos;
        if (selectedPos == 0) {
            switchContent("path_plain", "near_site", new Bundle(), false);
        } else if (selectedPos == 1) {
            switchContent("near_site", "path_plain", new Bundle(), false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Returns false as soon as a child's onBack reports that it handled the press, and true when
     * no child did or there are no children. Every child is cast to EBaseMapFragment, so each one
     * must be of that type.
     */
    public boolean onBackPressed() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                EBaseMapFragment f = (EBaseMapFragment) fragment;
                if (f != null) {
                    if (f.onBack()) {
                        //consume this event.
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Swaps cards in R.id.bottomCard by tag, committing one transaction per call.
     */
    @Override
    public void switchContent(String fromHomeTag, String toHomeTag, Bundle args, boolean backPress) {
        Fragment from = getChildFragmentManager().findFragmentByTag(fromHomeTag);
        Fragment to = getChildFragmentManager().findFragmentByTag(toHomeTag);
        LogUtils.e(TAG, "fromFragment:" + from + "toFragment:" + to);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Back mode removes the source card and shows the target, which must already exist because
        // it is not created here.
        if (backPress) {
            if (from != null) {
                transaction.remove(from);
            }
            transaction.show(to).commit();
        } else {
            // A missing target is created from its tag and given a bundle with the from and to
            // tags plus the caller's args; e.g. the first call from onUiReady finds neither
            // path_plain nor near_site, so it only adds a new near_site card.
            if (to == null) {
                to = XFragmentManager.newFragment(toHomeTag);
                Bundle fm2Args = createNewBundleParam(fromHomeTag, toHomeTag, args);
                to.setArguments(fm2Args);
                if (from == null) {
                    transaction.add(R.id.bottomCard, to, toHomeTag).commit();
                } else {
                    transaction.hide(from).add(R.id.bottomCard, to, toHomeTag).commit();
                }
            } else {
                // An existing target is shown again with its state kept, and the source is hidden
                // if it exists.
                if (from == null) {
                    transaction.show(to).commit();
                } else {
                    transaction.hide(from).show(to).commit();
                }
            }
        }
    }

    @Override
    public void expandBackHotSpots() {
        // Reached through MainUiModel.expandBackHotSpots by other components.
        ViewUtils.expandHotSpots(mBinding.toolbarTile, mBinding.tBack, 10, 14, 10, 30);
    }

    private Bundle createNewBundleParam(String fromHomeTag, String toHomeTag, Bundle args) {
        // The caller's args go under ext next to the from and to tags, so both tags travel with
        // the new card.
        Bundle bundle = new Bundle();
        bundle.putString("from", fromHomeTag);
        bundle.putString("to", toHomeTag);
        bundle.putBundle("ext", args);
        return bundle;
    }

    /**
     * 接收搜索结果的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data, another request code, no extras or no data item are ignored.
        if (data != null) {
            if (SEARCH == requestCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    final BaseItem item = (BaseItem) bundle.get("data");
                    if (item != null) {
                        Object o = bundle.get("isNavi");
                        // A missing isNavi extra counts as false.
                        boolean isNavi = o == null ? false : (boolean) o;
                        // The route plan or card switch is posted to the tab view's message queue,
                        // so it runs after this callback returns.
                        mBinding.fucTab.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isNavi) {
                                    //导航
                                    StopItem stop = (StopItem) item;
                                    new Plan(getActivity()).go(fromTabTag(), stop.getLatitude(), stop.getLongitude(), stop.getContent());
                                } else {
                                    // Otherwise the result bundle becomes the new card's ext args;
                                    // e.g. a LINE_TYPE item picked while tab 0 is selected
                                    // switches near_site to e_detail.
                                    switchContent(fromTabTag(), activityResultToTag(item), bundle, false);
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Maps the current tab to its card tag: 0 gives near_site and any other value gives
     * path_plain, matching what onTabSelected shows.
     */
    public String fromTabTag() {
        return mTabIndex == 0 ? "near_site" : "path_plain";
    }

    /**
     * 搜索结果转换为相应的tag
     */
    private String activityResultToTag(BaseItem item) {
        // Line results map to e_detail and site results to e_near_site; any other type returns the
        // empty string.
        String toTag = "";
        switch (item.getType()) {
            case Search.LINE_TYPE:
                toTag = "e_detail";
                break;
            case Search.SITE_TYPE:
                toTag = "e_near_site";
                break;
        }
        return toTag;
    }


}
