package com.veltevel.smartbus.display.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.databinding.DialogContentVerifyBinding;
import com.veltevel.smartbus.databinding.DialogLoginBinding;
import com.veltevel.smartbus.view.VerifyCodeView;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyView implements VerifyCodeView.IVerify {
    private DialogLoginBinding mDataBinding;
    private Context mContext;
    private LoginDialog mLoginDialog;
    private String mPhone;
    private DialogContentVerifyBinding mDialogContentVerifyBinding;
    private int ALL_TIME = 60;
    private Timer mTimer;
    ELoginButtonAction mAction;

    /**
     * TimerTask runs on a background thread. The no-arg Handler posts to the thread that created
     * this view, which makes the countdown and the button updates happen there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // a tick still queued when the timer was cancelled counts no more
            if (mTimer == null) {
                return;
            }
            ALL_TIME --;
            mDataBinding.btnNext.setText(ALL_TIME + "秒后重发");
            // At 0 the counter resets to 60 for the next run and the timer stops. The button
            // changes to resend, and btnAction marks the next press as a resend; the flow's own
            // action is kept in mAction for the dialog to resume after sending.
            if (ALL_TIME == 0) {
                ALL_TIME = 60;
                cancelTimer();
                mDataBinding.setClickAble(true);
                mDataBinding.btnNext.setText(R.string.string_send_again);

                mAction = mLoginDialog.btnAction;
                mLoginDialog.btnAction = ELoginButtonAction.ACTION_SEND_PASSWORD_AGAIN;
            }
        }
    };

    public VerifyView(DialogLoginBinding binding, Context context, LoginDialog loginDialog, String phone) {
        this.mDataBinding = binding;
        this.mContext = context;
        this.mLoginDialog = loginDialog;
        this.mPhone = phone;
        init();
    }
    private void init(){
        mDataBinding.setShowButton(true);

        mDataBinding.setClickAble(false);
        // Message is set now but stays hidden until hasError becomes true.
        mDataBinding.setErrorMsg("验证码错误");
        mDataBinding.setHasError(false);
        startTimer();
    }

    public void startTimer(){
        mTimer = new Timer();
        // First tick after 1 s, then every 1 s, so a 60 s countdown from ALL_TIME = 60.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        },1000,1000);
    }

    public void cancelTimer(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void initChildViews(){

        // In the modify-phone flow the code goes to the new number, not mPhone.
        if(mLoginDialog.btnAction == ELoginButtonAction.ACTION_MODIFY_PHONE){
            mDialogContentVerifyBinding.verifyMsg.setText("已发送验证码至 " + mLoginDialog.mNewPhone);

        }else {
            mDialogContentVerifyBinding.verifyMsg.setText("已发送验证码至 " + mPhone);

        }
        mDialogContentVerifyBinding.code.setVerify(this);
    }



    public void resetViews(){
        mDialogContentVerifyBinding.code.resetViews();
    }

    public void addVerifyView() {
        mDataBinding.dialogContent.removeAllViews();
        View loginViews = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_verify, null);
        // Bind before initChildViews, which writes into this binding.
        mDialogContentVerifyBinding = DataBindingUtil.bind(loginViews);
        initChildViews();

        mDataBinding.dialogContent.addView(loginViews);
    }

    @Override
    public void verify(String code) {
        // Reads the code from the view instead of the parameter.
        mLoginDialog.mVerifyCode = mDialogContentVerifyBinding.code.getVerificationCode();


        mLoginDialog.verifyCode();
    }

    @Override
    public void beginInputVerifyCode() {
        mLoginDialog.mBinding.setHasError(false);

    }

}
