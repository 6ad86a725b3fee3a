/*
 * Wraps the modify_password layout so callers reach its toolbar, back button, title, current-phone
 * text and modify-password button through typed final fields instead of repeated view lookups. The
 * static inflate and bind factories either inflate the layout or take an existing root, check the
 * root's tag, then call the constructor. The constructor maps the view tree once into an index
 * array and casts each slot to its field. No variables or observable fields are bound, so the
 * dirty-flag methods only record whether a rebind request is still pending.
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

public class ModifyPasswordBinding extends ViewDataBinding {
    /**
     * This layout includes no sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
     * five ids fill slots 1 through 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_tile, 1);
        sViewsWithIds.put(R.id.t_back, 2);
        sViewsWithIds.put(R.id.t_title, 3);
        sViewsWithIds.put(R.id.current_phone, 4);
        sViewsWithIds.put(R.id.modify_password, 5);
    }
    // views
    @NonNull
    public final AppCompatTextView currentPhone;
    /**
     * Filled from slot 0 of the bindings array and kept private, unlike the id-mapped views.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AppCompatButton modifyPassword;
    @NonNull
    public final AppCompatImageButton tBack;
    @NonNull
    public final AppCompatTextView tTitle;
    @NonNull
    public final Toolbar toolbarTile;

    public ModifyPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root slot plus the five registered ids. Adding an id mapped to slot 6
        // needs this count raised to 7, or that index falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.currentPhone = (AppCompatTextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.modifyPassword = (AppCompatButton) bindings[5];
        this.tBack = (AppCompatImageButton) bindings[2];
        this.tTitle = (AppCompatTextView) bindings[3];
        this.toolbarTile = (Toolbar) bindings[1];
        // Tags the root with this binding so DataBindingUtil can later find the binding from the
        // view.
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag and has no variable behind it; setting it just marks the
                // whole binding as needing one pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id because this layout declares no variables, so the caller learns
     * the value was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so no field change can ever ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses, so a concurrent
        // invalidation either lands before the clear or survives it.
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
    public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. For example, inflate(inflater, parent, false) in a
        // list adapter returns a binding whose root takes its layout params from parent but is not
        // yet attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root when attachToRoot is true and returns the
        // binding, which is cast to this type.
        return (ModifyPasswordBinding)DataBindingUtil.<ModifyPasswordBinding>inflate(inflater, com.veltevel.smartbus.R.layout.modify_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params until
        // it is added somewhere.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.modify_password, null, false), bindingComponent);
    }
    @NonNull
    public static ModifyPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModifyPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails this equals check and throws
        // before any field is cast.
        if (!"layout/modify_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ModifyPasswordBinding(bindingComponent, view);
    }
}
