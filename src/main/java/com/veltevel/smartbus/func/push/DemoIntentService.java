/*
 * Receives callbacks from the igexin GTIntentService push SDK. Every callback is logged, but only
 * pass-through payload messages lead to action: a non-empty payload, with the arrival reminder
 * switch on, first sounds the tone and then shows the reminder.
 */
package com.veltevel.smartbus.func.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.veltevel.smartbus.func.ToneManager;
import com.veltevel.smartbus.utils.SharePreferenceUtils;

public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> msg = " + msg);
        // Decodes the payload bytes with the platform default charset.
        String content = new String(msg.getPayload());
        if (!TextUtils.isEmpty(content)){
            // The switch defaults to true, so reminders are on until the preference is set to
            // false.
            boolean isPushOpen = SharePreferenceUtils.getIns().get("smartbus.arrival.remind", true);
            if(isPushOpen){
                // Passing false selects a non-repeating vibration. The tone plays before the popup
                // or notification appears.
                ToneManager.getInstance(context).playTone(false);
                ToneManager.getInstance(context).playNotification(content);

            }

        }

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveCommandResult -> cmdMessage = " + cmdMessage);
    }
}
