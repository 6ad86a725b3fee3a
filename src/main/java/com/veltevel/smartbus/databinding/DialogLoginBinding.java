/*
 * Binds a login dialog layout to five variables: button visibility, error visibility, button
 * enabled state, title text and error text. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits and pushes only the changed values into the views. The constructor pulls the views
 * out of the inflated tree by slot index and marks everything dirty, so the first pass fills every
 * view. The static inflate and bind methods are the entry points, and bind rejects a root view
 * whose tag is not this layout's.
 */
package com.veltevel.smartbus.databinding;

import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.R;

public class DialogLoginBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots. Only the cancel button and the content container are found
     * by id; slots 1 to 4 are filled from view tags, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialog_cancel, 5);
        sViewsWithIds.put(R.id.dialog_content, 6);
    }
    // views
    public final android.widget.Button btnNext;
    public final android.widget.ImageButton dialogCancel;
    public final android.widget.LinearLayout dialogContent;
    public final android.widget.TextView dialogTitle;
    public final android.widget.TextView errorContent;
    public final android.view.View line;
    private final android.widget.FrameLayout rootLayout;
    // variables
    private Boolean mShowButton;
    private Boolean mHasError;
    private Boolean mClickAble;
    private String mTitle;
    private String mErrorMsg;
    /**
     * Holds one bit per variable, as listed in the flag mapping at the end of the class; bit 0x20
     * stands for "everything". The constructor replaces the -1 start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogLoginBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The 7 is the slot count: the root plus six child views. Each cast below must match the
        // view type in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnNext = ((android.widget.Button) bindings[4]);
        // Clears the tag once the view has been taken from its slot; each tag-found view gets the
        // same treatment.
        this.btnNext.setTag(null);
        this.dialogCancel = ((android.widget.ImageButton) bindings[5]);
        this.dialogContent = ((android.widget.LinearLayout) bindings[6]);
        this.dialogTitle = ((android.widget.TextView) bindings[1]);
        this.dialogTitle.setTag(null);
        this.errorContent = ((android.widget.TextView) bindings[2]);
        this.errorContent.setTag(null);
        this.line = ((android.view.View) bindings[3]);
        this.line.setTag(null);
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        setRootTag(root);
        // Marks all views dirty so the first executeBindings pass writes every value, including
        // ones that were never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every check in
                // executeBindings includes that bit in its mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass, and again after any setter
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.showButton == variableId) {
                setShowButton((Boolean) variable);
            }
            else if (BR.hasError == variableId) {
                setHasError((Boolean) variable);
            }
            else if (BR.clickAble == variableId) {
                setClickAble((Boolean) variable);
            }
            else if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else if (BR.errorMsg == variableId) {
                setErrorMsg((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setShowButton(Boolean ShowButton) {
        this.mShowButton = ShowButton;
        synchronized(this) {
            // Bit 0x1 makes only the showButton checks (mask 0x21) fire on the next pass. The
            // other setters follow the same pattern with their own bits: 0x2, 0x4, 0x8 and 0x10.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the rebind is scheduled.
        notifyPropertyChanged(BR.showButton);
        super.requestRebind();
    }
    public Boolean getShowButton() {
        return mShowButton;
    }
    public void setHasError(Boolean HasError) {
        this.mHasError = HasError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hasError);
        super.requestRebind();
    }
    public Boolean getHasError() {
        return mHasError;
    }
    public void setClickAble(Boolean ClickAble) {
        this.mClickAble = ClickAble;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickAble);
        super.requestRebind();
    }
    public Boolean getClickAble() {
        return mClickAble;
    }
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public String getTitle() {
        return mTitle;
    }
    public void setErrorMsg(String ErrorMsg) {
        this.mErrorMsg = ErrorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.errorMsg);
        super.requestRebind();
    }
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // a fresh bit and is handled on the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so the same value is used in every check below.
        java.lang.Boolean showButton = mShowButton;
        int showButtonViewVISIBLEViewGONE = 0;
        java.lang.Boolean hasError = mHasError;
        int hasErrorViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean clickAble = mClickAble;
        java.lang.String title = mTitle;
        java.lang.String errorMsg = mErrorMsg;

        // Example: after only setTitle, dirtyFlags is 0x8, so 0x8 & 0x21 is 0 and this block is
        // skipped, while the title check with mask 0x28 fires. After invalidateAll, the 0x20 bit
        // makes every block run.
        if ((dirtyFlags & 0x21L) != 0) {
                if (showButton) {
                    // Bits 0x100 and 0x200 record which branch the value took, as the flag mapping
                    // lists; they live only in this local copy.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }

                if (showButton != null) {
                    // Maps true to VISIBLE and false to GONE, so a hidden button and its divider
                    // line take no space.
                    showButtonViewVISIBLEViewGONE = ((showButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                if (hasError) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }

                if (hasError != null) {
                    // Unlike the button, a hidden error uses INVISIBLE, so the error text keeps
                    // its space and the dialog does not shift when the error appears.
                    hasErrorViewVISIBLEViewINVISIBLE = ((hasError) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Mask 0x24 runs this on a clickAble change or a full invalidate.
            this.btnNext.setEnabled(clickAble);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The button and the divider line share one value, so they always show or hide
            // together.
            this.btnNext.setVisibility(showButtonViewVISIBLEViewGONE);
            this.line.setVisibility(showButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.errorContent.setVisibility(hasErrorViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Sets the error text separately from its visibility, so a message can stay in place
            // while it is hidden.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorContent, errorMsg);
        }
    }
    public static DialogLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent so it can supply layout params; attachToRoot decides whether the view
        // is added to it.
        return android.databinding.DataBindingUtil.<DialogLoginBinding>inflate(inflater, com.veltevel.smartbus.R.layout.dialog_login, root, attachToRoot, bindingComponent);
    }
    public static DialogLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLoginBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.dialog_login, null, false), bindingComponent);
    }
    public static DialogLoginBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must be exactly this layout's tag; a root from any other layout throws
        // before any view is cast.
        if (!"layout/dialog_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): showButton
        flag 1 (0x2L): hasError
        flag 2 (0x4L): clickAble
        flag 3 (0x8L): title
        flag 4 (0x10L): errorMsg
        flag 5 (0x20L): null
        flag 6 (0x40L): hasError false
        flag 7 (0x80L): hasError true
        flag 8 (0x100L): showButton false
        flag 9 (0x200L): showButton true
    flag mapping end*/
}
