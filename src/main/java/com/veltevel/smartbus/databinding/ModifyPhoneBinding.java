/*
 * Gives typed access to the views of the modify_phone layout: toolbar, back button, title,
 * current-phone text, a remaind_count text and the modify-phone button. Callers obtain an instance
 * through inflate, which inflates the layout, or through bind, which checks the tag on an existing
 * root. Either path ends in the constructor, which maps the tree into a seven-slot array and
 * assigns each field from its slot. With no variables to bind, invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear a single pending flag.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevel.smartbus.R;

public class ModifyPhoneBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot. Slot 0 holds the root, and the six ids take slots 1 to 6 in the order
     * they are put here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_tile, 1);
        sViewsWithIds.put(R.id.t_back, 2);
        sViewsWithIds.put(R.id.t_title, 3);
        sViewsWithIds.put(R.id.current_phone, 4);
        sViewsWithIds.put(R.id.remaind_count, 5);
        sViewsWithIds.put(R.id.modify_phone, 6);
    }
    // views
    @NonNull
    public final AppCompatTextView currentPhone;
    /**
     * Taken from slot 0 and private, so callers reach the root through the binding's root view
     * rather than a field.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AppCompatButton modifyPhone;
    @NonNull
    public final AppCompatTextView remaindCount;
    @NonNull
    public final AppCompatImageButton tBack;
    @NonNull
    public final AppCompatTextView tTitle;
    @NonNull
    public final Toolbar toolbarTile;

    public ModifyPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids. Each cast below must match its slot index, so
        // remaindCount reads slot 5 and modifyPhone reads slot 6, as mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.currentPhone = (AppCompatTextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.modifyPhone = (AppCompatButton) bindings[6];
        this.remaindCount = (AppCompatTextView) bindings[5];
        this.tBack = (AppCompatImageButton) bindings[2];
        this.tTitle = (AppCompatTextView) bindings[3];
        this.toolbarTile = (Toolbar) bindings[1];
        // Associates the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Called after all fields are assigned; it sets the one flag and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with 0x1, which is still nonzero and so
                // still pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist in this layout, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the superclass, so there is no field id for which
        // this should return true.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the lock on this, the same one invalidateAll holds, so the flags
        // are never read and cleared halfway through a concurrent update.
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
    public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component. For example, inflate(inflater,
        // container, false) gives a binding sized by container's layout params but not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and, when attachToRoot is true, adds the result
        // to root before returning it as this type.
        return (ModifyPhoneBinding)DataBindingUtil.<ModifyPhoneBinding>inflate(inflater, com.veltevel.smartbus.R.layout.modify_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated root has no layout params from a container until the
        // caller adds it.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.modify_phone, null, false), bindingComponent);
    }
    @NonNull
    public static ModifyPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares against a fixed tag string; a null tag or a tag from any other layout fails and
        // throws a RuntimeException naming the tag it found.
        if (!"layout/modify_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ModifyPhoneBinding(bindingComponent, view);
    }
}
