// Stand-in for OkGo 3.x (com.lzy.okgo), not served: its log.
package com.lzy.okgo.utils;

import android.util.Log;

public final class OkLogger {
    private static final String TAG = "OkGo";

    private OkLogger() {
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
