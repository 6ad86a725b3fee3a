/*
 * Gives one screen typed access to its tabs, direction text, direction check box, two FavCheckBox
 * toggles, bottom bar and RecyclerView. The constructor locates the views once through the id
 * table and stores them in final fields; the root FrameLayout stays private. After that only the
 * dirty flag changes: invalidateAll sets it and requests a rebind, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock. The layout binds no variables or
 * observable fields, so setVariable and onFieldChange always return false.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.view.FavCheckBox;

public class SiteDetailLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps eight child ids to slots 1 to 8; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.direct_desc, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.favorite, 5);
        sViewsWithIds.put(R.id.notification, 6);
        sViewsWithIds.put(R.id.change_direct, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public final LinearLayout bottomLayout;
    public final AppCompatCheckBox changeDirect;
    public final AppCompatTextView directDesc;
    /**
     * favorite and notification share the FavCheckBox type and are filled from slots 5 and 6.
     */
    public final FavCheckBox favorite;
    public final View line;
    public final FavCheckBox notification;
    public final RecyclerView recyclerView;
    public final TabLayout tabs;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    public SiteDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds nine slots in total. If an id disappears from the layout, its slot stays null; if
        // a view's type changes, the matching cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[4];
        this.changeDirect = (AppCompatCheckBox) bindings[7];
        this.directDesc = (AppCompatTextView) bindings[3];
        this.favorite = (FavCheckBox) bindings[5];
        this.line = (View) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.notification = (FavCheckBox) bindings[6];
        this.recyclerView = (RecyclerView) bindings[8];
        this.tabs = (TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1 under the lock, so a concurrent executeBindings sees either the old or
     * the new value, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains, which holds from construction until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids exist for this layout, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flag in one locked step, so an invalidateAll that arrives afterwards is
     * not lost; no views are updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SiteDetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SiteDetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SiteDetailLayoutBinding>inflate(inflater, R.layout.site_detail_layout, root, attachToRoot, bindingComponent);
    }
    public static SiteDetailLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the view comes back detached, then passes it through the tag
     * check in bind.
     */
    public static SiteDetailLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.site_detail_layout, null, false), bindingComponent);
    }
    public static SiteDetailLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged as the root of this layout passes. Any other tag, or none, throws a
     * RuntimeException before a binding is built.
     */
    public static SiteDetailLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/site_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SiteDetailLayoutBinding(bindingComponent, view);
    }
}
