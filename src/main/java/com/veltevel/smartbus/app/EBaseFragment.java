/*
 * Base for fragments that need only a bound layout and no view model. onCreateView inflates the
 * layout named by getResLayout without attaching it and returns its root. onActivityCreated then
 * calls onUiReady with mBinding already set, and onDestroyView calls onUiDestroy after the base
 * class has run.
 */
package com.veltevel.smartbus.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不需要ViewModel、不操作地图的fragment基类
 */
public abstract class EBaseFragment<T extends ViewDataBinding> extends Fragment {
    protected T mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getResLayout(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onUiReady(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onUiDestroy();
    }

    protected abstract int getResLayout();

    /***
     * 准备完毕
     */
    protected abstract void onUiReady(@Nullable Bundle savedInstanceState);

    protected abstract void onUiDestroy();
}
