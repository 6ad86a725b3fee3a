/*
 * Empty service that returns null from onBind, so it cannot be bound.
 */
package com.veltevel.smartbus.func.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送SDK运行所在的服务，交给 PushManager.initialize
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
