/*
 * Base activity for screens without a view model. setMyContentView creates a LoadingDialog and
 * binds the layout. Each resume calls StationPushTipManager.showTip; unlike BaseActivity, it
 * reports nothing to StatService.
 */
package com.veltevel.smartbus.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import com.veltevel.smartbus.func.push.StationPushTipManager;
import com.veltevel.smartbus.view.LoadingDialog;

/**
 * 不需要ViewModel的Activity基类
 */
public abstract class EBaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected T mBinding;
    protected LoadingDialog mLoadingDialog;

    /**
     * 设置布局资源
     */
    protected void setMyContentView(@LayoutRes int layoutResID) {
        // mLoadingDialog stays null until a subclass calls setMyContentView.
        mLoadingDialog = new LoadingDialog(this);
        mBinding = DataBindingUtil.setContentView(this, layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StationPushTipManager.showTip(this);
    }
}
