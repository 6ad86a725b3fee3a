/*
 * Forwards showNav to the MainContentFragment that created it; after destroy clears that
 * reference, showNav must not be called.
 */
package com.veltevel.smartbus.display.main;

import com.veltevel.smartbus.app.IViewModel;

public class MainViewModel implements IViewModel {
    private MainContentFragment mFragment;

    public MainViewModel(MainContentFragment fragment) {
        this.mFragment = fragment;
    }


    public void showNav() {
        mFragment.showNav();
    }


    @Override
    public void destroy() {
        //防止内存泄漏
        mFragment = null;
    }

}
