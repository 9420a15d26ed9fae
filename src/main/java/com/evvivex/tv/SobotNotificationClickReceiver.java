/*
 * Listens for the "sobot_notification_click" broadcast and opens the Sobot customer-service chat
 * with the information built by Util.upLoadInfo2Sobot; any other action is ignored.
 */
package com.evvivex.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvivex.tv.utils.Util;
import com.sobot.chat.SobotApi;

/**
 * A tap on a customer-service notification ("sobot_notification_click") opens the chat.
 */
public class SobotNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("sobot_notification_click".equals(intent.getAction())) {
            SobotApi.startSobotChat(context, Util.upLoadInfo2Sobot(context));
        }
    }
}
