/*
 * Stand-in for NetEase NIM's NIMClient (com.netease.nimlib:basesdk). The served SDK logs in and exchanges
 * messages only through NetEase's servers (under Robolectric its login never answers) and loads Android
 * native libraries, so NIM is replaced by this local stand-in: login accepts an account with a token,
 * conversations and messages live in memory (StandInIm), and nothing arrives from a server.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

public class NIMClient {

    /** Starts the local IM; with a LoginInfo that account is logged in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            StandInIm.get().login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class || service == MsgService.class) {
            return (T) StandInIm.get();
        }
        throw new IllegalArgumentException("no stand-in for " + service.getName());
    }
}
