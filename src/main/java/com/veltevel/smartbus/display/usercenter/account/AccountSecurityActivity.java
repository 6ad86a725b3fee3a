/*
 * Shows the logged-in user's masked phone number and links to the phone-change and password-change
 * screens. onCreate reads the user info held by BusApp, fills the phone field and registers one
 * click listener for the three controls. Back finishes the activity, and the other two rows each
 * start their own activity without waiting for a result.
 */
package com.veltevel.smartbus.display.usercenter.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.databinding.AccountSecurityBinding;
import com.veltevel.smartbus.utils.TextUtil;
import com.veltevel.smartbus.utils.ViewUtils;

public class AccountSecurityActivity extends EBaseActivity<AccountSecurityBinding> implements View.OnClickListener {
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.account_security);
        // A logged-in user is required here: both the user info and its data are dereferenced with
        // no null check.
        LoginUserInfo loginUserInfo = BusApp.get().getUserInfo();

        // Only the masked form from hiddenPartNumber is displayed; the full number never appears
        // on this screen.
        mBinding.phoneEt.setText(TextUtil.hiddenPartNumber(loginUserInfo.getData().getPhone()));
        mBinding.modifyPhone.setOnClickListener(this);
        mBinding.modifyPassword.setOnClickListener(this);
        mBinding.tBack.setOnClickListener(this);
        ViewUtils.expandHotSpots(mBinding.toolbarTile, mBinding.tBack, 10, 10, 10, 10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_back:
                finish();
                break;
            case R.id.modify_phone:
                startActivity(new Intent(AccountSecurityActivity.this, ModifyPhoneActivity.class));
                break;
            case R.id.modify_password:
                startActivity(new Intent(AccountSecurityActivity.this, ModifyPasswordActivity.class));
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
