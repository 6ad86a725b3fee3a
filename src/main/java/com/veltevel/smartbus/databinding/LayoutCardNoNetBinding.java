/*
 * Wraps the inflated layout_card_no_net layout in a typed object that exposes its root CardView.
 * The inflate overloads either go through DataBindingUtil or inflate directly and pass the root to
 * bind, which verifies the root tag before calling the constructor. The constructor maps one view,
 * tags the root and requests a first rebind. With no variables or observed fields, binding passes
 * only reset the dirty flag.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutCardNoNetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final CardView cardView;

    /**
     * All bits are set at first so hasPendingBindings is true until the first executeBindings
     * pass; invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutCardNoNetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot and no id table: bindings[0] is the root, cast to CardView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        setRootTag(root);
        // Schedules the first binding pass; nothing else in this class requests one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is refused and nothing is stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock is what makes hasPendingBindings report false after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCardNoNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCardNoNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutCardNoNetBinding)DataBindingUtil.<LayoutCardNoNetBinding>inflate(inflater, com.veltevel.smartbus.R.layout.layout_card_no_net, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCardNoNetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCardNoNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then routes through bind, so a layout with the wrong root
        // tag is rejected here too.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.layout_card_no_net, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCardNoNetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCardNoNetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; any other tag, including none,
        // throws RuntimeException naming the tag found.
        if (!"layout/layout_card_no_net_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCardNoNetBinding(bindingComponent, view);
    }
}
