/*
 * Exposes the two texts of path_detail_tab_layout, direct_desc and direct_content, together with
 * their LinearLayout root, as typed fields. The inflate factories inflate the layout and the bind
 * factories accept an existing view after a tag check; all of them end in the constructor. The
 * constructor maps the tree into a three-slot array and assigns each field from its slot. Because
 * nothing is data-bound, the dirty-flag methods only set and clear one pending flag.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevel.smartbus.R;

public class PathDetailTabLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only two ids are mapped, to slots 1 and 2; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.direct_desc, 1);
        sViewsWithIds.put(R.id.direct_content, 2);
    }
    // views
    @NonNull
    public final AppCompatTextView directContent;
    @NonNull
    public final AppCompatTextView directDesc;
    /**
     * The root LinearLayout from slot 0, exposed as a public field in this layout.
     */
    @NonNull
    public final LinearLayout pathTabLinearLayout;

    public PathDetailTabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus two ids; for example directDesc is mapped to slot 1, which is the
        // slot it is read from below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.directContent = (AppCompatTextView) bindings[2];
        this.directDesc = (AppCompatTextView) bindings[1];
        this.pathTabLinearLayout = (LinearLayout) bindings[0];
        // Links the root view back to this binding for later lookup.
        setRootTag(root);
        // Comes after the field assignments so the first rebind request finds them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and is not tied to any variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still owed, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so false comes back for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Same lock as invalidateAll, so clearing the flags cannot interleave with setting them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static PathDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. Passing a parent with attachToRoot false, as a tab view
        // often is, keeps that parent's layout params without attaching the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PathDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adds it to root if attachToRoot is true, and
        // returns it cast to this type.
        return (PathDetailTabLayoutBinding)DataBindingUtil.<PathDetailTabLayoutBinding>inflate(inflater, com.veltevel.smartbus.R.layout.path_detail_tab_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PathDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PathDetailTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is supplied, so the root has no layout params until placed in a container.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.path_detail_tab_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PathDetailTabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PathDetailTabLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's exact tag; any other tag, or none, throws before the
        // constructor runs.
        if (!"layout/path_detail_tab_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PathDetailTabLayoutBinding(bindingComponent, view);
    }
}
