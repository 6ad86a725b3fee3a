/*
 * Binds the check-record detail layout, capturing only its root RelativeLayout and no data, so a
 * rebind does nothing but reset the dirty flags. Instances come from the static inflate overloads,
 * which go through DataBindingUtil or through bind, and bind refuses any view whose tag is not the
 * expected layout tag. The constructor calls invalidateAll, so the first executeBindings pass runs
 * and sets mDirtyFlags to zero. After that, hasPendingBindings reports false until invalidateAll
 * is called again.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.usercenter.check.CheckRecordViewModel;

public class ActivityCheckRecordDetailBinding extends ViewDataBinding {
    
    /**
     * With no included layouts and no id map, mapBindings captures only the tagged root view, so
     * the bindings array needs a single slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityCheckRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.RelativeLayout) bindings[0]);
        // Stores this binding on the root view, so a later DataBindingUtil lookup on the same view
        // returns this instance instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
            // variable id of viewModel; accepted but not stored
            case BR.viewModel :
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(CheckRecordViewModel viewModel) {
    }
    public CheckRecordViewModel getViewModel() {
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a request made during this pass
            // sets fresh bits rather than being wiped out by the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityCheckRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCheckRecordDetailBinding)DataBindingUtil.<ActivityCheckRecordDetailBinding>inflate(inflater, R.layout.activity_check_record_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityCheckRecordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckRecordDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_check_record_detail, null, false), bindingComponent);
    }
    public static ActivityCheckRecordDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCheckRecordDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag, or none, and is refused
        // here with a RuntimeException naming the tag actually found.
        if (!"layout/activity_check_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckRecordDetailBinding(bindingComponent, view);
    }
}
