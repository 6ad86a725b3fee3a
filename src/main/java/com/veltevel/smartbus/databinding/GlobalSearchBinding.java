/*
 * Holds direct references to the views of the global search layout. These are a toolbar with a
 * search field, a header with home and company rows, a divider line, and two recycler views for
 * the displayed page and the search results. With no variables or expressions, its binding cycle
 * reduces to setting and then clearing one dirty bit. Instances come from the static inflate and
 * bind methods, which check the root tag before construction.
 */
package com.veltevel.smartbus.databinding;

import com.veltevel.smartbus.R;

public class GlobalSearchBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Finds all 15 child views by id as slots 1 to 15, with slot 0 as the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.head, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.home, 5);
        sViewsWithIds.put(R.id.imageHome, 6);
        sViewsWithIds.put(R.id.text_home, 7);
        sViewsWithIds.put(R.id.text_home_value, 8);
        sViewsWithIds.put(R.id.company, 9);
        sViewsWithIds.put(R.id.imageCompany, 10);
        sViewsWithIds.put(R.id.text_company, 11);
        sViewsWithIds.put(R.id.text_company_value, 12);
        sViewsWithIds.put(R.id.search_line_one, 13);
        sViewsWithIds.put(R.id.display_page, 14);
        sViewsWithIds.put(R.id.search_page, 15);
    }
    // views
    public final android.widget.LinearLayout address;
    public final android.widget.RelativeLayout company;
    public final android.support.v7.widget.RecyclerView displayPage;
    public final android.widget.LinearLayout head;
    public final android.widget.RelativeLayout home;
    public final android.widget.ImageView imageCompany;
    public final android.widget.ImageView imageHome;
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.SearchView searchEdit;
    public final android.view.View searchLineOne;
    public final android.support.v7.widget.RecyclerView searchPage;
    public final android.widget.TextView textCompany;
    public final android.widget.TextView textCompanyValue;
    public final android.widget.TextView textHome;
    public final android.widget.TextView textHomeValue;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * A single bit, 0x1, covers the whole layout. The constructor resets this start value through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GlobalSearchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Allocates 16 slots: the root plus 15 ids. A view whose type differs from its cast below
        // makes construction fail with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.address = ((android.widget.LinearLayout) bindings[4]);
        this.company = ((android.widget.RelativeLayout) bindings[9]);
        this.displayPage = ((android.support.v7.widget.RecyclerView) bindings[14]);
        this.head = ((android.widget.LinearLayout) bindings[3]);
        this.home = ((android.widget.RelativeLayout) bindings[5]);
        this.imageCompany = ((android.widget.ImageView) bindings[10]);
        this.imageHome = ((android.widget.ImageView) bindings[6]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.searchEdit = ((android.support.v7.widget.SearchView) bindings[2]);
        this.searchLineOne = ((android.view.View) bindings[13]);
        this.searchPage = ((android.support.v7.widget.RecyclerView) bindings[15]);
        this.textCompany = ((android.widget.TextView) bindings[11]);
        this.textCompanyValue = ((android.widget.TextView) bindings[12]);
        this.textHome = ((android.widget.TextView) bindings[7]);
        this.textHomeValue = ((android.widget.TextView) bindings[8]);
        this.toolbar = ((android.support.v7.widget.Toolbar) bindings[1]);
        setRootTag(root);
        // Sets the one dirty bit so a rebind pass is scheduled; that pass only clears the bit.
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
            // Returns true only between invalidateAll and the next executeBindings.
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
        // Taking and clearing the flags under the lock is all this pass does.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static GlobalSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GlobalSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies layout params; attachToRoot decides whether the view is added to it.
        return android.databinding.DataBindingUtil.<GlobalSearchBinding>inflate(inflater, com.veltevel.smartbus.R.layout.global_search, root, attachToRoot, bindingComponent);
    }
    public static GlobalSearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GlobalSearchBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.global_search, null, false), bindingComponent);
    }
    public static GlobalSearchBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GlobalSearchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root not tagged for this layout throws, so the slot casts only run on matching views.
        if (!"layout/global_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GlobalSearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
