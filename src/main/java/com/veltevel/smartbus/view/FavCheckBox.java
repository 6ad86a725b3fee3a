/*
 * A checkbox that needs a logged-in user. When BusApp holds no user info, a click opens the login
 * view instead of toggling the box.
 */
package com.veltevel.smartbus.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.display.main.MainUiModel;

public class FavCheckBox extends AppCompatCheckBox {

    public FavCheckBox(Context context) {
        super(context);
    }

    public FavCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // Returning true without calling super consumes the click, so the checked state and any
        // change listener stay untouched.
        if (BusApp.get().getUserInfo() == null) {
            MainUiModel.getIns().getmMainContentFragment().showLoginView();
            return true;
        }
        return super.performClick();
    }
}
