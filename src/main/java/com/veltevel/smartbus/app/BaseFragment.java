/*
 * Base for fragments whose layout is bound to a view model. onCreateView inflates the layout named
 * by getResLayout, gets the model from createModel and hands it to the layout's viewModel
 * variable. onActivityCreated then calls onUiReady, so mBinding and mViewModel are both set by the
 * time a subclass uses them. On teardown, onDestroyView runs the base class first, then
 * onUiDestroy, and destroys the model last.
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

import com.veltevel.smartbus.BR;

/**
 * 带ViewModel的fragment基类
 */
public abstract class BaseFragment<T extends ViewDataBinding, M extends IViewModel> extends Fragment {
    protected T mBinding;
    protected M mViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container, not this method.
        mBinding = DataBindingUtil.inflate(inflater, getResLayout(), container, false);
        mViewModel = createModel();
        mBinding.setVariable(BR.viewModel, mViewModel);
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
        // A null model from createModel is skipped rather than destroyed.
        if (mViewModel != null) {
            mViewModel.destroy();
        }
    }

    protected abstract int getResLayout();

    /**
     * 创建UI层需要的ViewModel
     */
    protected abstract M createModel();

    /***
     * 准备完毕
     */
    protected abstract void onUiReady(Bundle savedInstanceState);

    protected abstract void onUiDestroy();
}
