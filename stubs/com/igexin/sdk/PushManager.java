package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;
import com.veltevel.smartbus.net.common.HttpUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stub.server.BusServer;

/**
 * Stand-in for the push SDK's PushManager (its push service cannot be had here). bindAlias polls the local
 * server (stub.server.BusServer, /stub/push) every second on a background thread for the messages queued for
 * the alias, and hands each to a new instance of the registered GTIntentService's onReceiveMessageData on the
 * main looper. A later bindAlias, in this or another class loader, ends the earlier poller before its next fetch.
 */
public class PushManager {
    private static final String POLLER = "smartbus.push.poller";
    private static final PushManager sIns = new PushManager();

    private Class<?> mIntentService;

    public static PushManager getInstance() {
        return sIns;
    }

    /**
     * Does nothing, whereas the SDK's initialize starts its push service; here polling begins only
     * with bindAlias.
     */
    public void initialize(Context context, Class<?> pushService) {
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        mIntentService = intentService;
    }

    public boolean bindAlias(Context context, final String alias) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        final String me = alias + "@" + System.nanoTime();
        System.setProperty(POLLER, me);
        Thread poller = new Thread("push " + alias) {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                        if (!me.equals(System.getProperty(POLLER))) {
                            return;
                        }
                        JSONArray data = new JSONObject(BusServer.fetch(HttpUrls.DOMAIN + "/stub/push?alias="
                                + URLEncoder.encode(alias, "UTF-8"))).getJSONArray("data");
                        for (int i = 0; i < data.length() && mIntentService != null; i++) {
                            deliver(main, app, data.getString(i));
                        }
                    } catch (IOException | JSONException e) {
                        Log.d("PushManager", "no messages fetched: " + e);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        poller.setDaemon(true);
        poller.start();
        return true;
    }

    private void deliver(Handler main, final Context app, final String payload) {
        main.post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                try {
                    // Made by reflection rather than started by Android as the SDK's registered
                    // service is, so onCreate never runs and the instance has no base context of
                    // its own.
                    service = (GTIntentService) mIntentService.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                service.onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
            }
        });
    }
}
