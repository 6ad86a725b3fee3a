/*
 * Wraps the activity_check_record layout, where the only mapped view is the root RelativeLayout,
 * because there is no view-id table and mapBindings gets one slot. Dirty state lives in
 * mDirtyFlags and is read and written under the instance lock. Any nonzero value means pending,
 * and executeBindings resets it to 0. Instances come from the inflate overloads or from bind,
 * which checks the root tag.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.usercenter.check.CheckViewModel;

public class ActivityCheckRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings records no id-keyed views and the array holds only the root at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set, so a fresh binding reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityCheckRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 2; hasPendingBindings treats any nonzero value as pending.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only BR.viewModel is reported as handled; every other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(CheckViewModel viewModel) {
    }

    public CheckViewModel getViewModel() {
        return null;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is applied to views; the call only takes and clears the flag under the lock.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityCheckRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCheckRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCheckRecordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_check_record, root, attachToRoot, bindingComponent);
    }

    public static ActivityCheckRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then calls bind, so the tag check refuses a view from another
     * layout.
     */
    public static ActivityCheckRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_check_record, null, false), bindingComponent);
    }

    public static ActivityCheckRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view tagged "layout/activity_check_record_0" is accepted; anything else throws a
     * RuntimeException naming the found tag.
     */
    public static ActivityCheckRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_check_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCheckRecordBinding(bindingComponent, view);
        }
    }

    static {
        // Static initializers run in text order, so this block sets sIncludes before any
        // constructor can pass it to mapBindings.
        sIncludes = null;
    }
}
