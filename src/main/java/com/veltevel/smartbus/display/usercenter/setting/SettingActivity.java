/*
 * Top settings menu. onCreate routes every row's click to onClick, which dispatches by view id to
 * other screens, to the feedback page, to the app store rating page or to a logout confirmation.
 * Account security opens only when BusApp holds user info, otherwise a toast explains that the
 * user is not logged in. On a confirmed logout the screen logs the user out through BusApp, sets
 * RESULT_OK and finishes, so the screen that launched it can react.
 */
package com.veltevel.smartbus.display.usercenter.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.app.EBaseActivity;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.databinding.ActivitySettingBinding;
import com.veltevel.smartbus.display.usercenter.account.AboutActivity;
import com.veltevel.smartbus.display.usercenter.account.AccountSecurityActivity;
import com.veltevel.smartbus.utils.ToastUtil;
import com.veltevel.smartbus.utils.ViewUtils;
import com.veltevel.smartbus.view.dialog.BackTipDialog;

/**
 * 设置界面
 */

public class SettingActivity extends EBaseActivity<ActivitySettingBinding> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_setting);

        mBinding.accountSecurityTv.setOnClickListener(this);//账户安全
        mBinding.setPreferences.setOnClickListener(this);//偏好设置
        mBinding.userFeedback.setOnClickListener(this);//意见反馈
        mBinding.comment.setOnClickListener(this);//评分
        mBinding.about.setOnClickListener(this);//关于
        mBinding.tBack.setOnClickListener(this);//返回
        mBinding.exitLogin.setOnClickListener(this);//退出当前用户

        // Widens the back button's tap area inside toolbarTile by 10 on each side, so it is easier
        // to hit than its drawn size.
        ViewUtils.expandHotSpots(mBinding.toolbarTile, mBinding.tBack, 10, 10, 10, 10);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.t_back:
                finish();
                break;

            case R.id.set_preferences:
                startActivity(new Intent(this, PreferenceActivity.class));
                break;

            case R.id.account_security_tv://账户安全
                // A null user info is taken to mean no one is logged in. The screen is then not
                // opened, and a toast is shown instead.
                LoginUserInfo info = BusApp.get().getUserInfo();
                if (info != null) {
                    startActivity(new Intent(this, AccountSecurityActivity.class));
                } else {
                    ToastUtil.showLongToast(this,getString(R.string.string_not_login));
                }

                break;

            case R.id.user_feedback://意见反馈
                FeedbackAPI.openFeedbackActivity();
                break;

            case R.id.comment://评分
                comment();
                break;

            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;

            case R.id.exit_login:
                exitLogin();
                break;

            default:
                break;
        }


    }


    private void exitLogin() {
        // Setting cancelable to false means the back key and outside taps do not close the dialog;
        // only its own listener path closes it.
        final BackTipDialog backTipDialog=new BackTipDialog(this,R.style.LoginDialog);
        backTipDialog.setContent(R.string.string_exit_login_tips);
        backTipDialog.setCancelable(false);
        backTipDialog.setBackListener(new BackTipDialog.BackListener() {
            @Override
            public void back() {
                ((BusApp) SettingActivity.this.getApplication()).exitLogin();
                ToastUtil.showLongToast(SettingActivity.this, getString(R.string.string_exit_success));
                backTipDialog.dismiss();
                // RESULT_OK tells an activity that started this one for a result that the user has
                // logged out.
                SettingActivity.this.setResult(RESULT_OK);
                SettingActivity.this.finish();
            }
        });

    }

    /**
     * 跳转应用市场评分
     */
    private void comment() {
        // The market scheme with this app's package name asks an installed store app to open this
        // app's listing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException, which is caught here and turned into a toast.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有安装应用市场
            ToastUtil.showLongToast(this, getString(R.string.string_no_market));
        }

    }

}
