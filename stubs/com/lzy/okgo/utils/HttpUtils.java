// Stand-in for OkGo 3.x (com.lzy.okgo), not served: runs work on the main thread.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public final class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
