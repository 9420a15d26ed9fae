/*
 * Stand-in for Sobot's SobotMsgManager (the Sobot customer-service SDK is not served, and its message
 * channel runs on Sobot's servers): the channel has nothing to reconnect to.
 */
package com.sobot.chat.core.channel;

import android.content.Context;

public class SobotMsgManager {

    /** The message channel to Sobot's servers. */
    public static class ZhiChiApi {
        public void reconnectChannel() {
        }
    }

    private static final SobotMsgManager INSTANCE = new SobotMsgManager();
    private final ZhiChiApi api = new ZhiChiApi();

    public static SobotMsgManager getInstance(Context context) {
        return INSTANCE;
    }

    public ZhiChiApi getZhiChiApi() {
        return api;
    }
}
