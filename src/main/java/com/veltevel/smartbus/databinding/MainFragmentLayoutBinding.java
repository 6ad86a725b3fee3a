/*
 * Keeps the views of main_fragment_layout in step with a MainUiModel and forwards one click to a
 * MainViewModel. setUiModel and setViewModel store the model, set dirty bit 0x40 or 0x20 and
 * request a rebind. Five observables of the ui model have their own local ids and dirty bits, and
 * onFieldChange sets the matching bit when one of them changes. executeBindings snapshots and
 * clears the flags, rereads only the observables whose bits are set, re-registers listeners on
 * them and then updates visibility, the title text and the click listener. Bit 0x80 is the
 * full-refresh bit that invalidateAll sets.
 */
package com.veltevel.smartbus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.veltevel.smartbus.BR;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.main.MainUiModel;
import com.veltevel.smartbus.display.main.MainViewModel;

public class MainFragmentLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression get slots 8 to 15 here; slots 0 to 7
        // come from the layout's binding tags.
        sViewsWithIds.put(R.id.map, 8);
        sViewsWithIds.put(R.id.search, 9);
        sViewsWithIds.put(R.id.city, 10);
        sViewsWithIds.put(R.id.message, 11);
        sViewsWithIds.put(R.id.subway, 12);
        sViewsWithIds.put(R.id.t_back, 13);
        sViewsWithIds.put(R.id.bottomCard, 14);
        sViewsWithIds.put(R.id.loc_bt, 15);
    }
    // views
    public final AppCompatImageButton back;
    public final FrameLayout bottomCard;
    public final AppCompatTextView city;
    public final TabLayout fucTab;
    public final AppCompatImageView locBt;
    public final MapView map;
    private final RelativeLayout rootLayout;
    public final AppCompatImageView message;
    public final AppCompatImageView person;
    public final AppCompatTextView search;
    public final AppCompatImageView subway;
    public final AppCompatImageButton tBack;
    public final AppCompatTextView tTitle;
    public final LinearLayout toolLayout;
    public final Toolbar toolbar;
    public final Toolbar toolbarTile;
    // variables
    private MainUiModel mUiModel;
    private MainViewModel mViewModel;
    // listeners
    private OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public MainFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable local field ids, 0 to 4, that updateRegistration may use
        // in executeBindings.
        super(bindingComponent, root, 5);
        // 16 slots cover indices 0 to 15, both the tagged views and the id-only views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.back = (AppCompatImageButton) bindings[5];
        // Each tagged view has its binding tag cleared once mapped; the id-only views keep theirs
        // untouched.
        this.back.setTag(null);
        this.bottomCard = (FrameLayout) bindings[14];
        this.city = (AppCompatTextView) bindings[10];
        this.fucTab = (TabLayout) bindings[3];
        this.fucTab.setTag(null);
        this.locBt = (AppCompatImageView) bindings[15];
        this.map = (MapView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.message = (AppCompatImageView) bindings[11];
        this.person = (AppCompatImageView) bindings[2];
        this.person.setTag(null);
        this.search = (AppCompatTextView) bindings[9];
        this.subway = (AppCompatImageView) bindings[12];
        this.tBack = (AppCompatImageButton) bindings[13];
        this.tTitle = (AppCompatTextView) bindings[7];
        this.tTitle.setTag(null);
        this.toolLayout = (LinearLayout) bindings[4];
        this.toolLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.toolbarTile = (Toolbar) bindings[6];
        this.toolbarTile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
            // 0xdf and 0x80), so a full invalidate rereads all five observables and reapplies
            // every view.
            mDirtyFlags = 0x80L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException; null is accepted.
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else if (BR.uiModel == variableId) {
            setUiModel((MainUiModel) variable);
        }
        else {
            // An unknown id leaves both models unchanged and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 appears in no mask of executeBindings, so setting a view model alone
            // changes no view; the click callback reads mViewModel at click time instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public void setUiModel(@Nullable MainUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // 0x40 is in each observable's mask, so a new ui model rereads all five observables.
            // For example, flags 0x40 pass the tests 0x40 & 0xc1, 0xc2, 0xc4, 0xc8 and 0xd0, all
            // non-zero.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }
    public MainUiModel getUiModel() {
        return mUiModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 showMain, 1 showTitleBack, 2
        // showToolLayout, 3 title, 4 showBack. Any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeShowMainUiMo((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeShowTitleBac((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeShowToolLayo((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitleUiModel((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeShowBackUiMo((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowMainUiMo(ObservableBoolean ShowMainUiModel, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change of the observable's own value, marks the flag; returning
            // true requests a rebind.
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule as above: a change of showTitleBack's value sets bit 0x2, which only its mask 0xc2
     * and the outer mask 0xdf test.
     */
    private boolean onChangeShowTitleBac(ObservableBoolean ShowTitleBackUiModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeShowToolLayo(ObservableBoolean ShowToolLayoutUiModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * A title change sets 0x8, so the next pass rereads only title and calls setText on tTitle,
     * leaving the visibilities alone.
     */
    private boolean onChangeTitleUiModel(ObservableField<String> TitleUiModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeShowBackUiMo(ObservableBoolean ShowBackUiModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the lock: an observable that changes while views are being
            // updated sets fresh bits and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiModelTitle = null;
        int uiModelShowMainViewVISIBLEViewGONE = 0;
        boolean uiModelShowBack = false;
        boolean uiModelShowMain = false;
        android.databinding.ObservableField<java.lang.String> uiModelTitle1 = null;
        com.veltevel.smartbus.display.main.MainViewModel viewModel = mViewModel;
        int uiModelShowTitleBackViewVISIBLEViewGONE = 0;
        int uiModelShowToolLayoutViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean uiModelShowMain1 = null;
        android.databinding.ObservableBoolean uiModelShowBack1 = null;
        com.veltevel.smartbus.display.main.MainUiModel uiModel = mUiModel;
        boolean uiModelShowToolLayout = false;
        boolean uiModelShowTitleBack = false;
        int uiModelShowBackViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean uiModelShowToolLayout1 = null;
        android.databinding.ObservableBoolean uiModelShowTitleBack1 = null;

        // 0xdf is every low bit except the view-model bit 0x20, so a pass caused only by
        // setViewModel skips all reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // read uiModel.showMain
                    uiModelShowMain1 = (uiModel != null) ? uiModel.showMain : null;
                    // Moves the listener for id 0 onto the current showMain object, or drops it
                    // when that is null, so later changes on the new object reach onFieldChange.
                    updateRegistration(0, uiModelShowMain1);


                    // read uiModel.showMain.get()
                    if (uiModelShowMain1 != null) {
                        // With no ui model or a null showMain the value stays false, so fucTab and
                        // toolbar end up GONE.
                        uiModelShowMain = uiModelShowMain1.get();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(uiModelShowMain) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read uiModel.showMain.get() ? View.VISIBLE : View.GONE
                    uiModelShowMainViewVISIBLEViewGONE = ((uiModelShowMain) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read uiModel.showTitleBack
                    uiModelShowTitleBack1 = (uiModel != null) ? uiModel.showTitleBack : null;
                    updateRegistration(1, uiModelShowTitleBack1);


                    // read uiModel.showTitleBack.get()
                    if (uiModelShowTitleBack1 != null) {
                        uiModelShowTitleBack = uiModelShowTitleBack1.get();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(uiModelShowTitleBack) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read uiModel.showTitleBack.get() ? View.VISIBLE : View.GONE
                    uiModelShowTitleBackViewVISIBLEViewGONE = ((uiModelShowTitleBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read uiModel.showToolLayout
                    uiModelShowToolLayout1 = (uiModel != null) ? uiModel.showToolLayout : null;
                    // Re-registering under id 2 means a replaced ui model stops notifying through
                    // its old showToolLayout object.
                    updateRegistration(2, uiModelShowToolLayout1);


                    // read uiModel.showToolLayout.get()
                    if (uiModelShowToolLayout1 != null) {
                        uiModelShowToolLayout = uiModelShowToolLayout1.get();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(uiModelShowToolLayout) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read uiModel.showToolLayout.get() ? View.VISIBLE : View.GONE
                    uiModelShowToolLayoutViewVISIBLEViewGONE = ((uiModelShowToolLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read uiModel.title
                    uiModelTitle1 = (uiModel != null) ? uiModel.title : null;
                    updateRegistration(3, uiModelTitle1);


                    // read uiModel.title.get()
                    if (uiModelTitle1 != null) {
                        // With no ui model or no title field, uiModelTitle stays null and that
                        // null is what setText receives.
                        uiModelTitle = uiModelTitle1.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read uiModel.showBack
                    uiModelShowBack1 = (uiModel != null) ? uiModel.showBack : null;
                    updateRegistration(4, uiModelShowBack1);


                    // read uiModel.showBack.get()
                    if (uiModelShowBack1 != null) {
                        // showBack defaults to false, which leaves back GONE when the ui model is
                        // missing.
                        uiModelShowBack = uiModelShowBack1.get();
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(uiModelShowBack) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read uiModel.showBack.get() ? View.VISIBLE : View.GONE
                    uiModelShowBackViewVISIBLEViewGONE = ((uiModelShowBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are touched only when their own bit, 0x40 or 0x80 is set, so a title change leaves
        // every visibility as it was.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.back.setVisibility(uiModelShowBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // fucTab and toolbar both follow showMain, so they always share one visibility.
            this.fucTab.setVisibility(uiModelShowMainViewVISIBLEViewGONE);
            this.toolbar.setVisibility(uiModelShowMainViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only a full invalidate attaches the listener; after the constructor's first pass it
            // stays in place, because no other bit reaches this check.
            this.person.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.tTitle, uiModelTitle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.toolLayout.setVisibility(uiModelShowToolLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // toolbarTile follows showTitleBack, for example GONE when showTitleBack is false or
            // absent.
            this.toolbarTile.setVisibility(uiModelShowTitleBackViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veltevel.smartbus.display.main.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied into a local first, so the null check and the call see the same
        // object; a click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.showNav();
        }
    }
    @NonNull
    public static MainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainFragmentLayoutBinding)DataBindingUtil.<MainFragmentLayoutBinding>inflate(inflater, com.veltevel.smartbus.R.layout.main_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.veltevel.smartbus.R.layout.main_fragment_layout, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; any other tag throws
        // RuntimeException showing the tag found, before any view is mapped.
        if (!"layout/main_fragment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentLayoutBinding(bindingComponent, view);
    }
}
