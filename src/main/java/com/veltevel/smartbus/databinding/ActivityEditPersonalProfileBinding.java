/*
 * Keeps the profile-editing form and a User in step in both directions. setUser stores the User
 * and marks bit 0x1, and executeBindings copies userName, industry, company and job into the four
 * edit fields. Each field also gets a text watcher, attached only on a full rebind, whose listener
 * writes typed text back into the matching User setter. All state shared between the caller, the
 * listeners and the rebind pass lives in mUser and mDirtyFlags. mDirtyFlags is read and cleared
 * under the binding's lock, so changes that arrive during a pass schedule another one.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.R;

public class ActivityEditPersonalProfileBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an android:id but no binding expression are mapped to fixed slots 5 to 13. Slots
     * 0 to 4 are found by tag, giving the 14 slots passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_tile, 5);
        sViewsWithIds.put(R.id.t_back, 6);
        sViewsWithIds.put(R.id.t_title, 7);
        sViewsWithIds.put(R.id.t_right, 8);
        sViewsWithIds.put(R.id.profileImage, 9);
        sViewsWithIds.put(R.id.sex_linearlayout, 10);
        sViewsWithIds.put(R.id.sex, 11);
        sViewsWithIds.put(R.id.age_linearlayout, 12);
        sViewsWithIds.put(R.id.age, 13);
    }
    // views
    public final android.support.v7.widget.AppCompatTextView age;
    public final android.widget.LinearLayout ageLinearlayout;
    private final android.widget.LinearLayout mboundView0;
    private final android.support.v7.widget.AppCompatEditText mboundView1;
    private final android.support.v7.widget.AppCompatEditText mboundView2;
    private final android.support.v7.widget.AppCompatEditText mboundView3;
    private final android.support.v7.widget.AppCompatEditText mboundView4;
    public final com.veltevel.smartbus.view.roundedimageview.RoundedImageView profileImage;
    public final android.support.v7.widget.AppCompatTextView sex;
    public final android.widget.LinearLayout sexLinearlayout;
    public final android.support.v7.widget.AppCompatImageButton tBack;
    public final android.support.v7.widget.AppCompatTextView tRight;
    public final android.support.v7.widget.AppCompatTextView tTitle;
    public final android.support.v7.widget.Toolbar toolbarTile;
    // variables
    private com.veltevel.smartbus.business.login.User mUser;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.userName
            //         is user.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // user
            com.veltevel.smartbus.business.login.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;

            // Testing the local copy rather than mUser keeps the check and the setter call on the
            // same object, even if setUser swaps the field between them.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setUserName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the first listener, writing the second field's text to the User's industry.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.industry
            //         is user.setIndustry((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.veltevel.smartbus.business.login.User user = mUser;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setIndustry(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern again, sending the third field's text to setCompany.
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.company
            //         is user.setCompany((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.veltevel.smartbus.business.login.User user = mUser;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setCompany(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern again, sending the fourth field's text to setJob.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.job
            //         is user.setJob((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // user
            com.veltevel.smartbus.business.login.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setJob(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bit 0x1 marks a new User and bit 0x2 a full rebind. The initial all-ones value keeps
     * hasPendingBindings true until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditPersonalProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.age = ((android.support.v7.widget.AppCompatTextView) bindings[13]);
        this.ageLinearlayout = ((android.widget.LinearLayout) bindings[12]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView1 = ((android.support.v7.widget.AppCompatEditText) bindings[1]);
        // Clears the tag that mapBindings used to find this field, leaving the tag free; the other
        // three edit fields are treated the same way.
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.support.v7.widget.AppCompatEditText) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.support.v7.widget.AppCompatEditText) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.support.v7.widget.AppCompatEditText) bindings[4]);
        this.mboundView4.setTag(null);
        this.profileImage = ((com.veltevel.smartbus.view.roundedimageview.RoundedImageView) bindings[9]);
        this.sex = ((android.support.v7.widget.AppCompatTextView) bindings[11]);
        this.sexLinearlayout = ((android.widget.LinearLayout) bindings[10]);
        this.tBack = ((android.support.v7.widget.AppCompatImageButton) bindings[6]);
        this.tRight = ((android.support.v7.widget.AppCompatTextView) bindings[8]);
        this.tTitle = ((android.support.v7.widget.AppCompatTextView) bindings[7]);
        this.toolbarTile = ((android.support.v7.widget.Toolbar) bindings[5]);
        setRootTag(root);
        // Marking the binding fully dirty makes the first pass both fill the fields and attach the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites a pending 0x1 bit without loss, because the 0x3 mask in
                // executeBindings still refreshes the fields from the User.
                mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
            // variable id of user
            case BR.user :
                // The cast throws ClassCastException if something other than a User arrives under
                // the user id; any other id returns false without touching state.
                setUser((com.veltevel.smartbus.business.login.User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the User elsewhere do not
        // refresh the fields; only setUser or invalidateAll trigger a rebind.
        return false;
    }

    public void setUser(com.veltevel.smartbus.business.login.User user) {
        // The field is written before the lock, so a pass already running may read either the old
        // or the new User. The 0x1 bit set next ensures that a later pass sees the new one.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding that user changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public com.veltevel.smartbus.business.login.User getUser() {
        return mUser;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userJob = null;
        java.lang.String userUserName = null;
        java.lang.String userIndustry = null;
        java.lang.String userCompany = null;
        com.veltevel.smartbus.business.login.User user = mUser;

        // Worked case: after setUser only 0x1 is set. Since 0x1 & 0x3 is nonzero, the four fields
        // are refreshed, and since 0x1 & 0x2 is zero, the watchers stay as they are. After
        // invalidateAll the value 0x2 passes both tests.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null User the four strings stay null and the fields are set from null, so
                // clearing the User empties the form instead of keeping the old text.
                if (user != null) {
                    // read user.job
                    userJob = user.getJob();
                    // read user.userName
                    userUserName = user.getUserName();
                    // read user.industry
                    userIndustry = user.getIndustry();
                    // read user.company
                    userCompany = user.getCompany();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userIndustry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userJob);
        }
        // Watchers are attached only when bit 0x2 is set, which after construction happens only
        // through invalidateAll; a plain setUser leaves the existing watchers in place.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
    }
    public static ActivityEditPersonalProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditPersonalProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityEditPersonalProfileBinding)DataBindingUtil.<ActivityEditPersonalProfileBinding>inflate(inflater, com.veltevel.smartbus.R.layout.activity_edit_personal_profile, root, attachToRoot, bindingComponent);
    }
    public static ActivityEditPersonalProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditPersonalProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.activity_edit_personal_profile, null, false), bindingComponent);
    }
    public static ActivityEditPersonalProfileBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditPersonalProfileBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from the edit-profile layout carries this tag. Any other view is
        // refused with a RuntimeException naming the tag found.
        if (!"layout/activity_edit_personal_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditPersonalProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
