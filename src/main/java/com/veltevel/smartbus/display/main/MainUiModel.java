/*
 * Process-wide singleton holding the home screen's observable visibility flags and title, plus the
 * current map and home fragment, so components without a reference to MainContentFragment can read
 * them and request card changes. The fragment registers itself as the card listener when its UI is
 * ready and clears it when the UI is destroyed; switchContent and expandBackHotSpots forward to
 * that listener.
 */
package com.veltevel.smartbus.display.main;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.amap.api.maps.AMap;

/**
 * 首页面的状态控制器 用于对card切换的控制 ViewModel不适合跨组件
 * 利用单例或 setArgument的方式实现   优先选择单例
 */
public class MainUiModel {
    private  MainContentFragment mMainContentFragment;
    private int mainTabSelectIndex;

    //控制主要的view 状态
    //默认显示主页
    public final ObservableBoolean showMain = new ObservableBoolean(true);
    //默认不显示返回控件
    public final ObservableBoolean showBack = new ObservableBoolean(false);
    // 默认不显示 二级title back
    public final ObservableBoolean showTitleBack = new ObservableBoolean(false);
    //默认显示 工具箱布局
    public final ObservableBoolean showToolLayout = new ObservableBoolean(true);

    public final ObservableField<String> title = new ObservableField<>();

    private IUpdateCardListener mUpdateCardListener;
    private AMap aMap;

    private MainUiModel(){}

    public static MainUiModel getIns() {
            return Holder.sIns;
    }

    public void setUpdateCardListener(IUpdateCardListener cardListener) {
        this.mUpdateCardListener = cardListener;
    }

    /**
     * The listener is used without a null check, so this must only be called while a fragment is
     * registered.
     */
    public void switchContent(String fromHomeTag, String toHomeTag, Bundle args, boolean backPress) {
        mUpdateCardListener.switchContent(fromHomeTag, toHomeTag, args, backPress);
    }

    public void expandBackHotSpots() {
        mUpdateCardListener.expandBackHotSpots();
    }

    public AMap getAMap() {
        return aMap;
    }

    public void setAMap(AMap aMap) {
        this.aMap = aMap;
    }

    public MainContentFragment getmMainContentFragment() {
        return mMainContentFragment;
    }

    public void setmMainContentFragment(MainContentFragment mMainContentFragment) {
        this.mMainContentFragment = mMainContentFragment;
    }

    /**
     * SingleMode
     */
    private static class Holder {
        /**
         * Created when Holder is first touched, which the JVM does once under class
         * initialization, so getIns needs no locking.
         */
        static MainUiModel sIns = new MainUiModel();
    }
}
