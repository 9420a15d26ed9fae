/*
 * Thin wrappers over the platform Log at debug and error level, each with or without a tag; the
 * tag defaults to TLog.
 */
package com.evvivex.tv.utils;

import android.util.Log;

/**
 * Logging under the tag "TLog" unless a tag is given.
 */
public class TLog {

    private static final String TAG = "TLog";

    private TLog() {
    }

    public static void log(String msg) {
        // String.valueOf makes a null message print as the text "null" rather than passing null on
        // to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
