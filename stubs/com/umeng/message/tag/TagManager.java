/*
 * Stand-in for Umeng push's TagManager (com.umeng.umsdk:push; the served AAR needs ARM native libraries and
 * Umeng's servers, and fails bytecode verification on the JVM): it accepts the tags, keeps them, and
 * answers success on the main thread.
 */
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addTags(TCallBack callBack, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        ITagManager.Result result = new ITagManager.Result("ok", "tags: " + tags);
        handler.post(() -> {
            if (callBack != null) {
                callBack.onMessage(true, result);
            }
        });
    }
}
