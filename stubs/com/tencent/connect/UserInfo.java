/*
 * Stand-in for QQ Connect's UserInfo (the QQ Connect SDK is not served). The profile of a valid session is
 * that of the local test identity (settings stub.signin.nickname, .gender, .avatar), with the keys
 * nickname, gender, figureurl and figureurl_qq.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import standin.StandInSettings;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        try {
            JSONObject profile = new JSONObject();
            String avatar = StandInSettings.get(StandInSettings.SIGNIN_AVATAR);
            profile.put("ret", 0);
            profile.put("nickname", StandInSettings.get(StandInSettings.SIGNIN_NICKNAME));
            profile.put("gender", StandInSettings.get(StandInSettings.SIGNIN_GENDER));
            profile.put("figureurl", avatar);
            profile.put("figureurl_qq", avatar);
            StandInAnswer.answer(token, listener, profile);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), e.toString()));
        }
    }
}
