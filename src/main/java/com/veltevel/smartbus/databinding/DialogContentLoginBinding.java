/*
 * Binds the dialog_content_login layout and switches which of its views are shown from one
 * nullable Boolean, userExist. Callers set it through setUserExist, or through setVariable with
 * BR.userExist; either records the value, marks dirty bit 0x1 and asks for a rebind. When the
 * rebind runs, executeBindings turns the value into two visibility codes and applies them:
 * forgetPassword and passwordEt get one code, and the view in slot 1 gets the opposite.
 * invalidateAll marks bit 0x2 instead, so the first rebind after construction applies the current
 * value even before any setter call.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.R;

public class DialogContentLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only phone_et is found by id. Slots 1 to 3 are views the layout marks for binding, and
     * mapBindings locates them by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.phone_et, 4);
    }
    public final android.widget.TextView forgetPassword;
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView1;
    public final android.support.v7.widget.AppCompatEditText passwordEt;
    public final android.support.v7.widget.AppCompatEditText phoneEt;
    /**
     * Null until set; a null value leaves every bound view visible at the next rebind.
     */
    private java.lang.Boolean mUserExist;

    public DialogContentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.forgetPassword = (android.widget.TextView) bindings[3];
        // The binding tag that located this view is cleared once mapBindings has used it; phoneEt,
        // found by id, is not touched.
        this.forgetPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordEt = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.passwordEt.setTag(null);
        this.phoneEt = (android.support.v7.widget.AppCompatEditText) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale. It falls inside the 0x3 mask in executeBindings,
                // so the views are set without any setter call.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          // Any id other than BR.userExist returns false, telling the caller this layout has no
          // such variable.
          switch(variableId) {
            case BR.userExist :
                // Unchecked cast: a non-Boolean value passed under this id throws a
                // ClassCastException.
                setUserExist((java.lang.Boolean) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setUserExist(java.lang.Boolean UserExist) {
        this.mUserExist = UserExist;
        synchronized(this) {
            // Only marks the change. The views update when the requested rebind runs, not within
            // this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userExist);
        super.requestRebind();
    }
    public java.lang.Boolean getUserExist() {
        return mUserExist;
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean userExist = mUserExist;
        int userExistVISIBLEView = 0;
        int userExistGONEViewVIS = 0;

        // Either bit 0x1 from setUserExist or bit 0x2 from invalidateAll enables the update.
        // Example: userExist TRUE yields VISIBLE for the first code and GONE for the second; FALSE
        // yields the reverse.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                    if (java.lang.Boolean.TRUE.equals(userExist)) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
            }

                // A null value skips both assignments and leaves each code at 0, which is
                // View.VISIBLE, so all three views show.
                if (userExist != null) {
                    // read userExist ? View.VISIBLE : View.GONE
                    userExistVISIBLEView = (userExist) ? View.VISIBLE : View.GONE;
                    // read userExist ? View.GONE : View.VISIBLE
                    userExistGONEViewVIS = (userExist) ? View.GONE : View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // While userExist is non-null, exactly one of passwordEt and the slot-1 view is
            // visible; with null, both are.
            this.forgetPassword.setVisibility(userExistVISIBLEView);
            this.mboundView1.setVisibility(userExistGONEViewVIS);
            this.passwordEt.setVisibility(userExistVISIBLEView);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static DialogContentLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogContentLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogContentLoginBinding)DataBindingUtil.<DialogContentLoginBinding>inflate(inflater, com.veltevel.smartbus.R.layout.dialog_content_login, root, attachToRoot, bindingComponent);
    }
    public static DialogContentLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogContentLoginBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.dialog_content_login, null, false), bindingComponent);
    }
    public static DialogContentLoginBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogContentLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_content_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogContentLoginBinding(bindingComponent, view);
    }
}
