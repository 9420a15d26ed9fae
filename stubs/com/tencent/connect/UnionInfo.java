/*
 * Stand-in for QQ Connect's UnionInfo (the QQ Connect SDK is not served). A valid session's union id is
 * that of the setting stub.signin.unionid; the answer has no "unionid" when the setting is empty.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInSettings;

public class UnionInfo {

    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        try {
            JSONObject union = new JSONObject();
            union.put("client_id", token.getAppId());
            union.put("openid", token.getOpenId());
            String unionId = StandInSettings.get(StandInSettings.SIGNIN_UNIONID);
            if (!unionId.isEmpty()) {
                union.put("unionid", unionId);
            }
            StandInAnswer.answer(token, listener, union);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), e.toString()));
        }
    }
}
