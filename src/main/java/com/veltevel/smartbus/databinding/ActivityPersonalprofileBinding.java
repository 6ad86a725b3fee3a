/*
 * Shows a User's profile read-only. setUser stores the User and sets bit 0x1, and executeBindings
 * copies userName, industry, company and job into four text views. Text flows from model to views
 * only, with no listeners writing back. mDirtyFlags is read and cleared under the binding's lock,
 * so a setUser arriving mid-pass schedules another one. Instances come from the inflate overloads
 * or from bind, which checks the root view's layout tag first.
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

public class ActivityPersonalprofileBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Unbound views with ids take slots 5 to 10. Bound text views are found by tag in slots 1 to 4
     * (userName 1, industry 2, company 3, job 4), so mapBindings gets 11 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_tile, 5);
        sViewsWithIds.put(R.id.t_back, 6);
        sViewsWithIds.put(R.id.t_title, 7);
        sViewsWithIds.put(R.id.t_right, 8);
        sViewsWithIds.put(R.id.profileImage, 9);
        sViewsWithIds.put(R.id.user_info, 10);
    }
    // views
    public final android.support.v7.widget.AppCompatTextView company;
    public final android.support.v7.widget.AppCompatTextView industry;
    public final android.support.v7.widget.AppCompatTextView job;
    private final android.widget.LinearLayout mboundView0;
    public final com.veltevel.smartbus.view.roundedimageview.RoundedImageView profileImage;
    public final android.support.v7.widget.AppCompatImageButton tBack;
    public final android.support.v7.widget.AppCompatTextView tRight;
    public final android.support.v7.widget.AppCompatTextView tTitle;
    public final android.support.v7.widget.Toolbar toolbarTile;
    public final android.widget.TextView userInfo;
    public final android.widget.TextView userName;
    // variables
    private com.veltevel.smartbus.business.login.User mUser;

    /**
     * Bit 0x1 marks a new User and 0x2 a full rebind. Starting with every bit set keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonalprofileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.company = ((android.support.v7.widget.AppCompatTextView) bindings[3]);
        // Clears the tag that mapBindings used to find this view; industry, job and userName below
        // are handled the same way.
        this.company.setTag(null);
        this.industry = ((android.support.v7.widget.AppCompatTextView) bindings[2]);
        this.industry.setTag(null);
        this.job = ((android.support.v7.widget.AppCompatTextView) bindings[4]);
        this.job.setTag(null);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.profileImage = ((com.veltevel.smartbus.view.roundedimageview.RoundedImageView) bindings[9]);
        this.tBack = ((android.support.v7.widget.AppCompatImageButton) bindings[6]);
        this.tRight = ((android.support.v7.widget.AppCompatTextView) bindings[8]);
        this.tTitle = ((android.support.v7.widget.AppCompatTextView) bindings[7]);
        this.toolbarTile = ((android.support.v7.widget.Toolbar) bindings[5]);
        this.userInfo = ((android.widget.TextView) bindings[10]);
        this.userName = ((android.widget.TextView) bindings[1]);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
                // The cast throws ClassCastException if another type arrives under the user id;
                // any other id returns false and changes nothing.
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
        // Nothing is observed, so edits made inside the User object do not reach the screen until
        // setUser or invalidateAll runs again.
        return false;
    }

    public void setUser(com.veltevel.smartbus.business.login.User user) {
        // mUser is set before the lock, so a pass already running may still read the old User. The
        // 0x1 bit and requestRebind below ensure that a later pass shows the new one.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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

        // Both bits count here: 0x1 from setUser gives 0x1 & 0x3 = 1 and 0x2 from invalidateAll
        // gives 2, so either one refreshes all four views.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null User leaves the four strings null and the views are set from null, so
                // clearing the User blanks the profile text.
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

            android.databinding.adapters.TextViewBindingAdapter.setText(this.company, userCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.industry, userIndustry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.job, userJob);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userUserName);
        }
    }
    public static ActivityPersonalprofileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalprofileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPersonalprofileBinding)DataBindingUtil.<ActivityPersonalprofileBinding>inflate(inflater, com.veltevel.smartbus.R.layout.activity_personalprofile, root, attachToRoot, bindingComponent);
    }
    public static ActivityPersonalprofileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalprofileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.activity_personalprofile, null, false), bindingComponent);
    }
    public static ActivityPersonalprofileBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalprofileBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from the personal-profile layout carries this tag. Any other view
        // is refused with a RuntimeException naming the tag found.
        if (!"layout/activity_personalprofile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalprofileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
