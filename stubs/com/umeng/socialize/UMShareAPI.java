/*
 * Stand-in for Umeng Share's UMShareAPI (Umeng Share is not served, and QQ and WeChat are not on this
 * machine). Signing in answers, on the main thread, with the profile of the local test identity of the
 * settings stub.signin.openid, .unionid, .nickname, .avatar and .gender (keys openid, uid, unionid, name,
 * screen_name, iconurl, gender, accessToken, expiration), so that the app's own login code runs on; without
 * stub.signin.openid the listener gets an error.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.StandInSettings;

public class UMShareAPI {

    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, String> tokens = new HashMap<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            listener.onStart(platform);
            if (!StandInSettings.hasIdentity()) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException("no sign-in identity: set " + StandInSettings.SIGNIN_OPENID));
                return;
            }
            String token = tokens.get(platform);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(platform, token);
            }
            Map<String, String> data = new HashMap<>();
            String openid = StandInSettings.get(StandInSettings.SIGNIN_OPENID);
            data.put("openid", openid);
            data.put("uid", openid);
            data.put("unionid", StandInSettings.get(StandInSettings.SIGNIN_UNIONID));
            data.put("name", StandInSettings.get(StandInSettings.SIGNIN_NICKNAME));
            data.put("screen_name", StandInSettings.get(StandInSettings.SIGNIN_NICKNAME));
            data.put("iconurl", StandInSettings.get(StandInSettings.SIGNIN_AVATAR));
            data.put("gender", StandInSettings.get(StandInSettings.SIGNIN_GENDER));
            data.put("accessToken", token);
            data.put("expiration", String.valueOf(System.currentTimeMillis() + 90L * 24 * 3600 * 1000));
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        handler.post(() -> {
            tokens.remove(platform);
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
        });
    }

    /** The stand-in opens no platform screens, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
