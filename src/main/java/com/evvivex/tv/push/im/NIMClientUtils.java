package com.evvivex.tv.push.im;

import com.evvivex.tv.utils.TLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Logs the user in and out of the IM service (the account and token come from the app server).
 */
public class NIMClientUtils {

    private NIMClientUtils() {
    }

    public static void login(LoginInfo info) {
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                TLog.log("NIM", "login " + loginInfo.getAccount());
            }

            @Override
            public void onFailed(int code) {
                TLog.error("NIM", "login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                TLog.error("NIM", "login error: " + exception);
            }
        });
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
