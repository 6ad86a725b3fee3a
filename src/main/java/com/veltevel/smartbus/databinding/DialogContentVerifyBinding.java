/*
 * Wraps an inflated dialog_content_verify view tree, exposing a TextView and a VerifyCodeView as
 * public fields, with the root LinearLayout held privately. The id map puts these two views in
 * slots 1 and 2 of the mapped array, and the constructor casts them into fields. Inflation runs
 * either through DataBindingUtil or through inflate then bind, which rejects a view without the
 * expected root tag. Dirty-flag handling only tracks whether a rebind is pending; no values are
 * pushed into the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.view.VerifyCodeView;

/**
 * Holds typed references to the views of the dialog_content_verify layout: the code entry shown
 * inside the login dialog.
 */
public class DialogContentVerifyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // verify_msg takes slot 1 and code takes slot 2. Slot 0 always holds the root.
        sViewsWithIds.put(R.id.verify_msg, 1);
        sViewsWithIds.put(R.id.code, 2);
    }
    // views
    @NonNull
    public final VerifyCodeView code;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView verifyMsg;

    public DialogContentVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The slot must hold a VerifyCodeView or a subclass of it, or this cast throws
        // ClassCastException.
        this.code = (VerifyCodeView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.verifyMsg = (TextView) bindings[1];
        setRootTag(root);
        // This marks the binding dirty once, so the first frame runs executeBindings and clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x1 is the only flag bit this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is locked to match the writers in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // There are no variables, so false is returned for every id.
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
            // After this reset, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static DialogContentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogContentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaching follows attachToRoot when a parent is given.
        return (DialogContentVerifyBinding)DataBindingUtil.<DialogContentVerifyBinding>inflate(inflater, com.veltevel.smartbus.R.layout.dialog_content_verify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogContentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogContentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached and then validated by bind before the binding is built.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.dialog_content_verify, null, false), bindingComponent);
    }
    @NonNull
    public static DialogContentVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogContentVerifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag, or a RuntimeException is thrown that quotes the tag
        // it found.
        if (!"layout/dialog_content_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogContentVerifyBinding(bindingComponent, view);
    }
}
