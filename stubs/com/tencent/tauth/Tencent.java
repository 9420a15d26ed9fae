/*
 * Stand-in for QQ Connect's Tencent entry point (the QQ Connect SDK is not served, and QQ is not on this
 * machine). A QQ sign-in result handed to onActivityResultData answers with the local test identity of
 * the setting stub.signin.openid (a fresh access token, expiring in 90 days), so that the app's own login
 * code runs on; without that setting it answers an error, and a cancelled result answers onCancel.
 * Answers come on the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.StandInSettings;

public class Tencent {

    static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        HANDLER.post(() -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                listener.onCancel();
            } else if (!StandInSettings.hasIdentity()) {
                listener.onError(new UiError(-1, "no sign-in identity", "set " + StandInSettings.SIGNIN_OPENID));
            } else {
                try {
                    JSONObject login = new JSONObject();
                    login.put("ret", 0);
                    login.put("openid", StandInSettings.get(StandInSettings.SIGNIN_OPENID));
                    login.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                    login.put("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
                    listener.onComplete(login);
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), e.toString()));
                }
            }
        });
        return true;
    }

    public QQToken getQQToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }
}
