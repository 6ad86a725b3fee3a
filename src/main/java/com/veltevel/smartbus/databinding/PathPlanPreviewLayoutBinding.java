/*
 * Wraps an inflated path plan preview layout and exposes its root LinearLayout and ten child views
 * with ids as final fields. The static factories either inflate the layout resource or wrap a view
 * that is already inflated. The constructor looks the views up once through the id-to-slot table,
 * then marks the binding dirty. Afterwards the only state that changes is one dirty flag, which
 * invalidateAll, hasPendingBindings and executeBindings share under the object's lock. No
 * variables or observable fields are bound, so a rebind only clears that flag.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltevel.smartbus.R;

public class PathPlanPreviewLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; slot 0 is left
     * for the root, so these run 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.path_left_layout, 1);
        sViewsWithIds.put(R.id.start_image, 2);
        sViewsWithIds.put(R.id.line_between_start_end, 3);
        sViewsWithIds.put(R.id.end_image, 4);
        sViewsWithIds.put(R.id.end_addr, 5);
        sViewsWithIds.put(R.id.start_point, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.end_point, 8);
        sViewsWithIds.put(R.id.line_switch, 9);
        sViewsWithIds.put(R.id.start_plan, 10);
    }

    public final RelativeLayout endAddr;
    public final ImageView endImage;
    public final AppCompatTextView endPoint;
    public final View line;
    public final View lineBetweenStartEnd;
    public final AppCompatImageView lineSwitch;
    public final RelativeLayout pathLeftLayout;
    public final LinearLayout pathPlanPreview;
    public final ImageView startImage;
    public final AppCompatTextView startPlan;
    public final AppCompatTextView startPoint;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public PathPlanPreviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds an 11-slot array: the root plus the ten ids in sViewsWithIds. Each cast below
        // must match the view's type in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.endAddr = (RelativeLayout) bindings[5];
        this.endImage = (ImageView) bindings[4];
        this.endPoint = (AppCompatTextView) bindings[8];
        this.line = (View) bindings[7];
        this.lineBetweenStartEnd = (View) bindings[3];
        this.lineSwitch = (AppCompatImageView) bindings[9];
        this.pathLeftLayout = (RelativeLayout) bindings[1];
        this.pathPlanPreview = (LinearLayout) bindings[0];
        this.startImage = (ImageView) bindings[2];
        this.startPlan = (AppCompatTextView) bindings[10];
        this.startPoint = (AppCompatTextView) bindings[6];
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, which guards it against calls from other threads, then asks
     * the base class to schedule a pass that runs executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
     * No variable id is recognised, so every call returns false whatever id or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flag in one locked step. With nothing bound, that is the whole effect,
     * and hasPendingBindings stays false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PathPlanPreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PathPlanPreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PathPlanPreviewLayoutBinding>inflate(inflater, R.layout.path_plan_preview_layout, root, attachToRoot, bindingComponent);
    }
    public static PathPlanPreviewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the view is detached, and sends it through the tag check in
     * bind.
     */
    public static PathPlanPreviewLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.path_plan_preview_layout, null, false), bindingComponent);
    }
    public static PathPlanPreviewLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only the root of this layout. A view from another layout, or one with a null tag,
     * fails the equals check and throws a RuntimeException that names the tag found.
     */
    public static PathPlanPreviewLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/path_plan_preview_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PathPlanPreviewLayoutBinding(bindingComponent, view);
    }
}
