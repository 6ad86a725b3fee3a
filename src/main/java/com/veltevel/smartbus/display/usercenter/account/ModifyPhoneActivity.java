/*
 * Shows the user's masked phone number and a "remaining changes" count of 1 or 0, and opens a
 * login dialog in modify-phone mode to make the change. The count depends on whether the stored
 * month key equals the current one. The dialog reports back through modifySuccess, which saves the
 * current key so the button stays disabled for the rest of that month.
 */
package com.veltevel.smartbus.display.usercenter.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.business.login.IModifyPhoneResult;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.databinding.ModifyPhoneBinding;
import com.veltevel.smartbus.display.login.ELoginButtonAction;
import com.veltevel.smartbus.display.login.LoginDialog;
import com.veltevel.smartbus.utils.DateUtils;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.TextUtil;
import com.veltevel.smartbus.utils.ViewUtils;

import java.util.Calendar;

/**
 * Lets the user change their phone number at most once per calendar month; the month of the last
 * change (year * 12 + month) is kept in shared preferences under "modify_phone_month".
 */
public class ModifyPhoneActivity extends EBaseActivity<ModifyPhoneBinding> implements View.OnClickListener,IModifyPhoneResult{


    /**
     * Read once in onCreate; onClick reuses its phone number to prefill the dialog.
     */
    private LoginUserInfo mLoginUserInfo= null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.modify_phone);

        mLoginUserInfo = BusApp.get().getUserInfo();

        mBinding.currentPhone.setText("您当前的手机号为 "+ TextUtil.hiddenPartNumber(mLoginUserInfo.getData().getPhone()));

        mBinding.modifyPhone.setOnClickListener(this);

        mBinding.tBack.setOnClickListener(this);
        ViewUtils.expandHotSpots(mBinding.toolbarTile,mBinding.tBack,10,10,10,10);

        // -1 when nothing has been stored yet, which never equals a real key, so a first-time user
        // gets a count of 1.
        int info = SharePreferenceUtils.getIns().get("modify_phone_month",-1);

        // The year counts too, so a change made in the same month of an earlier year does not block.
        if(info != Calendar.getInstance().get(Calendar.YEAR) * 12 + DateUtils.getCurrentMonth()){//本月没有记录 代表可以设置
              setCount(1);
        }else{
             setCount(0);
              // This runs after setOnClickListener, so it is the last clickable setting and the
              // button stays inert.
              mBinding.modifyPhone.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_back:
                this.finish();
                break;
            case R.id.modify_phone:
                // The dialog is given this activity as its result callback and the current phone
                // before it is shown. btnAction is assigned after show() and is then passed
                // straight to initViewsWithAction to set up the modify-phone views.
                LoginDialog loginDialog = new LoginDialog.Builder(ModifyPhoneActivity.this).create();
                loginDialog.setModifyPhoneResult(this);
                loginDialog.mPhone = mLoginUserInfo.getData().getPhone();
                loginDialog.setTitle(getString(R.string.string_modify_phone));
                loginDialog.show();
                loginDialog.btnAction = ELoginButtonAction.ACTION_MODIFY_PHONE;
                loginDialog.initViewsWithAction(loginDialog.btnAction);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void modifySuccess() {
        // Writes the same year * 12 + month key that onCreate compares against. Reopening the
        // screen in that month therefore shows 0 and a disabled button.
        mBinding.modifyPhone.setClickable(false);
        setCount(0);
        SharePreferenceUtils.getIns().set("modify_phone_month",Calendar.getInstance().get(Calendar.YEAR) * 12 + DateUtils.getCurrentMonth());
        finish();
    }

    @Override
    public void modifyFail() {

    }

    /**
     * Overwrites the single character at index 6 of the layout's text with count, then colours
     * just that character black. The text must be at least 7 characters long, or substring throws.
     * Only 0 and 1 are passed, so the replacement stays exactly one character wide and the 6..7
     * span covers it.
     */
    private void setCount(int count){
        String content =mBinding.remaindCount.getText().toString();
        //先设置好内容
        content = content.substring(0,6) +count+content.substring(7,content.length());
        mBinding.remaindCount.setText(content);
        //再设置局部颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(mBinding.remaindCount.getText().toString());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(blackSpan, 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.remaindCount.setText(builder);

    }
}
