/*
 * Shows the static contact page from the about_contact layout with a single back button. onCreate
 * wires the button and widens its touch area by 10 on each side inside the toolbar. Clicking it
 * finishes the activity; any other click falls to the default branch and does nothing.
 */
package com.veltevel.smartbus.display.usercenter.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.databinding.AboutContactBinding;
import com.veltevel.smartbus.utils.ViewUtils;

public class AboutContactActivity extends EBaseActivity<AboutContactBinding> implements View.OnClickListener {
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.about_contact);

        mBinding.tBack.setOnClickListener(this);
        ViewUtils.expandHotSpots(mBinding.toolbarTile, mBinding.tBack, 10, 10, 10, 10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
 }
