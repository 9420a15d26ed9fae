/*
 * Stand-in for Sobot's SobotSessionServer (the Sobot customer-service SDK is not served, and its session
 * runs on Sobot's servers): the service starts, keeps the partner id it is given, and has nothing to poll.
 */
package com.sobot.chat.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SobotSessionServer extends Service {

    private String partnerId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            partnerId = intent.getStringExtra("sobot_current_im_partnerid");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
