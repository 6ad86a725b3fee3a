/*
 * Wraps SMSSDK to send and check phone verification codes with a fixed country code, through a
 * lazily created single instance. init must run before send or verifySmsCode.
 * registerVerifyNotifier installs one notifier together with the event handler. The handler passes
 * only event 3 to processVerifyResult, which calls success when result is -1 and otherwise
 * resolves an error string for fail.
 */
package com.veltevel.smartbus.func;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.tools.utils.R;
import com.veltevel.smartbus.BusApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录验证
 * 使用短信验证码一键验证
 *
 */
public class SmsManager {

    public interface INotifyVerify {
        void fail(String msg);

        void success();
    }

    private static SmsManager INSTANCE = null;

    private INotifyVerify mVerifyNotifier;

    private static String COUNTRY_CODE = "86"; // 国家代码。例如：86
    private static String APPKEY = "YOUR_SMSSDK_APP_KEY"; //创立新应用后的appkey
    private static String APPSECRET = "YOUR_SMSSDK_APP_SECRET"; //创立新应用后的appSecret

    // -------------------------------------------sms key secret end----------------------------------------------------------------

    private EventHandler mEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (event == 3) { // 提交验证码事件
                processVerifyResult(result, data);
            }
        }
    };


    private SmsManager() {
    }

    public static SmsManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SmsManager();
        }
        return INSTANCE;
    }

    public static void init() {
        // 初始化短信验证码sdk
        SMSSDK.initSDK(BusApp.get(), APPKEY, APPSECRET, false);
    }

    /**
     * 发送短信验证码
     *
     * @param tel 手机号
     */
    public void send(String tel) {
        SMSSDK.getVerificationCode(COUNTRY_CODE, tel.trim(), null);
    }

    /**
     * 校验短信验证码
     *
     * @param tel     手机号
     * @param smsCode 短信验证码
     */
    public void verifySmsCode(String tel, String smsCode) {
        // Unlike send, tel is not trimmed here, so surrounding spaces reach the SDK.
        SMSSDK.submitVerificationCode(COUNTRY_CODE, tel, smsCode);
    }

    public void registerVerifyNotifier(INotifyVerify notifier) {
        mVerifyNotifier = notifier;
        // The notifier is set before the handler is registered, and unRegisterVerifyNotifier
        // removes the handler before clearing it, so processVerifyResult does not see a null
        // notifier when calls come in that order.
        SMSSDK.registerEventHandler(mEventHandler);
    }

    public void unRegisterVerifyNotifier() {
        SMSSDK.unregisterEventHandler(mEventHandler);
        mVerifyNotifier = null;
    }

    private void processVerifyResult(int result, Object data) {
        if (result == -1) {
            //校验成功处理
            mVerifyNotifier.success();
        } else {
            //校验失败处理
            ((Throwable) data).printStackTrace();
            String message = ((Throwable) data).getMessage();

            int resId = 0;
            try {
                // The Throwable's message is parsed as JSON; a status of N gives the string
                // resource name smssdk_error_detail_N, looked up by name.
                JSONObject object = new JSONObject(message);
                int status = object.getInt("status"); //错误码
                String des = "smssdk_error_detail_" + status;
                resId = R.getStringRes(BusApp.get(), des);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // resId is still 0 when parsing failed or the lookup returned 0, and then the generic
            // wrong-code string is tried.
            if (resId == 0) {
                resId = R.getStringRes(BusApp.get(), "smssdk_virificaition_code_wrong");
            }
            // If that lookup also gives no positive id, fail is not called and the caller gets no
            // notification.
            if (resId > 0) {
                mVerifyNotifier.fail(BusApp.get().getResources().getString(resId));
            }
        }
    }


}
