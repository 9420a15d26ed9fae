// Stand-in for AndroidUtilCode (com.blankj.utilcode): the only served build (1.30.7) is an AndroidX build whose
// classes need androidx.core / collection / lifecycle at run time (not on this support-library class path);
// JSON through Gson (served).
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
