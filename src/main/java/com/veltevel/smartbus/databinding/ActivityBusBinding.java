/*
 * Binds the activity_bus layout. The drawer root, the content frame and the navigation view become
 * typed fields, and the layout's one variable, viewModel, can be set through setVariable or
 * setViewModel. No expression reads that variable, so storing it changes no view, and the
 * dirty-flag cycle only raises and clears the null flag.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.BusViewModel;

/**
 * Holds typed references to the views of the activity_bus layout: the main screen: the drawer, the
 * fragment container and the navigation view.
 */
public class ActivityBusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only content and nav_view are listed; the drawer needs no entry because, as the root, it
     * always lands in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }
    // views
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navView;
    // variables
    @Nullable
    private BusViewModel mViewModel;

    public ActivityBusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[1];
        // The root is the DrawerLayout, kept as a public field, so callers can reach the drawer
        // without casting getRoot().
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.navView = (NavigationView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2L, the null flag; bit 0x1L for viewModel stays clear, and no
                // expression depends on it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and turns false for any other id: BR.viewModel returns true, and any
        // other id returns false with the object ignored.
        boolean variableSet = true;
        // viewModel is the only variable of this layout
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not a BusViewModel; null passes
            // and clears the stored model.
            setViewModel((BusViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No expression reads the view model, so setting it schedules no rebind.
     */
    public void setViewModel(@Nullable BusViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public BusViewModel getViewModel() {
        // Returns the last model given, or null before any was set.
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // viewModel is not observed, so changes inside it never reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears every flag under the lock; with no expressions, nothing is written
            // to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates and binds in one step; attachToRoot true needs a non-null root.
        return (ActivityBusBinding)DataBindingUtil.<ActivityBusBinding>inflate(inflater, com.veltevel.smartbus.R.layout.activity_bus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.activity_bus, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from activity_bus, including one with no tag; the
        // message shows the tag that was found.
        if (!"layout/activity_bus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusBinding(bindingComponent, view);
    }
}
