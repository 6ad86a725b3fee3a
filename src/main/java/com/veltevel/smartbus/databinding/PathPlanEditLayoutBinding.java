/*
 * Maps the views of path_plan_edit_layout to typed fields. The layout has a left column with start
 * and end images joined by a plain line view, start and end point texts separated by another plain
 * line, a line-switch image and a start-plan text. Instances come from the static inflate
 * factories or from bind on an already inflated view whose tag matches. The constructor fills an
 * eleven-slot array in one pass over the tree and casts each slot. With no variables or observable
 * fields, the binding's state is just one flag marking a pending rebind.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class PathPlanEditLayoutBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so null is passed here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids mapped to slots 1 through 10; slot 0 belongs to the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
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
    // views
    @NonNull
    public final RelativeLayout endAddr;
    @NonNull
    public final ImageView endImage;
    @NonNull
    public final AppCompatTextView endPoint;
    /**
     * Typed only as View, since the layout declares this divider as a plain view;
     * lineBetweenStartEnd below is typed the same way.
     */
    @NonNull
    public final View line;
    @NonNull
    public final View lineBetweenStartEnd;
    @NonNull
    public final AppCompatImageView lineSwitch;
    /**
     * The root from slot 0, kept private.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout pathLeftLayout;
    @NonNull
    public final ImageView startImage;
    @NonNull
    public final AppCompatTextView startPlan;
    @NonNull
    public final AppCompatTextView startPoint;

    public PathPlanEditLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the root plus ten ids. Each cast must match what the layout holds at that id; for
        // example slot 9 must be an AppCompatImageView or the lineSwitch cast throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.endAddr = (RelativeLayout) bindings[5];
        this.endImage = (ImageView) bindings[4];
        this.endPoint = (AppCompatTextView) bindings[8];
        this.line = (View) bindings[7];
        this.lineBetweenStartEnd = (View) bindings[3];
        this.lineSwitch = (AppCompatImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.pathLeftLayout = (RelativeLayout) bindings[1];
        this.startImage = (ImageView) bindings[2];
        this.startPlan = (AppCompatTextView) bindings[10];
        this.startPoint = (AppCompatTextView) bindings[6];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Runs after every field is set, then marks the binding dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 is defined, and it stands for no variable; it just means a pass is
                // due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from the initial all-ones value or an invalidateAll until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so this rejects every id with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered, no field id ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags while holding the lock on this, like invalidateAll, so the
        // two cannot interleave.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static PathPlanEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; with a parent and false the view is sized by that
        // parent's layout params but the caller attaches it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PathPlanEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates path_plan_edit_layout, attaches it to root only if asked, and
        // returns it cast to this type.
        return (PathPlanEditLayoutBinding)DataBindingUtil.<PathPlanEditLayoutBinding>inflate(inflater, com.veltevel.smartbus.R.layout.path_plan_edit_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PathPlanEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PathPlanEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing no parent means the root's layout params stay unresolved until it joins a
        // container.
        return bind(inflater.inflate(R.layout.path_plan_edit_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PathPlanEditLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PathPlanEditLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's exact tag, including one with no tag, causes a
        // RuntimeException instead of a binding with mis-cast fields.
        if (!"layout/path_plan_edit_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PathPlanEditLayoutBinding(bindingComponent, view);
    }
}
