/*
 * Binds the views of one near_site_item_layout card, typed as a CardView root, to final fields for
 * a list row. The row holds a title area with a favorite FavCheckBox and a plan image, a site name
 * with an about-distance text, a line-names text, three repeated rows (first line, direct line and
 * site distance, numbered 1 to 3) and a look-detail button. The inflate and bind factories funnel
 * into the constructor, which maps the tree once into an eighteen-slot array and casts each slot
 * to its field. No data variables are bound, so the dirty-flag methods only track a pending rebind
 * request.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.view.FavCheckBox;

public class NearSiteItemLayoutBinding extends ViewDataBinding {
    /**
     * The card includes no other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot; the root takes slot 0 and the seventeen ids take 1 to 17. The
     * three repeated rows use consecutive slot triples: 8 to 10, 11 to 13 and 14 to 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleRight, 1);
        sViewsWithIds.put(R.id.favorite, 2);
        sViewsWithIds.put(R.id.plan, 3);
        sViewsWithIds.put(R.id.title_linear, 4);
        sViewsWithIds.put(R.id.site_name, 5);
        sViewsWithIds.put(R.id.about_distance, 6);
        sViewsWithIds.put(R.id.line_names, 7);
        sViewsWithIds.put(R.id.first_line1, 8);
        sViewsWithIds.put(R.id.direct_line1, 9);
        sViewsWithIds.put(R.id.site_distance1, 10);
        sViewsWithIds.put(R.id.first_line2, 11);
        sViewsWithIds.put(R.id.direct_line2, 12);
        sViewsWithIds.put(R.id.site_distance2, 13);
        sViewsWithIds.put(R.id.first_line3, 14);
        sViewsWithIds.put(R.id.direct_line3, 15);
        sViewsWithIds.put(R.id.site_distance3, 16);
        sViewsWithIds.put(R.id.look_detail, 17);
    }
    // views
    @NonNull
    public final AppCompatTextView aboutDistance;
    /**
     * The card itself, read from slot 0; unlike the roots of the other layouts it is public here.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView directLine1;
    @NonNull
    public final AppCompatTextView directLine2;
    @NonNull
    public final AppCompatTextView directLine3;
    /**
     * Declared with the app's own FavCheckBox type, so the view at R.id.favorite in the layout
     * must be that class or the cast in the constructor throws.
     */
    @NonNull
    public final FavCheckBox favorite;
    @NonNull
    public final AppCompatTextView firstLine1;
    @NonNull
    public final AppCompatTextView firstLine2;
    @NonNull
    public final AppCompatTextView firstLine3;
    @NonNull
    public final AppCompatTextView lineNames;
    @NonNull
    public final AppCompatButton lookDetail;
    @NonNull
    public final AppCompatImageView plan;
    @NonNull
    public final AppCompatTextView siteDistance1;
    @NonNull
    public final AppCompatTextView siteDistance2;
    @NonNull
    public final AppCompatTextView siteDistance3;
    @NonNull
    public final AppCompatTextView siteName;
    @NonNull
    public final LinearLayout titleLinear;
    @NonNull
    public final LinearLayout titleRight;

    public NearSiteItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the root plus seventeen ids. Adding a fourth row of three views would need ids
        // mapped to slots 18, 19 and 20 and this count raised to 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.aboutDistance = (AppCompatTextView) bindings[6];
        this.cardView = (CardView) bindings[0];
        // The directLine, firstLine and siteDistance fields read their row's triple: row 1 is
        // slots 8, 9 and 10, so firstLine1 is 8, directLine1 is 9 and siteDistance1 is 10.
        this.directLine1 = (AppCompatTextView) bindings[9];
        this.directLine2 = (AppCompatTextView) bindings[12];
        this.directLine3 = (AppCompatTextView) bindings[15];
        this.favorite = (FavCheckBox) bindings[2];
        this.firstLine1 = (AppCompatTextView) bindings[8];
        this.firstLine2 = (AppCompatTextView) bindings[11];
        this.firstLine3 = (AppCompatTextView) bindings[14];
        this.lineNames = (AppCompatTextView) bindings[7];
        this.lookDetail = (AppCompatButton) bindings[17];
        this.plan = (AppCompatImageView) bindings[3];
        this.siteDistance1 = (AppCompatTextView) bindings[10];
        this.siteDistance2 = (AppCompatTextView) bindings[13];
        this.siteDistance3 = (AppCompatTextView) bindings[16];
        this.siteName = (AppCompatTextView) bindings[5];
        this.titleLinear = (LinearLayout) bindings[4];
        this.titleRight = (LinearLayout) bindings[1];
        // Records this binding on the root so it can be retrieved from the row view later, for
        // example when a recycled row is rebound.
        setRootTag(root);
        // Placed after every field assignment so the rebind request never sees an unassigned
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag has no variable behind it and just marks the binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any flag bit is set, which is from invalidateAll until
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the constructor passes 0 fields), so changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock on this, matching invalidateAll, so concurrent
        // invalidation and execution do not lose or double-count the flag.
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
    public static NearSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, call this with the parent and false so the card gets the parent's layout
        // params without being attached; the adapter's container attaches it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NearSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates near_site_item_layout, attaching it to root only when
        // attachToRoot is true, and returns it cast to this type.
        return (NearSiteItemLayoutBinding)DataBindingUtil.<NearSiteItemLayoutBinding>inflate(inflater, com.veltevel.smartbus.R.layout.near_site_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NearSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NearSiteItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the card's own layout size attributes are not resolved
        // against any container.
        return bind(inflater.inflate(R.layout.near_site_item_layout, null, false), bindingComponent);
    }
    @NonNull
    public static NearSiteItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NearSiteItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the fixed tag of this layout, including a null tag,
        // before casting the eighteen slots.
        if (!"layout/near_site_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NearSiteItemLayoutBinding(bindingComponent, view);
    }
}
