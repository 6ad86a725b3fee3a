/*
 * Gives direct typed references to the views of the about layout. The static table maps view ids
 * to slots in the array that mapBindings fills, and the constructor casts each slot to its field,
 * with slot 0 being the root LinearLayout. No variables are bound, so setVariable and
 * onFieldChange return false and executeBindings only clears the dirty flag. Callers get an
 * instance from the inflate overloads or from bind, which rejects a view whose tag is not the
 * about layout's.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltevel.smartbus.R;

public class AboutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. For example, R.id.contact_rel goes to slot 7, which the
     * constructor casts to contactRel.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout contactRel;
    public final AppCompatTextView currentVersion;
    public final RelativeLayout currentVersionRel;
    private final LinearLayout mboundView0;
    public final AppCompatImageButton tBack;
    public final AppCompatTextView tTitle;
    public final Toolbar toolbarTile;
    public final RelativeLayout verUpgradeRel;
    /**
     * Starts with all bits set, so a new binding reports pending work. invalidateAll then sets it
     * to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_tile, 1);
        sViewsWithIds.put(R.id.t_back, 2);
        sViewsWithIds.put(R.id.t_title, 3);
        sViewsWithIds.put(R.id.current_version_rel, 4);
        sViewsWithIds.put(R.id.current_version, 5);
        sViewsWithIds.put(R.id.ver_upgrade_rel, 6);
        sViewsWithIds.put(R.id.contact_rel, 7);
    }

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 covers slot 0 for the root plus the seven id slots, 1 to 7, from
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contactRel = (RelativeLayout) bindings[7];
        this.currentVersion = (AppCompatTextView) bindings[5];
        this.currentVersionRel = (RelativeLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.tBack = (AppCompatImageButton) bindings[2];
        this.tTitle = (AppCompatTextView) bindings[3];
        this.toolbarTile = (Toolbar) bindings[1];
        this.verUpgradeRel = (RelativeLayout) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // The flag is read and written under the instance lock, here and in hasPendingBindings and
        // executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing bound, running the bindings only resets the flag, so hasPendingBindings turns
     * false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AboutBinding) DataBindingUtil.inflate(inflater, R.layout.about, root, attachToRoot, bindingComponent);
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and goes through bind, so the root tag check applies on this path.
     */
    public static AboutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.about, null, false), bindingComponent);
    }

    public static AboutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the found tag when the view's tag is not "layout/about_0",
     * for instance a view of another layout or one with no tag.
     */
    public static AboutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AboutBinding(bindingComponent, view);
        }
    }
}
