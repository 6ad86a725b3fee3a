/*
 * Base activity for screens that bind a view model. setMyContentView inflates the layout through
 * data binding, creates the view model, binds it to the viewModel variable and then calls
 * onUiReady. Each resume calls StationPushTipManager.showTip and reports to StatService. On
 * destroy, the subclass hook runs before the view model is destroyed.
 */
package com.veltevel.smartbus.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.func.push.StationPushTipManager;

/**
 * UI基类
 */
public abstract class BaseActivity<T extends ViewDataBinding, M extends IViewModel> extends AppCompatActivity {
    protected T mBinding;
    protected M mViewModel;

    /**
     * 设置布局资源
     */
    protected void setMyContentView(@LayoutRes int layoutResID) {
        mBinding = DataBindingUtil.setContentView(this, layoutResID);
        // The view model is created only after the binding exists, and onUiReady runs last so
        // subclasses see both mBinding and mViewModel set.
        mViewModel = createViewModel();
        mBinding.setVariable(BR.viewModel, mViewModel);
        onUiReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onUiDestroy();
        // mViewModel stays null if setMyContentView was never called, and destroy is then skipped.
        if (mViewModel != null) {
            mViewModel.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StationPushTipManager.showTip(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 创建UI层需要的ViewModel
     */
    protected abstract M createViewModel();

    /**
     * UI准备完毕
     */
    protected abstract void onUiReady();

    /**
     * UI销毁
     */
    protected abstract void onUiDestroy();
}
