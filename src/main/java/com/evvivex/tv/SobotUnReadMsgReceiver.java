/*
 * Handles the "sobot_unreadCountBrocast" broadcast by logging its "noReadCount" extra, which reads
 * as 0 when absent; the count is only logged and nothing else changes.
 */
package com.evvivex.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvivex.tv.utils.TLog;

/**
 * The customer-service chat's unread count ("sobot_unreadCountBrocast", extra "noReadCount").
 */
public class SobotUnReadMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("sobot_unreadCountBrocast".equals(intent.getAction())) {
            TLog.log("sobot", "unread messages: " + intent.getIntExtra("noReadCount", 0));
        }
    }
}
