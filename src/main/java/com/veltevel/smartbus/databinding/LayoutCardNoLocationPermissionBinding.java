/*
 * Wraps the inflated layout_card_no_location_permission layout in a typed object that exposes its
 * root CardView. The static inflate overloads either hand off to DataBindingUtil or inflate the
 * layout themselves and pass the root to bind, which checks the root's tag before constructing.
 * The constructor maps the single view, tags the root and marks the binding dirty. The layout
 * declares no variables and no observed fields, so setVariable rejects every id and
 * executeBindings only clears the dirty flag.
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

public class LayoutCardNoLocationPermissionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final CardView cardView;

    /**
     * Starts as -1 (all bits set) so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs; 0x1 is the only bit this class sets itself.
     */
    private long mDirtyFlags = -1L;

    public LayoutCardNoLocationPermissionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is mapped and there is no include or id table, so slot 0 is the root view
        // itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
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
            // Reading and zeroing the flags under the lock makes hasPendingBindings return false
            // afterward; no view depends on the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCardNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCardNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutCardNoLocationPermissionBinding)DataBindingUtil.<LayoutCardNoLocationPermissionBinding>inflate(inflater, com.veltevel.smartbus.R.layout.layout_card_no_location_permission, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCardNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCardNoLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then sends the root through bind so the tag
        // check still applies.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.layout_card_no_location_permission, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCardNoLocationPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCardNoLocationPermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string; a view from another layout, or one with no
        // tag, throws RuntimeException and the message shows the actual tag.
        if (!"layout/layout_card_no_location_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCardNoLocationPermissionBinding(bindingComponent, view);
    }
}
