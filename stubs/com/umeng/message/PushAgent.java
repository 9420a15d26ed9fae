/*
 * Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push). The served AAR needs ARM native libraries and
 * Umeng's servers, and its classes fail bytecode verification on the JVM, so it cannot run under
 * Robolectric. This one accepts the registration (answering a device token made on this device), the
 * start, aliases and tags, keeps them, answers success on the main thread, and does nothing more: no push
 * ever arrives from it.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private Class<? extends UmengMessageService> messageService;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** The service that would get the push messages. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> service) {
        messageService = service;
    }

    public void register(IUmengRegisterCallback callback) {
        handler.post(() -> {
            if (callback != null) {
                callback.onSuccess(deviceToken);
            }
        });
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        answer(callBack, "alias " + type + "=" + alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (alias != null && alias.equals(aliases.get(type))) {
            aliases.remove(type);
        }
        answer(callBack, "alias " + type + " removed");
    }

    private void answer(UTrack.ICallBack callBack, String message) {
        handler.post(() -> {
            if (callBack != null) {
                callBack.onMessage(true, message);
            }
        });
    }
}
