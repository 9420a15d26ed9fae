/*
 * Wraps View.getLocationOnScreen and allocates a fresh two-element array on each call, so callers
 * may keep the result.
 */
package com.star.baselibrary.util;

import android.view.View;

public class CommonUtils {
    /**
     * 获取view在屏幕的位置
     * @param view
     * @return [0]:left;[1]:top
     */
    public static int[] getViewScreenLocation(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc;
    }
}
