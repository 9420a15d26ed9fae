// Stand-in for AndroidUtilCode (com.blankj.utilcode): the only served build (1.30.7) is an AndroidX build whose
// classes need androidx.core / collection / lifecycle at run time (not on this support-library class path);
// log lines (the contents joined by spaces) under a tag, or under "LogUtils".
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    private static String join(Object... contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(content);
        }
        return text.toString();
    }

    public static void w(Object... contents) {
        Log.w(DEFAULT_TAG, join(contents));
    }

    public static void wTag(String tag, Object... contents) {
        Log.w(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, join(contents));
    }
}
