/*
 * Starts a password change for the logged-in user's phone, confirmed through an SMS code. onCreate
 * caches the user info from BusApp and shows the masked current phone. The modify button builds a
 * LoginDialog with verification views for that phone, shows it, sends an SMS code and sets the
 * dialog's button action to password modification.
 */
package com.veltevel.smartbus.display.usercenter.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.databinding.ModifyPasswordBinding;
import com.veltevel.smartbus.display.login.ELoginButtonAction;
import com.veltevel.smartbus.display.login.LoginDialog;
import com.veltevel.smartbus.func.SmsManager;
import com.veltevel.smartbus.utils.TextUtil;
import com.veltevel.smartbus.utils.ViewUtils;

public class ModifyPasswordActivity extends EBaseActivity<ModifyPasswordBinding> implements View.OnClickListener {
    /**
     * Cached once in onCreate, so the label and the dialog use the same phone number.
     */
    private LoginUserInfo mLoginUserInfo = null;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.modify_password);
        mLoginUserInfo = BusApp.get().getUserInfo();

        // The label shows only the masked number, after a fixed Chinese prefix.
        mBinding.currentPhone.setText("您当前的手机号为 " + TextUtil.hiddenPartNumber(mLoginUserInfo.getData().getPhone()));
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
            case R.id.modify_password:
                // A new dialog is built on every tap. mPhone must be set before SmsManager.send,
                // because send reads it. btnAction is set after show, but still before any button
                // press can be handled on the UI thread.
                LoginDialog loginDialog = new LoginDialog.Builder(this).create();
                loginDialog.addVerifyViews(mLoginUserInfo.getData().getPhone());
                loginDialog.mPhone = mLoginUserInfo.getData().getPhone();
                loginDialog.setTitle(getString(R.string.string_modify_password_btn));
                loginDialog.show();
                SmsManager.getInstance().send(loginDialog.mPhone);
                loginDialog.btnAction = ELoginButtonAction.ACTION_MODIFY_PASSWORD;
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
