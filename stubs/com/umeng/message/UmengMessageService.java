/*
 * Stand-in for Umeng push's UmengMessageService (com.umeng.umsdk:push; the served AAR needs ARM native
 * libraries and Umeng's servers, and fails bytecode verification on the JVM). Each Intent the service is
 * started with is handed to onMessage, as a push message would be.
 */
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
