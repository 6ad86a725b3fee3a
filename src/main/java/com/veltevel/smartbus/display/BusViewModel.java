/*
 * Serves as the activity's view model: it keeps the INavOp passed at construction and an
 * observable holder for a navigation listener, while complete and destroy do nothing.
 */
package com.veltevel.smartbus.display;

import android.databinding.ObservableField;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.veltevel.smartbus.app.IViewModel;

public class BusViewModel implements IViewModel {

    public ObservableField<NavigationView.OnNavigationItemSelectedListener> mNavListener = new ObservableField<>();

    private INavOp mNavOp;

    public BusViewModel(INavOp navOp) {
        this.mNavOp = navOp;
    }

    public void complete(MenuItem menuItem) {

    }

    @Override
    public void destroy() {

    }
}
