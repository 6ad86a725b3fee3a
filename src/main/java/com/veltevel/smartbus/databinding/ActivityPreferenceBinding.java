/*
 * Gives code direct, typed handles to the views of the activity_preference layout. The constructor
 * has ViewDataBinding.mapBindings walk the inflated tree once into an 11-slot array, with slot 0
 * as the root and slots 1 to 10 taken from the id table in the static block, then casts each slot
 * into a final field. Every inflate and bind factory ends in that constructor. The layout declares
 * no variables, so the invalidateAll, requestRebind, executeBindings cycle only sets and clears a
 * dirty flag and changes no view.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.veltevel.smartbus.R;

public class ActivityPreferenceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array mapBindings returns. Each index must agree with the
     * cast in the constructor, so if receive_switch (slot 6) stopped being a CheckBox,
     * construction would fail with a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_tile, 1);
        sViewsWithIds.put(R.id.t_back, 2);
        sViewsWithIds.put(R.id.t_title, 3);
        sViewsWithIds.put(R.id.setting_refresh_frequency, 4);
        sViewsWithIds.put(R.id.set_preferences, 5);
        sViewsWithIds.put(R.id.receive_switch, 6);
        sViewsWithIds.put(R.id.setting_tip, 7);
        sViewsWithIds.put(R.id.setting_voice, 8);
        sViewsWithIds.put(R.id.setting_shake, 9);
        sViewsWithIds.put(R.id.setting_advance_remind, 10);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityPreferenceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root plus the ten ids above; an id mapped to 11 or more would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.receiveSwitch = (android.widget.CheckBox) bindings[6];
        this.setPreferences = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.settingAdvanceRemind = (android.support.v7.widget.AppCompatTextView) bindings[10];
        this.settingRefreshFrequency = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.settingShake = (android.widget.CheckBox) bindings[9];
        this.settingTip = (android.support.v7.widget.AppCompatTextView) bindings[7];
        this.settingVoice = (android.widget.CheckBox) bindings[8];
        this.tBack = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        this.tTitle = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.toolbarTile = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. invalidateAll
        // narrows it to 1 and schedules the first rebind, and that rebind only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so no id is accepted.
        return false;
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
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    public final android.widget.CheckBox receiveSwitch;
    public final android.support.v7.widget.AppCompatTextView setPreferences;
    public final android.support.v7.widget.AppCompatTextView settingAdvanceRemind;
    public final android.support.v7.widget.AppCompatTextView settingRefreshFrequency;
    public final android.widget.CheckBox settingShake;
    public final android.support.v7.widget.AppCompatTextView settingTip;
    public final android.widget.CheckBox settingVoice;
    public final android.support.v7.widget.AppCompatImageButton tBack;
    public final android.support.v7.widget.AppCompatTextView tTitle;
    public final android.support.v7.widget.Toolbar toolbarTile;

    public static ActivityPreferenceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreferenceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPreferenceBinding)DataBindingUtil.<ActivityPreferenceBinding>inflate(inflater, com.veltevel.smartbus.R.layout.activity_preference, root, attachToRoot, bindingComponent);
    }
    public static ActivityPreferenceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreferenceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes through bind, so this path also gets
        // the tag check.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.activity_preference, null, false), bindingComponent);
    }
    public static ActivityPreferenceBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPreferenceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's marker tag. A view from another layout, or one with no
        // tag, throws an exception that names the tag it had.
        if (!"layout/activity_preference_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreferenceBinding(bindingComponent, view);
    }
}
