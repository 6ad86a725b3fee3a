/*
 * Holds references to the views of the global search header: a row layout with an icon and a
 * current-address text. It has no variables, so executeBindings only clears the single dirty bit
 * the constructor sets. Callers work with the three public view fields directly.
 */
package com.veltevel.smartbus.databinding;

import com.veltevel.smartbus.R;

public class GlobalSearchHeaderBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Finds the three child views by id as slots 1 to 3; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.curr_address_layout, 1);
        sViewsWithIds.put(R.id.cur_icon, 2);
        sViewsWithIds.put(R.id.curr_address, 3);
    }
    // views
    public final android.support.v7.widget.AppCompatImageView curIcon;
    public final android.support.v7.widget.AppCompatTextView currAddress;
    public final android.widget.RelativeLayout currAddressLayout;
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public GlobalSearchHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Allocates 4 slots: the root plus three ids. The root must be a LinearLayout for its cast
        // to succeed.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.curIcon = ((android.support.v7.widget.AppCompatImageView) bindings[2]);
        this.currAddress = ((android.support.v7.widget.AppCompatTextView) bindings[3]);
        this.currAddressLayout = ((android.widget.RelativeLayout) bindings[1]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1, the only flag; it schedules a pass that writes nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true only until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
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
        synchronized(this) {
            // Clearing the flags is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static GlobalSearchHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GlobalSearchHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies layout params; attachToRoot decides whether the view is attached.
        return android.databinding.DataBindingUtil.<GlobalSearchHeaderBinding>inflate(inflater, com.veltevel.smartbus.R.layout.global_search_header, root, attachToRoot, bindingComponent);
    }
    public static GlobalSearchHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GlobalSearchHeaderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the tag through bind.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.global_search_header, null, false), bindingComponent);
    }
    public static GlobalSearchHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GlobalSearchHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's throws before any view is cast.
        if (!"layout/global_search_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GlobalSearchHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
