/*
 * Stand-in helper for the QQ Connect stand-ins (not a QQ Connect class): answers a request of a session on
 * the main thread, with the response when the session is valid and belongs to the local test identity
 * (setting stub.signin.openid), else with an error.
 */
package com.tencent.connect;

import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import standin.StandInSettings;

final class StandInAnswer {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private StandInAnswer() {
    }

    static void answer(QQToken token, IUiListener listener, JSONObject response) {
        HANDLER.post(() -> {
            if (!token.isSessionValid()) {
                listener.onError(new UiError(100030, "session not valid", "sign in first"));
            } else if (!token.getOpenId().equals(StandInSettings.get(StandInSettings.SIGNIN_OPENID))) {
                listener.onError(new UiError(100016, "unknown openid", token.getOpenId()));
            } else {
                listener.onComplete(response);
            }
        });
    }
}
