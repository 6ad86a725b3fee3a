/*
 * Shows the phone and password step of the login dialog. It inflates the form into the dialog's
 * content area, sets up the shared phone field and next button for each step of the flow, and
 * enables the button only when the input meets that step's length or format rule. The current step
 * is held in the dialog's btnAction, which the watchers read and the focus listener and the
 * forgot-password click rewrite. The constructor calls addLoginView, so the content binding exists
 * before initViewsWithAction runs. A forgot-password click hands off to the dialog's verification
 * views and sends an SMS.
 */
package com.veltevel.smartbus.display.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.databinding.DialogContentLoginBinding;
import com.veltevel.smartbus.databinding.DialogLoginBinding;
import com.veltevel.smartbus.func.SmsManager;
import com.veltevel.smartbus.utils.TextUtil;
import com.veltevel.smartbus.utils.keyBoardUtils;

public class LoginView
        implements View.OnClickListener {
    private DialogLoginBinding mDataBinding;
    /**
     * Bound in addLoginView and replaced each time that method inflates a new form.
     */
    public DialogContentLoginBinding mDialogContentLoginBinding;
    private Context mContext;
    private LoginDialog mLoginDialog;

    public LoginView(DialogLoginBinding binding, Context context, LoginDialog loginDialog) {
        this.mDataBinding = binding;
        this.mContext = context;
        this.mLoginDialog = loginDialog;
        init();
        addLoginView();
    }

    private void init() {
        // The button starts visible but disabled, with no error; the watchers enable it later.
        mDataBinding.setShowButton(true);

        mDataBinding.setClickAble(false);
        mDataBinding.setHasError(false);

    }

    public void initViewsWithAction(ELoginButtonAction action){
        keyBoardUtils.showSoftInput(mDialogContentLoginBinding.phoneEt);
        // Cleared first; only the ACTION_LOGIN branch sets it back to true.
        mDialogContentLoginBinding.setUserExist(false);
        if (action == ELoginButtonAction.ACTION_CHECK_USER_EXIST) {
            // The watcher fires only when the text changes. A field that already holds 11
            // characters would stay disabled without this check.
            if(mDialogContentLoginBinding.phoneEt.getText().length() ==11) {
                mDataBinding.setShowButton(true);
                mDataBinding.setClickAble(true);
            }else{
                //重置为没有的界面
                mDialogContentLoginBinding.setUserExist(false);
            }

        } else if (action == ELoginButtonAction.ACTION_LOGIN) {
            mDataBinding.setClickAble(false);
            mDialogContentLoginBinding.setUserExist(true);

        } else if(action == ELoginButtonAction.ACTION_REGISTER){
            mDataBinding.setClickAble(false);
            mDialogContentLoginBinding.setUserExist(false);

            // Register reuses the phone field for the new password: masked input, a password hint,
            // and a confirm label on the button.
            mDialogContentLoginBinding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mDialogContentLoginBinding.phoneEt.setHint(R.string.string_hint_input_password);
            mDialogContentLoginBinding.phoneEt.setMaxEms(100);
            mDataBinding.btnNext.setText(R.string.sure);
            mDialogContentLoginBinding.phoneEt.requestFocus();
            keyBoardUtils.showSoftInput(mDialogContentLoginBinding.phoneEt);
        }else if(action == ELoginButtonAction.ACTION_FIND_PASSWORD){
            mDataBinding.setClickAble(false);
            mDialogContentLoginBinding.setUserExist(false);

            mDialogContentLoginBinding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mDialogContentLoginBinding.phoneEt.setHint(R.string.string_hint_input_password);

            // Same setup as register, but the dialog title changes to reset password.
            mLoginDialog.setTitle(mContext.getString(R.string.string_reset_password));
            mDialogContentLoginBinding.phoneEt.setMaxEms(100);
            mDataBinding.btnNext.setText(R.string.sure);
            mDialogContentLoginBinding.phoneEt.requestFocus();
            keyBoardUtils.showSoftInput(mDialogContentLoginBinding.phoneEt);
        } else if(action == ELoginButtonAction.ACTION_MODIFY_PASSWORD){
            mDataBinding.setClickAble(false);
            mDialogContentLoginBinding.setUserExist(false);

            mDialogContentLoginBinding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mDialogContentLoginBinding.phoneEt.setHint(R.string.string_hint_input_new_password);

            mDialogContentLoginBinding.phoneEt.setMaxEms(100);
            mDataBinding.btnNext.setText(R.string.sure);
            mDialogContentLoginBinding.phoneEt.requestFocus();
            keyBoardUtils.showSoftInput(mDialogContentLoginBinding.phoneEt);
        } else if(action == ELoginButtonAction.ACTION_MODIFY_PHONE){
            mDataBinding.setClickAble(false);
            mDialogContentLoginBinding.setUserExist(false);

            // Keeps the field's input type and changes only the hint and button text for entering
            // the new number.
            mDataBinding.btnNext.setText(R.string.next_step);
            mDialogContentLoginBinding.phoneEt.setHint(R.string.string_set_new_phone);
            mDialogContentLoginBinding.phoneEt.requestFocus();
            keyBoardUtils.showSoftInput(mDialogContentLoginBinding.phoneEt);
        }
        // Watchers are attached here, not in addLoginView, so no input is checked until this
        // method has run.
        mDialogContentLoginBinding.forgetPassword.setOnClickListener(this);
        mDialogContentLoginBinding.phoneEt.addTextChangedListener(mPhoneWatcher);
        mDialogContentLoginBinding.passwordEt.addTextChangedListener(mPasswordWatcher);
    }

    public void addLoginView() {
        // Clears whatever content view is showing, such as the verification form, so only one form
        // is on screen.
        mDataBinding.dialogContent.removeAllViews();
        // Inflated without a parent and added by hand below, after binding.
        View loginViews = LayoutInflater.from(mContext).inflate(R.layout.dialog_content_login, null);
        mDialogContentLoginBinding = DataBindingUtil.bind(loginViews);

        mDataBinding.dialogContent.addView(loginViews);

        // Focusing the phone field again during the password step (ACTION_LOGIN) moves the flow
        // back to the existence check. The dialog then redoes the layout for that step, so editing
        // the number means checking it again.
        mDialogContentLoginBinding.phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (mLoginDialog.btnAction == ELoginButtonAction.ACTION_LOGIN) {
                    if (b) {
                        mLoginDialog.btnAction = ELoginButtonAction.ACTION_CHECK_USER_EXIST;
                        mLoginDialog.initViewsWithAction(mLoginDialog.btnAction);
                    }
                }
            }
        });
    }




    @Override
    public void onClick(View view) {
        // Only the forgot-password link has this view as its click listener.
        switch (view.getId()) {
            case R.id.forget_password:
                mLoginDialog.addVerifyViews(mDialogContentLoginBinding.phoneEt.getText().toString());
                mLoginDialog.setTitle(mContext.getString(R.string.string_find_password));

                SmsManager.getInstance().send(mLoginDialog.mPhone);
                // Set after sending, so the next button press is handled as the find-password
                // step.
                mLoginDialog.btnAction = ELoginButtonAction.ACTION_FIND_PASSWORD;
                break;
        }
    }


    TextWatcher mPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String inputData = editable.toString();
            // At exactly 11 characters the number is checked with TextUtil.isMobileNO. Any other
            // length disables the button and clears the error.
            if (mLoginDialog.btnAction == ELoginButtonAction.ACTION_CHECK_USER_EXIST) {
                if (inputData.length() == 11) {
                    boolean isMobileNO = TextUtil.isMobileNO(inputData);
                    if (!isMobileNO) {
                        // setText("") runs this watcher again with length 0, which clears
                        // hasError. The error is set only after that call, so it stays visible.
                        mDialogContentLoginBinding.phoneEt.setText("");
                        mDataBinding.setHasError(true);
                        mDataBinding.setErrorMsg(mContext.getString(R.string.string_phone_error));
                    } else {
                        mDataBinding.setClickAble(true);

                    }
                } else {
                    // For example, deleting one digit from a full number drops the length to 10,
                    // which disables the button and hides the password row again.
                    mDataBinding.setClickAble(false);
                    mDataBinding.setHasError(false);
                    mDialogContentLoginBinding.setUserExist(false);
                }
            } else if (mLoginDialog.btnAction == ELoginButtonAction.ACTION_LOGIN) {

            } else if (mLoginDialog.btnAction == ELoginButtonAction.ACTION_REGISTER) {
                // The phone field holds a password in this step. "abc12" leaves the button
                // disabled, while "abc123" enables it.
                if(inputData.length() >= 6){
                    mDataBinding.setClickAble(true);

                }else {
                    mDataBinding.setClickAble(false);

                }
            }else if(mLoginDialog.btnAction == ELoginButtonAction.ACTION_FIND_PASSWORD ||
                    mLoginDialog.btnAction == ELoginButtonAction.ACTION_MODIFY_PASSWORD){
                // Reset and change-password steps use the same 6-character minimum.
                if(inputData.length() >= 6){
                    mDataBinding.setClickAble(true);

                }else {
                    mDataBinding.setClickAble(false);

                }
            }else if(mLoginDialog.btnAction == ELoginButtonAction.ACTION_MODIFY_PHONE){
                // The new number is checked only for length here, not with isMobileNO.
                if(inputData.length() == 11){
                    mDataBinding.setClickAble(true);

                }else {
                    mDataBinding.setClickAble(false);

                }
            }


        }
    };


    /**
     * Checks the separate password field, which matters only in the ACTION_LOGIN step.
     */
    TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //登陆才会用到，判断输入是不是至少6位
            if (mLoginDialog.btnAction == ELoginButtonAction.ACTION_LOGIN) {
                String string = editable.toString();
                // Passwords shorter than 6 characters keep the button disabled, for example
                // "12345" but not "123456".
                if (string.length() >= 6) {
                    mDataBinding.setClickAble(true);
                    mLoginDialog.btnAction = ELoginButtonAction.ACTION_LOGIN;
                } else {
                    mDataBinding.setClickAble(false);
                }

                // Any typing hides an error shown on the dialog's own binding, such as a rejected
                // password.
                if (string.length() > 0) {
                    mLoginDialog.mBinding.setHasError(false);
                }
            }
        }
    };


}
