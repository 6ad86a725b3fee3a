/*
 * Binds the views of bus_detail_item_layout: a CardView root holding text and image views, a
 * FavCheckBox, and two groups of signal image, count and text views. mapBindings fills an 18-slot
 * array from the root and the seventeen ids in the static block. The constructor then casts each
 * slot into a public final field, the root included. The inflate and bind factories all lead to
 * that constructor, and bind checks the root tag first. No variables or observed fields exist, so
 * a rebind clears a flag and never writes to a view.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.veltevel.smartbus.R;

public class BusDetailItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Order in this table fixes the slot numbers the constructor's casts rely on. first_count and
     * second_count (slots 13 and 16) are both AppCompatTextViews, so mixing them up would not
     * throw but would point firstCount at the second group.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.expand_bus_detail_left_tag, 1);
        sViewsWithIds.put(R.id.expand_step_text, 2);
        sViewsWithIds.put(R.id.expand_bus_detail_decrip_one, 3);
        sViewsWithIds.put(R.id.expand_ring, 4);
        sViewsWithIds.put(R.id.bus_content_left_line, 5);
        sViewsWithIds.put(R.id.expand_bus_detail_decrip_two, 6);
        sViewsWithIds.put(R.id.expand_bus_detail_decrip_three, 7);
        sViewsWithIds.put(R.id.expand_bus_detail_decrip_four, 8);
        sViewsWithIds.put(R.id.expand_bus_detail_decrip_right_image, 9);
        sViewsWithIds.put(R.id.bus_detail_five_text, 10);
        sViewsWithIds.put(R.id.bus_real_LinearLayout, 11);
        sViewsWithIds.put(R.id.firstSignal, 12);
        sViewsWithIds.put(R.id.first_count, 13);
        sViewsWithIds.put(R.id.first_txt, 14);
        sViewsWithIds.put(R.id.secondSignal, 15);
        sViewsWithIds.put(R.id.second_count, 16);
        sViewsWithIds.put(R.id.second_txt, 17);
    }
    public final android.widget.ImageView busContentLeftLine;
    public final android.widget.TextView busDetailFiveText;
    public final android.widget.LinearLayout busRealLinearLayout;
    /**
     * Unlike in the other bindings, the root here is exposed as a public field: slot 0, cast to
     * CardView.
     */
    public final android.support.v7.widget.CardView cardView;
    public final android.widget.TextView expandBusDetailDecripFour;
    public final android.widget.TextView expandBusDetailDecripOne;
    public final android.widget.ImageView expandBusDetailDecripRightImage;
    public final android.widget.TextView expandBusDetailDecripThree;
    public final android.widget.TextView expandBusDetailDecripTwo;
    public final android.widget.ImageView expandBusDetailLeftTag;
    public final com.veltevel.smartbus.view.FavCheckBox expandRing;
    public final android.widget.TextView expandStepText;
    public final android.support.v7.widget.AppCompatTextView firstCount;
    public final android.support.v7.widget.AppCompatImageView firstSignal;
    public final android.support.v7.widget.AppCompatTextView firstTxt;
    public final android.support.v7.widget.AppCompatTextView secondCount;
    public final android.support.v7.widget.AppCompatImageView secondSignal;
    public final android.support.v7.widget.AppCompatTextView secondTxt;

    public BusDetailItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots: the root at 0 and the ids at 1 to 17. Views outside the id table are not
        // collected and get no field.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.busContentLeftLine = (android.widget.ImageView) bindings[5];
        this.busDetailFiveText = (android.widget.TextView) bindings[10];
        this.busRealLinearLayout = (android.widget.LinearLayout) bindings[11];
        // A root element that is not a CardView fails this cast with a ClassCastException when the
        // binding is built.
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.expandBusDetailDecripFour = (android.widget.TextView) bindings[8];
        this.expandBusDetailDecripOne = (android.widget.TextView) bindings[3];
        this.expandBusDetailDecripRightImage = (android.widget.ImageView) bindings[9];
        this.expandBusDetailDecripThree = (android.widget.TextView) bindings[7];
        this.expandBusDetailDecripTwo = (android.widget.TextView) bindings[6];
        this.expandBusDetailLeftTag = (android.widget.ImageView) bindings[1];
        this.expandRing = (com.veltevel.smartbus.view.FavCheckBox) bindings[4];
        this.expandStepText = (android.widget.TextView) bindings[2];
        this.firstCount = (android.support.v7.widget.AppCompatTextView) bindings[13];
        this.firstSignal = (android.support.v7.widget.AppCompatImageView) bindings[12];
        this.firstTxt = (android.support.v7.widget.AppCompatTextView) bindings[14];
        this.secondCount = (android.support.v7.widget.AppCompatTextView) bindings[16];
        this.secondSignal = (android.support.v7.widget.AppCompatImageView) bindings[15];
        this.secondTxt = (android.support.v7.widget.AppCompatTextView) bindings[17];
        setRootTag(root);
        // The all-ones field initializer has already run. invalidateAll sets the flags to 1 and
        // schedules a rebind, and hasPendingBindings reports true until that rebind runs.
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
            // Any nonzero flag counts as pending. After construction, only the value 1 is ever
            // assigned here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no layout variables, every variable id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static BusDetailItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BusDetailItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (BusDetailItemLayoutBinding)DataBindingUtil.<BusDetailItemLayoutBinding>inflate(inflater, com.veltevel.smartbus.R.layout.bus_detail_item_layout, root, attachToRoot, bindingComponent);
    }
    public static BusDetailItemLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BusDetailItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then routes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.bus_detail_item_layout, null, false), bindingComponent);
    }
    public static BusDetailItemLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BusDetailItemLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout's top view is accepted. Otherwise a RuntimeException
        // reports the tag it found, including null.
        if (!"layout/bus_detail_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BusDetailItemLayoutBinding(bindingComponent, view);
    }
}
