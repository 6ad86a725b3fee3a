/*
 * Gives direct typed references to the views of the account_security layout: the toolbar with its
 * back button and title, the phone and password rows, and the phone text. The static table maps
 * view ids to slots in the array that mapBindings fills, and the constructor casts each slot to
 * its field, with slot 0 being the root LinearLayout. No variables are bound, so setVariable
 * returns false and executeBindings only clears the dirty flag. Instances come from the inflate
 * overloads or from bind, which rejects a view whose tag is not this layout's.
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

public class AccountSecurityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Example: R.id.phone_et maps to slot 5, which is read back as phoneEt, an AppCompatTextView.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    public final RelativeLayout modifyPassword;
    public final RelativeLayout modifyPhone;
    public final AppCompatTextView phoneEt;
    public final AppCompatImageButton tBack;
    public final AppCompatTextView tTitle;
    public final Toolbar toolbarTile;
    /**
     * All bits are set at creation, so hasPendingBindings is true until executeBindings resets the
     * flag to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_tile, 1);
        sViewsWithIds.put(R.id.t_back, 2);
        sViewsWithIds.put(R.id.t_title, 3);
        sViewsWithIds.put(R.id.modify_phone, 4);
        sViewsWithIds.put(R.id.phone_et, 5);
        sViewsWithIds.put(R.id.modify_password, 6);
    }

    public AccountSecurityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six id slots, 1 to 6.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.modifyPassword = (RelativeLayout) bindings[6];
        this.modifyPhone = (RelativeLayout) bindings[4];
        this.phoneEt = (AppCompatTextView) bindings[5];
        this.tBack = (AppCompatImageButton) bindings[2];
        this.tTitle = (AppCompatTextView) bindings[3];
        this.toolbarTile = (Toolbar) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Marks the binding dirty under the instance lock before asking for a rebind, so
     * hasPendingBindings sees the change.
     */
    public void invalidateAll() {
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
     * There is nothing to apply for this layout; clearing the flag is the whole effect.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AccountSecurityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AccountSecurityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AccountSecurityBinding) DataBindingUtil.inflate(inflater, R.layout.account_security, root, attachToRoot, bindingComponent);
    }

    public static AccountSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and routes through bind, so the tag check guards this path too.
     */
    public static AccountSecurityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.account_security, null, false), bindingComponent);
    }

    public static AccountSecurityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException quoting the found tag unless it equals
     * "layout/account_security_0".
     */
    public static AccountSecurityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/account_security_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AccountSecurityBinding(bindingComponent, view);
        }
    }
}
