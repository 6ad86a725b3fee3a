/*
 * Wraps an inflated search_item view tree and exposes the root LinearLayout, two ImageViews and a
 * TextView as public fields. The id map puts icon, text and searchNavi in slots 1 to 3, and the
 * root takes slot 0. Inflation goes through DataBindingUtil or through inflate then bind, which
 * checks the root tag. The dirty flag marks a pending rebind until executeBindings clears it, and
 * no values are bound.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevel.smartbus.R;

/**
 * Holds typed references to the views of the search_item layout: one search result row.
 */
public class SearchItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Here text takes slot 2 and searchNavi takes slot 3. The constructor's casts depend on
        // these numbers.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.searchNavi, 3);
    }
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final ImageView searchNavi;
    @NonNull
    public final TextView text;

    public SearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        // Slot 0 is always the root, so searchLayout is the root view itself and must be a
        // LinearLayout.
        this.searchLayout = (LinearLayout) bindings[0];
        this.searchNavi = (ImageView) bindings[3];
        this.text = (TextView) bindings[2];
        // This runs after all fields are set, so a binding found through the root tag is complete.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers everything, so 0x1 marks the binding fully dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is locked so it sees resets made on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // No variables are declared, so every id gives false.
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
            // This clears the pending state, so hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching it only when
        // attachToRoot is true.
        return (SearchItemBinding)DataBindingUtil.<SearchItemBinding>inflate(inflater, com.veltevel.smartbus.R.layout.search_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, and bind then validates its root tag.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.search_item, null, false), bindingComponent);
    }
    @NonNull
    public static SearchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged with this exact string, including one with no tag, by
        // throwing a RuntimeException.
        if (!"layout/search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchItemBinding(bindingComponent, view);
    }
}
