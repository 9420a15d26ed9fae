/*
 * Stand-in for the NIM UI kit's SessionHelper (the NIM UI kit is not served, and no IM server is here).
 * Opening a session puts the conversation on top of the local recent list of the NIM stand-in; there is no
 * chat screen to open.
 */
package com.netease.nim.uikit.custom.session;

import android.content.Context;

import com.netease.nimlib.sdk.StandInIm;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        StandInIm.get().openSession(account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String teamId) {
        StandInIm.get().openSession(teamId, SessionTypeEnum.Team);
    }
}
