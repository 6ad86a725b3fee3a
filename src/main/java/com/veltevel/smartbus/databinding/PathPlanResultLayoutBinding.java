/*
 * Holds typed references to a screen built from a SlideView, a header frame, tabs, two view
 * pagers, a CircleIndicator and a bottom area. The references are found once, when the binding is
 * built. The inflate factories produce the view from the layout resource, and bind wraps an
 * existing view after checking its tag. The constructor copies the fifteen mapped slots into
 * fields, then marks the binding dirty. After that only the dirty flag changes, and invalidateAll,
 * hasPendingBindings and executeBindings touch it under the object's lock; nothing is bound to
 * data, so a rebind pass just clears it.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.view.CircleIndicator;
import com.veltevel.smartbus.view.ScrollViewPager;
import com.veltevel.smartbus.view.slide.SlideView;

public class PathPlanResultLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each of the fourteen child ids a slot from 1 to 14 in the mapped array; slot 0 holds
     * the root, which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mslide_View, 1);
        sViewsWithIds.put(R.id.headerlayout, 2);
        sViewsWithIds.put(R.id.plan_frame, 3);
        sViewsWithIds.put(R.id.slide_spot, 4);
        sViewsWithIds.put(R.id.path_bus_route_content, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.bus_viewPager_line, 7);
        sViewsWithIds.put(R.id.bus_viewPager_container, 8);
        sViewsWithIds.put(R.id.bus_viewPager, 9);
        sViewsWithIds.put(R.id.middle_place_holder, 10);
        sViewsWithIds.put(R.id.bottomLayout, 11);
        sViewsWithIds.put(R.id.busDetail_viewPager, 12);
        sViewsWithIds.put(R.id.indicator, 13);
        sViewsWithIds.put(R.id.bus_detail_bottom_tran, 14);
    }

    public final RelativeLayout bottomLayout;
    public final View busDetailBottomTran;
    public final ViewPager busDetailViewPager;
    public final ScrollViewPager busViewPager;
    public final LinearLayout busViewPagerContainer;
    public final View busViewPagerLine;
    public final FrameLayout headerlayout;
    public final CircleIndicator indicator;
    public final View middlePlaceHolder;
    public final SlideView mslideView;
    public final RelativeLayout pathBusRouteContent;
    public final FrameLayout planFrame;
    public final ImageView slideSpot;
    public final TabLayout tabs;
    /**
     * The root RelativeLayout is kept private, so callers reach it through the base class's
     * getRoot rather than a field.
     */
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public PathPlanResultLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds fifteen slots: the root at 0 and the sViewsWithIds ids at 1 to 14. For example,
        // slot 9 holds the ScrollViewPager and slot 12 the plain ViewPager. A type mismatch in any
        // cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bottomLayout = (RelativeLayout) bindings[11];
        this.busDetailBottomTran = (View) bindings[14];
        this.busDetailViewPager = (ViewPager) bindings[12];
        this.busViewPager = (ScrollViewPager) bindings[9];
        this.busViewPagerContainer = (LinearLayout) bindings[8];
        this.busViewPagerLine = (View) bindings[7];
        this.headerlayout = (FrameLayout) bindings[2];
        this.indicator = (CircleIndicator) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.middlePlaceHolder = (View) bindings[10];
        this.mslideView = (SlideView) bindings[1];
        this.pathBusRouteContent = (RelativeLayout) bindings[5];
        this.planFrame = (FrameLayout) bindings[3];
        this.slideSpot = (ImageView) bindings[4];
        this.tabs = (TabLayout) bindings[6];
        // Recording the binding on the root lets it be retrieved from the view later;
        // invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then requests a rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports a pending pass while any dirty bit is set, and turns false only after
     * executeBindings has cleared the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables, so the value is ignored and false is returned for every
     * id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * The base class was told there are zero observed fields, so no field change is ever claimed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flag atomically under the lock. Since no view property depends on
     * data, nothing is written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PathPlanResultLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which inflates the layout against root and adds it to root
     * when attachToRoot is true.
     */
    public static PathPlanResultLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PathPlanResultLayoutBinding>inflate(inflater, R.layout.path_plan_result_layout, root, attachToRoot, bindingComponent);
    }
    public static PathPlanResultLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, which leaves the view detached, then runs the same tag check as
     * bind.
     */
    public static PathPlanResultLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.path_plan_result_layout, null, false), bindingComponent);
    }
    public static PathPlanResultLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException, with the actual tag in the message, unless the view's tag equals
     * this layout's tag. A null tag also fails, because equals with a null argument returns false.
     */
    public static PathPlanResultLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/path_plan_result_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PathPlanResultLayoutBinding(bindingComponent, view);
    }
}
