/*
 * Wraps an inflated activity_subway view tree and exposes its toolbar, back image button, title
 * text and WebView as public fields. The static id map assigns slots 1 to 4, and the constructor
 * casts each slot to its view type. The root LinearLayout is kept privately in slot 0.
 * Construction tags the root and sets the dirty flag; executeBindings only clears it, and
 * setVariable accepts nothing.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.veltevel.smartbus.R;

/**
 * Holds typed references to the views of the activity_subway layout: the subway page: title bar and
 * web view.
 */
public class ActivitySubwayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the casts in the constructor. toolbar_tile at 1 becomes
        // toolbarTile, and webview at 4 becomes the WebView field.
        sViewsWithIds.put(R.id.toolbar_tile, 1);
        sViewsWithIds.put(R.id.t_back, 2);
        sViewsWithIds.put(R.id.t_title, 3);
        sViewsWithIds.put(R.id.webview, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AppCompatImageButton tBack;
    @NonNull
    public final AppCompatTextView tTitle;
    @NonNull
    public final Toolbar toolbarTile;
    @NonNull
    public final WebView webview;

    public ActivitySubwayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root slot 0 plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.tBack = (AppCompatImageButton) bindings[2];
        this.tTitle = (AppCompatTextView) bindings[3];
        this.toolbarTile = (Toolbar) bindings[1];
        // The cast requires the view with that id to be a WebView or a subclass of it, or
        // construction throws ClassCastException.
        this.webview = (WebView) bindings[4];
        // This is done after all fields are set, so a lookup through the root tag finds a fully
        // built binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the bit and then requesting a rebind means hasPendingBindings stays true
                // until the scheduled executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // No variables exist, so every id gives false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting in one synchronized block keeps a concurrent invalidateAll
            // from being lost halfway between the two steps.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivitySubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflating and attaching, and builds the binding for this layout
        // itself.
        return (ActivitySubwayBinding)DataBindingUtil.<ActivitySubwayBinding>inflate(inflater, com.veltevel.smartbus.R.layout.activity_subway, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubwayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent here, so the tag check in bind is the only guard that the layout
        // matches.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.activity_subway, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySubwayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySubwayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout has a different tag and is rejected here with its
        // tag in the message.
        if (!"layout/activity_subway_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySubwayBinding(bindingComponent, view);
    }
}
