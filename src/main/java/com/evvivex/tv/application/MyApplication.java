package com.evvivex.tv.application;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.push.umeng.UmengNotificationService;
import com.evvivex.tv.utils.TLog;
import com.netease.nimlib.sdk.NIMClient;
import com.star.baselibrary.util.AppConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: start-up of the SDKs the screens use, the stored properties (the AppConfig
 * properties file), the logged-in user kept in them, and the stack of the music-choosing screens.
 */
public class MyApplication extends Application {

    /**
     * The properties that belong to the logged-in user; quitLogin removes them. The guest
     * access_token and the app settings stay.
     */
    private static final String[] USER_KEYS = {"user_id", "nickname", "avatar", "avatar_cover", "phone",
            "gender", "sign", "birthday", "is_anchor", "verified", "getUser", "millet", "bean", "vip_status",
            "vip_expire", "isset_pwd", "collection_num", "age", "province_name", "city_name",
            "district_name", "rank_stealth", "bind_qq", "bind_weixin", "rToken"};

    private static MyApplication instance;

    public PushAgent mPushAgent;

    private final List<Activity> activityList = new ArrayList<>();

    private Bitmap mScreenCaptureBitmap;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        initUmengPush();
        // The IM account logs in later, from MainActivity, with the token the app server gives.
        NIMClient.init(this, null, null);
        // Copied text (a friend code shared by SloganDialog) waits for MainActivity.initSlogan.
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            setProperty("slogan", clip.getItemAt(0).getText().toString());
        }
    }

    /**
     * The app key and channel come from the manifest's UMENG_APPKEY and UMENG_CHANNEL meta-data.
     * Messages go to UmengNotificationService; UmengPushUtil sets the alias once a user is in.
     */
    private void initUmengPush() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPushIntentServiceClass(UmengNotificationService.class);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                TLog.log("umeng", "deviceToken=" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                TLog.error("umeng", "register failed: " + s + " " + s1);
            }
        });
    }

    /**
     * The stored value, or "" when the key was never set.
     */
    public String getProperty(String key) {
        String value = AppConfig.getAppConfig().get(this, key);
        return value == null ? "" : value;
    }

    /**
     * A null value is stored as "", which reads back the same as an absent key.
     */
    public void setProperty(String key, String value) {
        AppConfig.getAppConfig().set(this, key, value == null ? "" : value);
    }

    public void removeProperty(String... keys) {
        AppConfig.getAppConfig().remove(this, keys);
    }

    /**
     * Keeps the user's properties; a null user (phone binding guided by server code 1004 has none
     * to hand) leaves them as they are.
     */
    public void saveUserInfo(User user) {
        if (user == null) {
            return;
        }
        setProperty("user_id", text(user.getUser_id()));
        setProperty("nickname", text(user.getNickname()));
        setProperty("avatar", text(user.getAvatar()));
        setProperty("avatar_cover", text(user.getCover()));
        // A user handed over from before a phone binding has none; the phone just bound stays.
        if (user.getPhone() != null && !user.getPhone().isEmpty()) {
            setProperty("phone", user.getPhone());
        }
        setProperty("gender", text(user.getGender()));
        setProperty("sign", text(user.getSign()));
        setProperty("birthday", text(user.getBirthday()));
        setProperty("is_anchor", text(user.getIs_anchor()));
        setProperty("verified", text(user.getVerified()));
        setProperty("isset_pwd", text(user.getIsset_pwd()));
        setProperty("bind_qq", text(user.getBind_qq()));
        setProperty("bind_weixin", text(user.getBind_weixin()));
        // The switches the notification, video and live settings screens show and send back whole.
        setProperty("msg_push", text(user.getMsg_push()));
        setProperty("like_push", text(user.getLike_push()));
        setProperty("comment_push", text(user.getComment_push()));
        setProperty("at_push", text(user.getAt_push()));
        setProperty("follow_push", text(user.getFollow_push()));
        setProperty("follow_new_push", text(user.getFollow_new_push()));
        setProperty("follow_live_push", text(user.getFollow_live_push()));
        setProperty("recommend_push", text(user.getRecommend_push()));
        setProperty("autoplay_switch", text(user.getAutoplay_switch()));
        setProperty("download_switch", text(user.getDownload_switch()));
        setProperty("rank_stealth", text(user.getRank_stealth()));
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Logs the user out on this device: the user's properties are removed.
     */
    public void quitLogin() {
        removeProperty(USER_KEYS);
    }

    public String getUserId_2() {
        return getProperty("user_id");
    }

    public String getUserName() {
        return getProperty("nickname");
    }

    public String getAvatar() {
        return getProperty("avatar");
    }

    public String getPhone() {
        return getProperty("phone");
    }

    public String getAccessToken() {
        return getProperty("access_token");
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * The last screen capture of the live room, set by ShotScreenService.
     */
    public Bitmap getmScreenCaptureBitmap() {
        return mScreenCaptureBitmap;
    }

    public void setmScreenCaptureBitmap(Bitmap screenCaptureBitmap) {
        mScreenCaptureBitmap = screenCaptureBitmap;
    }
}
