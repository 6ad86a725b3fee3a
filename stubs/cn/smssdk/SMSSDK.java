/*
 * In this stub initSDK ignores its arguments and does nothing, and a code request sends no event
 * to the registered handlers, whereas the SDK sets itself up with the app key and reports each
 * request's outcome through afterEvent.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.veltevel.smartbus.net.common.HttpUrls;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.server.BusServer;

/**
 * Stand-in for the SMS verification SDK (its SMS service cannot be had here). getVerificationCode asks the
 * local server (stub.server.BusServer, /stub/sms) to issue a code for the phone; the server logs it as the SMS
 * it would send (stdout and target/sms.log). submitVerificationCode checks a code with the server's code
 * endpoint and reports event 3 to the registered handlers (result -1 when right). Both work off the main thread.
 */
public class SMSSDK {
    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<>();

    public static void initSDK(Context context, String appKey, String appSecret, boolean readContacts) {
    }

    /** The third argument is unused (the app passes null). */
    public static void getVerificationCode(String country, final String phone, EventHandler unused) {
        new Thread(() -> {
            try {
                BusServer.fetch(HttpUrls.DOMAIN + "/stub/sms?phone=" + URLEncoder.encode(phone, "UTF-8"));
            } catch (Exception e) {
                Log.w("SMSSDK", "no code sent to " + phone, e);
            }
        }, "sms " + phone).start();
    }

    public static void submitVerificationCode(String country, final String phone, final String code) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean right;
            try {
                right = new JSONObject(BusServer.fetch(HttpUrls.DOMAIN + "/bus/user/v1/code?phone="
                        + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8")))
                        .optInt("resultCode") == 1;
            } catch (Exception e) {
                right = false;
            }
            final Object data = right ? null : new Throwable("{\"status\":0}");
            main.post(() -> {
                for (EventHandler handler : sHandlers) {
                    handler.afterEvent(3, data == null ? -1 : 0, data);
                }
            });
        }, "sms check " + phone).start();
    }

    public static void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }
}
