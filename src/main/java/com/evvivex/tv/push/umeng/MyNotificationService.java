package com.evvivex.tv.push.umeng;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.evvivex.tv.entity.response.UmengCustomBean;
import com.evvivex.tv.entity.response.UmengPushResponse;
import com.evvivex.tv.utils.TLog;
import com.google.gson.Gson;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives each push that UmengNotificationService gets, as the raw message JSON under "UmengMsg".
 * Its body's "custom" field is itself JSON. A custom payload with header "unread" carries the
 * user's unread message total; it is posted as a "customNotification" MessageEvent, the same
 * event MainActivity posts after polling the total, so the tabs update their red dots. Other
 * payloads are only logged. The service stops itself after each message.
 */
public class MyNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String msg = intent == null ? null : intent.getStringExtra("UmengMsg");
        if (!TextUtils.isEmpty(msg)) {
            try {
                UmengPushResponse response = new Gson().fromJson(msg, UmengPushResponse.class);
                String custom = response == null || response.getBody() == null ? null : response.getBody().getCustom();
                if (!TextUtils.isEmpty(custom)) {
                    UmengCustomBean.BodyBean.CustomBean customBean =
                            new Gson().fromJson(custom, UmengCustomBean.BodyBean.CustomBean.class);
                    if (customBean != null && TextUtils.equals("unread", customBean.getHeader())) {
                        EventBus.getDefault().post(new MessageEvent("customNotification", customBean));
                    }
                }
            } catch (Exception e) {
                TLog.error("MyNotificationService: " + e.getMessage());
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
