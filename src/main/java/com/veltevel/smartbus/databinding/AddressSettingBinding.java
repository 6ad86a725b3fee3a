/*
 * Holds typed references to the views of the address_setting layout: a RelativeLayout root with a
 * Toolbar, a SearchView, two ImageViews, two TextViews and two RecyclerViews. mapBindings fills a
 * 12-slot array from the root and the id table in the static block, and the constructor casts each
 * slot into a final field. The static inflate overloads either let DataBindingUtil inflate and
 * bind in one step, or inflate without a parent and then call bind, which checks the root tag
 * before constructing. No variables are declared, so a rebind never updates any view.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.veltevel.smartbus.R;

public class AddressSettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the casts in the constructor. display_page and search_page (slots 10
     * and 11) are both RecyclerViews, so swapping their indexes would still run but would swap
     * which list each field refers to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.head, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.imageHome, 5);
        sViewsWithIds.put(R.id.text_home, 6);
        sViewsWithIds.put(R.id.imageCompany, 7);
        sViewsWithIds.put(R.id.text_company, 8);
        sViewsWithIds.put(R.id.search_line_one, 9);
        sViewsWithIds.put(R.id.display_page, 10);
        sViewsWithIds.put(R.id.search_page, 11);
    }
    public final android.widget.LinearLayout address;
    public final android.support.v7.widget.RecyclerView displayPage;
    public final android.widget.LinearLayout head;
    public final android.widget.ImageView imageCompany;
    public final android.widget.ImageView imageHome;
    /**
     * Slot 0, the root; callers reach it through getRoot rather than this field.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.SearchView searchEdit;
    public final android.view.View searchLineOne;
    public final android.support.v7.widget.RecyclerView searchPage;
    public final android.widget.TextView textCompany;
    public final android.widget.TextView textHome;
    public final android.support.v7.widget.Toolbar toolbar;

    public AddressSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root in slot 0 plus the eleven ids above in slots 1 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.address = (android.widget.LinearLayout) bindings[4];
        this.displayPage = (android.support.v7.widget.RecyclerView) bindings[10];
        this.head = (android.widget.LinearLayout) bindings[3];
        this.imageCompany = (android.widget.ImageView) bindings[7];
        this.imageHome = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.searchEdit = (android.support.v7.widget.SearchView) bindings[2];
        // search_line_one is cast only to View, so any widget type in the layout is accepted for
        // it.
        this.searchLineOne = (android.view.View) bindings[9];
        this.searchPage = (android.support.v7.widget.RecyclerView) bindings[11];
        this.textCompany = (android.widget.TextView) bindings[8];
        this.textHome = (android.widget.TextView) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and requests the first rebind.
        // hasPendingBindings stays true until that rebind runs executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout, so every id is rejected.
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
            // Clearing the flags under the lock is the whole rebind; with no variables there is
            // nothing to push into the views.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static AddressSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AddressSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AddressSettingBinding)DataBindingUtil.<AddressSettingBinding>inflate(inflater, com.veltevel.smartbus.R.layout.address_setting, root, attachToRoot, bindingComponent);
    }
    public static AddressSettingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AddressSettingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then calls bind, so the tag check runs on this
        // path too.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.address_setting, null, false), bindingComponent);
    }
    public static AddressSettingBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AddressSettingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root without the address_setting marker tag and names the tag it found; a
        // null tag fails the same way.
        if (!"layout/address_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressSettingBinding(bindingComponent, view);
    }
}
