/*
 * Writes info-level log lines under the fixed tag "task" only while a static flag, initially on,
 * stays enabled; setDebug can switch it at runtime.
 */
package com.star.baselibrary.launcher.utils;

import android.util.Log;

public class DispatcherLog {
    private static boolean sDebug = true;

    public static void i(String msg) {
        if (!sDebug) {
            return;
        }
        Log.i("task", msg);
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
