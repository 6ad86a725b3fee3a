/*
 * Holds direct references to the views of the favorites screen layout. These are a toolbar with
 * back, title and right-side controls, home and company rows each with a checkbox, an image and
 * two texts, a list and a bottom button. There are no variables or expressions, so the dirty-flag
 * cycle only runs once: the constructor sets bit 0x1, and executeBindings clears it without
 * touching any view. Callers reach the views through the public final fields after creating the
 * object with one of the static inflate or bind methods.
 */
package com.veltevel.smartbus.databinding;

import com.veltevel.smartbus.R;

public class FavoriteActivityBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every child view the code reaches has an id here, giving slots 1 to 19. Slot 0 is the root,
     * so no view is found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_tile, 1);
        sViewsWithIds.put(R.id.t_back, 2);
        sViewsWithIds.put(R.id.t_title, 3);
        sViewsWithIds.put(R.id.t_right, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.home, 6);
        sViewsWithIds.put(R.id.favorite_home_checkbox, 7);
        sViewsWithIds.put(R.id.imageHome, 8);
        sViewsWithIds.put(R.id.text_home, 9);
        sViewsWithIds.put(R.id.text_home_value, 10);
        sViewsWithIds.put(R.id.company, 11);
        sViewsWithIds.put(R.id.favorite_company_checkbox, 12);
        sViewsWithIds.put(R.id.imageCompany, 13);
        sViewsWithIds.put(R.id.text_company, 14);
        sViewsWithIds.put(R.id.text_company_value, 15);
        sViewsWithIds.put(R.id.search_line_one, 16);
        sViewsWithIds.put(R.id.favorite_listView, 17);
        sViewsWithIds.put(R.id.fav_bottom, 18);
        sViewsWithIds.put(R.id.fav_bottom_button, 19);
    }
    // views
    public final android.widget.LinearLayout address;
    public final android.widget.RelativeLayout company;
    public final android.widget.RelativeLayout favBottom;
    public final android.support.v7.widget.AppCompatTextView favBottomButton;
    public final android.support.v7.widget.AppCompatCheckBox favoriteCompanyCheckbox;
    public final android.support.v7.widget.AppCompatCheckBox favoriteHomeCheckbox;
    public final android.widget.ListView favoriteListView;
    public final android.widget.RelativeLayout home;
    public final android.widget.ImageView imageCompany;
    public final android.widget.ImageView imageHome;
    private final android.widget.RelativeLayout rootLayout;
    public final android.view.View searchLineOne;
    public final android.support.v7.widget.AppCompatImageButton tBack;
    public final android.support.v7.widget.AppCompatTextView tRight;
    public final android.support.v7.widget.AppCompatTextView tTitle;
    public final android.widget.TextView textCompany;
    public final android.widget.TextView textCompanyValue;
    public final android.widget.TextView textHome;
    public final android.widget.TextView textHomeValue;
    public final android.support.v7.widget.Toolbar toolbarTile;
    /**
     * Only bit 0x1 exists, and it means "everything". The constructor replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public FavoriteActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Allocates 20 slots: the root plus the 19 ids above. Each cast below must match the view
        // type declared in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.address = ((android.widget.LinearLayout) bindings[5]);
        this.company = ((android.widget.RelativeLayout) bindings[11]);
        this.favBottom = ((android.widget.RelativeLayout) bindings[18]);
        this.favBottomButton = ((android.support.v7.widget.AppCompatTextView) bindings[19]);
        this.favoriteCompanyCheckbox = ((android.support.v7.widget.AppCompatCheckBox) bindings[12]);
        this.favoriteHomeCheckbox = ((android.support.v7.widget.AppCompatCheckBox) bindings[7]);
        this.favoriteListView = ((android.widget.ListView) bindings[17]);
        this.home = ((android.widget.RelativeLayout) bindings[6]);
        this.imageCompany = ((android.widget.ImageView) bindings[13]);
        this.imageHome = ((android.widget.ImageView) bindings[8]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.searchLineOne = ((android.view.View) bindings[16]);
        this.tBack = ((android.support.v7.widget.AppCompatImageButton) bindings[2]);
        this.tRight = ((android.support.v7.widget.AppCompatTextView) bindings[4]);
        this.tTitle = ((android.support.v7.widget.AppCompatTextView) bindings[3]);
        this.textCompany = ((android.widget.TextView) bindings[14]);
        this.textCompanyValue = ((android.widget.TextView) bindings[15]);
        this.textHome = ((android.widget.TextView) bindings[9]);
        this.textHomeValue = ((android.widget.TextView) bindings[10]);
        this.toolbarTile = ((android.support.v7.widget.Toolbar) bindings[1]);
        setRootTag(root);
        // Keeps the base class contract: hasPendingBindings reports true until the first pass
        // runs, even though that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1, the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes false after the first executeBindings and stays false, since nothing in this
            // class except invalidateAll sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, because there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FavoriteActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent lets it supply layout params; attachToRoot chooses whether the view
        // is added to it.
        return android.databinding.DataBindingUtil.<FavoriteActivityBinding>inflate(inflater, com.veltevel.smartbus.R.layout.favorite_activity, root, attachToRoot, bindingComponent);
    }
    public static FavoriteActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.favorite_activity, null, false), bindingComponent);
    }
    public static FavoriteActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view throws before the slot casts
        // run.
        if (!"layout/favorite_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoriteActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
