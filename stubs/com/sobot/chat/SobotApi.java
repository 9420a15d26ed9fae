/*
 * Stand-in for Sobot's SobotApi (the Sobot customer-service SDK is not served, and its chat runs on
 * Sobot's servers). Starting the chat records who asked and logs it; there is no chat service to open.
 */
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    private static Information lastInformation;

    public static void startSobotChat(Context context, Information information) {
        lastInformation = information;
        Log.i("SobotApi", "customer-service chat asked by " + information + "; no Sobot service on this machine");
    }

    public static void exitSobotChat(Context context) {
        lastInformation = null;
    }
}
