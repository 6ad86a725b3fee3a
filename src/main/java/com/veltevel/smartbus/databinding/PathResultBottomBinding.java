/*
 * Binds a layout whose only mapped view is its root CardView. With no child ids there is no id
 * table, so mapBindings fills a one-slot array holding the root. It keeps one dirty flag under the
 * object's lock: the constructor sets it through invalidateAll, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevel.smartbus.R;

public class PathResultBottomBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child id is mapped, so the bindings array holds only the root.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final CardView cardView;
    /**
     * Has every bit set at first; the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public PathResultBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a one-element array; slot 0 is the root, which must be a CardView for the cast to
        // succeed.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        setRootTag(root);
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

    /**
     * Always returns false, as there are no variables to set.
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
     * Clears the flag under the lock; there are no expressions to evaluate, so the view is left
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PathResultBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PathResultBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PathResultBottomBinding>inflate(inflater, R.layout.path_result_bottom, root, attachToRoot, bindingComponent);
    }
    public static PathResultBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent, and passes the result through the tag check in bind.
     */
    public static PathResultBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.path_result_bottom, null, false), bindingComponent);
    }
    public static PathResultBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's tag, including a view with no tag, by
     * throwing a RuntimeException.
     */
    public static PathResultBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/path_result_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PathResultBottomBinding(bindingComponent, view);
    }
}
