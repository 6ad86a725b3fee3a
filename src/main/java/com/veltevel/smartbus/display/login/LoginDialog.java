/*
 * Runs a phone-number account dialog that handles login, registration, SMS code checks, finding or
 * changing a password and changing the bound phone. The field btnAction acts as a state machine:
 * onClick on the next button dispatches on it, and each network or SMS callback moves it to the
 * next step. Text typed into the LoginView binding is copied into the shared fields mPhone,
 * mPassword, mNewPhone and mNewPassword, which later requests read. The dialog must be built
 * through Builder.create so the layout is bound before any view method runs; onCreate registers
 * with SmsManager and dismiss unregisters.
 */
package com.veltevel.smartbus.display.login;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.Constant;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.business.login.IModifyPhoneResult;
import com.veltevel.smartbus.business.login.LoginRequest;
import com.veltevel.smartbus.business.login.LoginUserInfo;
import com.veltevel.smartbus.business.login.UserCheckRequest;
import com.veltevel.smartbus.databinding.DialogLoginBinding;
import com.veltevel.smartbus.db.FavoriteDb;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteEntity;
import com.veltevel.smartbus.func.SmsManager;
import com.veltevel.smartbus.net.common.HttpUrls;
import com.veltevel.smartbus.net.common.NetManager;
import com.veltevel.smartbus.net.common.ResponseBase;
import com.veltevel.smartbus.net.request.DataRequest;
import com.veltevel.smartbus.utils.DisplayUtils;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.ToastUtil;
import com.veltevel.smartbus.utils.ViewUtils;
import com.veltevel.smartbus.utils.keyBoardUtils;

import java.util.HashMap;
import java.util.List;

public class LoginDialog extends Dialog implements
		View.OnClickListener, SmsManager.INotifyVerify {

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the dialog; success and fail post message 1 or 0 here so that view changes run on
	 * that thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// 校验成功
				mVerifyView.cancelTimer();
				// a code typed after the countdown goes on with the flow's own action, as verifyCode does
				if (btnAction == ELoginButtonAction.ACTION_SEND_PASSWORD_AGAIN) {
					btnAction = mVerifyView.mAction;
				}
				// Changing the phone needs no more input after the code check, so the request goes
				// out at once and the login form is never shown.
				if (btnAction == ELoginButtonAction.ACTION_MODIFY_PHONE) {
					modifyPhone();
					return;
				}
				if (mLoginView == null) {
					mLoginView = new LoginView(mBinding, mContext,
							LoginDialog.this);
				}
				mLoginView.addLoginView();
				// After the form is shown, find-password keeps its action, modify-password keeps
				// its own, and any other action, such as ACTION_LOGIN, is switched to
				// ACTION_REGISTER.
				initViewsWithAction(btnAction);
				//默认进入修改密码
				if(btnAction == ELoginButtonAction.ACTION_FIND_PASSWORD)
				{
					initViewsWithAction(ELoginButtonAction.ACTION_FIND_PASSWORD);
					
				}
				else if (btnAction != ELoginButtonAction.ACTION_MODIFY_PASSWORD)
				{
					//默认进入注册					
					initViewsWithAction(ELoginButtonAction.ACTION_REGISTER);
				}
			} else {
				// Any message other than 1, sent by fail, is treated as a wrong code; the verify
				// view is reset so the code can be typed again.
				mBinding.setHasError(true);
				mBinding.setErrorMsg("验证码错误");
				mVerifyView.resetViews();
			}
		};
	};

	/**
	 * Owner context, used for inflating, strings, toasts and statistics events.
	 */
	private Context mContext;
	public DialogLoginBinding mBinding;
	/**
	 * Values shared across steps: mPhone is set by checkUserExist or the change-phone click and
	 * read by login, register, findPassword, verifyCode and the resend; mVerifyCode must hold the
	 * typed code before verifyCode runs.
	 */
	public String mVerifyCode, mPhone, mPassword, mNewPhone, mNewPassword;
	/**
	 * Both views are built lazily on first use and then reused for the rest of the dialog's life.
	 */
	VerifyView mVerifyView;
	LoginView mLoginView;
	/**
	 * Current step, read by onClick, the Handler and the verifyCode callback; while it is null the
	 * next button does nothing.
	 */
	public ELoginButtonAction btnAction;
	
	/**
	 * Optional; only a successful login calls it.
	 */
	private LoginInterface loginInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is 72% of the screen width, truncated: a 1080-pixel-wide screen gives 777 (777.6
		// cut down).
		lp.width = (int) (DisplayUtils.sScreenWidth * 0.72);
		getWindow().setAttributes(lp);
		// Paired with the unregister in dismiss; SmsManager reports code results back through
		// success and fail.
		SmsManager.getInstance().registerVerifyNotifier(this);
	}

	public LoginDialog(Context context) {
		super(context);
		mContext = context;
	}

	public LoginDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * Inflates dialog_login and binds it; every other method uses mBinding, so this must run
	 * first, which Builder.create does.
	 */
	public void addMainFrame() {
		View view = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_login, null);
		mBinding = DataBindingUtil.bind(view);
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mBinding.dialogCancel.setOnClickListener(this);
		mBinding.btnNext.setOnClickListener(this);
		// Back presses won't close the dialog; only the cancel button or a finished flow calls
		// dismiss.
		setCancelable(false);
		setContentView(view);
		// Enlarges the cancel button's touch area by 20 on each side.
		ViewUtils.expandHotSpots(view, mBinding.dialogCancel, 20, 20, 20, 20);
	}

	public void setTitle(String title) {
		mBinding.setTitle(title);
	}

	/**
	 * The phone is used only when the verify view is first created; later calls reuse the existing
	 * view with its first phone.
	 */
	public void addVerifyViews(String phone) {
		if (mVerifyView == null) {
			mVerifyView = new VerifyView(mBinding, mContext, this, phone);
		}
		mVerifyView.addVerifyView();
	}

	/**
	 * Records action as the current step before the login form rearranges itself for it, so the
	 * next click dispatches to the matching request.
	 */
	public void initViewsWithAction(ELoginButtonAction action) {
		if (mLoginView == null) {
			mLoginView = new LoginView(mBinding, mContext, this);
		}
		btnAction = action;
		mLoginView.initViewsWithAction(action);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_cancel:
			dismiss();
			break;
		case R.id.btn_next:
			// The next button's meaning depends entirely on btnAction; statistics events are
			// logged only for login and register.
			if (btnAction == ELoginButtonAction.ACTION_LOGIN) {
				StatService.onEvent(mContext, "XB-019", mContext.getString(R.string.string_xb_019));
				login();
			} else if (btnAction == ELoginButtonAction.ACTION_CHECK_USER_EXIST) {
				checkUserExist();
			} else if (btnAction == ELoginButtonAction.ACTION_REGISTER) {
				StatService.onEvent(mContext, "XB-018", mContext.getString(R.string.string_xb_018));
				register();
			} else if (btnAction == ELoginButtonAction.ACTION_MODIFY_PHONE) {
				// the code goes to the new phone: the resend and the code check use mPhone
				mPhone = mNewPhone = mLoginView.mDialogContentLoginBinding.phoneEt.getText().toString();
				// The logged-in user info must be present, since its phone is read here.
				LoginUserInfo loginUserInfo = BusApp.get().getUserInfo();
				// The verify view gets the account's current phone while the code is sent to the
				// new one.
				addVerifyViews(loginUserInfo.getData().getPhone());
				setTitle(mContext.getString(R.string.string_modify_phone));
				SmsManager.getInstance().send(mNewPhone);
			} else if (btnAction == ELoginButtonAction.ACTION_MODIFY_PASSWORD) {
				modifyPassword();
			} else if (btnAction == ELoginButtonAction.ACTION_FIND_PASSWORD) {
				findPassword();
			} else if (btnAction == ELoginButtonAction.ACTION_SEND_PASSWORD_AGAIN) {
				// After the countdown the next button doubles as resend: the flow's own action is
				// restored from the verify view, the code is sent again to mPhone, the timer
				// restarts and the button is disabled.
				mBinding.setHasError(false);
				btnAction = mVerifyView.mAction;
				SmsManager.getInstance().send(mPhone);
				mVerifyView.startTimer();
				mBinding.setClickAble(false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		// The keyboard is closed before super.dismiss, while the dialog's window still exists.
		keyBoardUtils.closeKeybord(this, mContext);// 收起键盘
		super.dismiss();
		// Runs on every path that closes the dialog through dismiss, so the SMS notifier
		// registered in onCreate is released.
		SmsManager.getInstance().unRegisterVerifyNotifier();
	}

	@Override
	public void success() {
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * The error text is dropped; the Handler shows a fixed wrong-code message.
	 */
	@Override
	public void fail(String error) {
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * 检查用户是否存在 如果存在进入登录，如果不存在进入注册
*/
	private void checkUserExist() {

		// Reads the phone from the form into mPhone, which every later step of this flow reuses.
		HashMap<String, String> params = new HashMap<String, String>();
		mPhone = mLoginView.mDialogContentLoginBinding.phoneEt.getText().toString();
		params.put("phone", mPhone);
		NetManager.getIns().addTask(
				new UserCheckRequest(HttpUrls.QUERY_USER_EXIST, params,
						new DataRequest.DataResponseListener<ResponseBase>() {

							@Override
							public void onSuccess(ResponseBase result) {
								// In this request RESPONSE_ERROR means the phone is already
								// registered, so the form switches to password entry and the step
								// becomes login; any other code starts registration.
								if (result.getResultCode() == Constant.RESPONSE_ERROR) {
									btnAction = ELoginButtonAction.ACTION_LOGIN;
									// 进入登录块
									mLoginView.mDialogContentLoginBinding
											.setUserExist(true);
									// Focus is requested after 300 ms, giving the password field
									// time to appear once setUserExist has changed the form.
									mLoginView.mDialogContentLoginBinding.passwordEt
											.postDelayed(new Runnable() {

												@Override
												public void run() {
													// 选择焦点
													mLoginView.mDialogContentLoginBinding.passwordEt
															.requestFocus();
												}
											}, 300);

								} else {
									// 软件注册前，首先需要输入手机号，以确定手机号的唯一性，获取并输入验证码。
									SmsManager smsManager = SmsManager
											.getInstance();
									// For a new phone the SMS code is sent and the verify view
									// shown; a correct code later brings back the form in register
									// mode.
									smsManager.send(mPhone);
									addVerifyViews(mPhone);
									btnAction = ELoginButtonAction.ACTION_REGISTER;
								}
							}

							@Override
							public void onFail(String errorMsg) {
								// Network failures show the shared no-network message and leave
								// btnAction unchanged, so pressing next retries the same step.
								mBinding.setHasError(true);
								mBinding.setErrorMsg(mContext.getString(R.string.no_net));
							}
						}));

	}

	/**
	 * Sends the phone stored by checkUserExist together with the typed password.
	 */
	private void login() {
		mPassword = mLoginView.mDialogContentLoginBinding.passwordEt.getText()
				.toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", mPhone);
		params.put("password", mPassword);
		// Asks the server to return the user's favorites along with the login result.
		params.put("favorites", "1");
		NetManager.getIns().addTask(
				new LoginRequest(HttpUrls.DO_LOGIN, params,
						new DataRequest.DataResponseListener<LoginUserInfo>() {

							@Override
							public void onSuccess(LoginUserInfo result) {
								// Only RESPONSE_SUCCESS counts as a login; any other code shows
								// the server's message and clears the password field.
								if (result.getResultCode() == Constant.RESPONSE_SUCCESS) {
									// 登录成功
									ToastUtil.showLongToast(mContext,"登录成功");
									Gson gson = new GsonBuilder().create();
									// The user id, the typed password and the whole response as
									// JSON are saved under three keys.
									SharePreferenceUtils.getIns().set(
											"data_user_info_id",
											String.valueOf(result.getData()
													.getUserId()));
									SharePreferenceUtils.getIns().set(
											"data_user_info_password",
											mPassword);
									SharePreferenceUtils.getIns().set(
											"data_user_info",
											gson.toJson(result));
									if (result.getData().getFavorites() != null) {
										List<FavoriteEntity> favoriteEntityList = result
												.getData().getFavorites();
										if (favoriteEntityList.size() > 0) {
											for (FavoriteEntity fav : favoriteEntityList) {
												// Favorites already stored with the same type and
												// uid are skipped, so logging in again does not
												// duplicate them.
												if (!FavoriteDb.checkFavoriteExist(fav.getType(), fav.getUid())) {
													FavoriteDb.addFavorite(fav);
												}
											}
										}

									}
									// The listener gets the user data before the dialog closes.
									if (loginInterface != null) {
										loginInterface.onLoginFinshed(result
												.getData());
									}
									keyBoardUtils.closeKeybord(LoginDialog.this, mContext);// 收起键盘
									dismiss();
								} else {
									mBinding.setHasError(true);
									mBinding.setErrorMsg(result.getResultDes());
									mLoginView.mDialogContentLoginBinding.passwordEt
											.setText("");
								}

							}

							@Override
							public void onFail(String errorMsg) {
								mBinding.setHasError(true);
								mBinding.setErrorMsg(mContext.getString(R.string.no_net));
							}
						}));

	}

	/**
	 * Registers mPhone, verified earlier by SMS, with the text taken from phoneEt as the password.
	 */
	private void register() {
		mPassword = mLoginView.mDialogContentLoginBinding.phoneEt.getText().toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", mPhone);
		params.put("password", mPassword);
		NetManager.getIns().addTask(
				new LoginRequest(HttpUrls.DO_REGISTER, params,
						new DataRequest.DataResponseListener<LoginUserInfo>() {

							@Override
							public void onSuccess(LoginUserInfo result) {
								// Unlike login, any code other than RESPONSE_ERROR counts as
								// success; the same three keys are saved as after a login, but
								// loginInterface is not called.
								if (result.getResultCode() == Constant.RESPONSE_ERROR) {
									mBinding.setHasError(true);
									mBinding.setErrorMsg(result.getResultDes());
								} else {
									// 注册成功，保存用户信息
									ToastUtil.showLongToast(mContext,"注册成功,跳转到主界面");
									Gson gson = new GsonBuilder().create();
									SharePreferenceUtils.getIns().set("data_user_info_id", String.valueOf(result.getData().getUserId()));
									SharePreferenceUtils.getIns().set("data_user_info_password", mPassword);
									SharePreferenceUtils.getIns().set(
											"data_user_info",
											gson.toJson(result));
									keyBoardUtils.closeKeybord(LoginDialog.this, mContext);// 收起键盘
									dismiss();
								}

							}

							@Override
							public void onFail(String errorMsg) {
								mBinding.setHasError(true);
								mBinding.setErrorMsg(mContext.getString(R.string.no_net));
							}
						}));
	}

	/**
	 * Resets the password of mPhone, the number whose SMS code was just verified, without sending
	 * the old password.
	 */
	private void findPassword() {
		mNewPassword = mLoginView.mDialogContentLoginBinding.phoneEt.getText()
				.toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", mPhone);
		params.put("newPassword", mNewPassword);
		NetManager.getIns().addTask(
				new UserCheckRequest(HttpUrls.FORGET_PASSWORD, params,
						new DataRequest.DataResponseListener<ResponseBase>() {

							@Override
							public void onSuccess(ResponseBase result) {
								// On success only the stored password is updated; the saved user
								// JSON is left as it is.
								if (result.getResultCode() == Constant.RESPONSE_ERROR) {
									mBinding.setHasError(true);
									mBinding.setErrorMsg(result.getResultDes());
								} else {
									// 修改密码成功,返回登录界面
									ToastUtil.showLongToast(mContext,	"修改成功,到登录界面");
									SharePreferenceUtils.getIns().set("data_user_info_password", mNewPassword);
									dismiss();
								}

							}

							@Override
							public void onFail(String errorMsg) {
								mBinding.setHasError(true);
								mBinding.setErrorMsg(mContext.getString(R.string.no_net));
							}
						}));
	}

	/**
	 * Runs straight after the code for the new phone is verified; it sends the current phone, the
	 * stored password and mNewPhone.
	 */
	private void modifyPhone() {
		LoginUserInfo loginUserInfo = BusApp.get().getUserInfo();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", loginUserInfo.getData().getPhone());
		params.put("password", SharePreferenceUtils.getIns().getUserPassWord());
		params.put("newPhone", mNewPhone);
		NetManager.getIns().addTask(
				new UserCheckRequest(HttpUrls.FORGET_PHONE, params,
						new DataRequest.DataResponseListener<ResponseBase>() {

							@Override
							public void onSuccess(ResponseBase result) {
								if (result.getResultCode() == Constant.RESPONSE_ERROR) {
									mBinding.setHasError(true);
									mBinding.setErrorMsg(result.getResultDes());
								} else {
									// 修改手机号成功,保存新手机号,成功回调
									loginUserInfo.getData().setPhone(mNewPhone);
									SharePreferenceUtils.getIns().set("data_user_info", new GsonBuilder().create().toJson(loginUserInfo));
									// Optional callback, set through setModifyPhoneResult.
									if (mModifyPhoneResult != null) {
										mModifyPhoneResult.modifySuccess();
									}
									ToastUtil.showLongToast(mContext,"修改成功,到登录界面");
									dismiss();
								}

							}

							@Override
							public void onFail(String errorMsg) {
								mBinding.setHasError(true);
								mBinding.setErrorMsg(mContext.getString(R.string.no_net));
							}
						}));
	}

	/**
	 * Changes the logged-in account's password; unlike findPassword it sends the stored current
	 * password and takes the phone from the user info rather than mPhone.
	 */
	private void modifyPassword() {
		mNewPassword = mLoginView.mDialogContentLoginBinding.phoneEt.getText()
				.toString();
		LoginUserInfo loginUserInfo = BusApp.get().getUserInfo();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", loginUserInfo.getData().getPhone());
		params.put("password", SharePreferenceUtils.getIns().getUserPassWord());
		params.put("newPassword", mNewPassword);
		NetManager.getIns().addTask(
				new UserCheckRequest(HttpUrls.FORGET_PASSWORD, params,
						new DataRequest.DataResponseListener<ResponseBase>() {

							@Override
							public void onSuccess(ResponseBase result) {
								if (result.getResultCode() == Constant.RESPONSE_ERROR) {
									mBinding.setHasError(true);
									mBinding.setErrorMsg(result.getResultDes());
								} else {
									// 修改密码成功,返回登录界面
									ToastUtil.showLongToast(mContext,	"修改成功,到登录界面");
									SharePreferenceUtils.getIns().set("data_user_info_password", mNewPassword);
									dismiss();
								}

							}

							@Override
							public void onFail(String errorMsg) {
								mBinding.setHasError(true);
								mBinding.setErrorMsg(mContext.getString(R.string.no_net));
							}
						}));
	}

	/**
	 * Public entry point that checks mVerifyCode for mPhone on the server.
	 */
	public void verifyCode() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", mPhone);
		params.put("code", mVerifyCode);
		NetManager.getIns().addTask(
				new UserCheckRequest(HttpUrls.VERIFY_CODE, params,
						new DataRequest.DataResponseListener<ResponseBase>() {

							@Override
							public void onSuccess(ResponseBase result) {
								// A wrong code keeps the verify view, shows the error and resets
								// it for another try.
								if (result.getResultCode() == Constant.RESPONSE_ERROR) {
									mBinding.setHasError(true);
									mBinding.setErrorMsg("验证码错误");
									mVerifyView.resetViews();
								} else {
									// Unlike the Handler path, a correct code here keeps the
									// current action instead of forcing register mode.
									mVerifyView.cancelTimer();
									// a code typed after the countdown goes on with the flow's own action
									if (btnAction == ELoginButtonAction.ACTION_SEND_PASSWORD_AGAIN) {
										btnAction = mVerifyView.mAction;
									}
									if (btnAction == ELoginButtonAction.ACTION_MODIFY_PHONE) {
										modifyPhone();
									} else {
										if (mLoginView == null) {
											mLoginView = new LoginView(
													mBinding, mContext,
													LoginDialog.this);
										}
										mLoginView.addLoginView();
										initViewsWithAction(btnAction);
									}

								}

							}

							@Override
							public void onFail(String errorMsg) {
								mBinding.setHasError(true);
								mBinding.setErrorMsg(mContext.getString(R.string.no_net));
							}
						}));
	}
	
	/**
	 * Builds a ready dialog: create applies the LoginDialog style and inflates and binds the
	 * layout before returning it.
	 */
	public static class Builder {
		private Context context;
		private LoginDialog mDialog;

		public Builder(Context context) {
			this.context = context;
		}

		public LoginDialog create() {
			mDialog = new LoginDialog(context, R.style.LoginDialog);
			mDialog.addMainFrame();
			return mDialog;
		}
	}
	
	/**
	 * Called only after a successful login, not after register or password changes.
	 */
	public void setLoginInterface(LoginInterface loginInterface) {
		this.loginInterface = loginInterface;
	}
	
	/**
	 * Notified only when modifyPhone succeeds.
	 */
	private IModifyPhoneResult mModifyPhoneResult;
	public void setModifyPhoneResult(IModifyPhoneResult modifyPhoneResult) {
		this.mModifyPhoneResult = modifyPhoneResult;
	}
}
