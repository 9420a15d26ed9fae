/*
 * Stand-in for the NIM UI kit's ScreenUtil (the NIM UI kit is not served): sizes from the display metrics.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * metrics().density + 0.5f);
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    /** A dialog spans the shorter side of the display less 10% margins. */
    public static int getDialogWidth() {
        DisplayMetrics m = metrics();
        return (int) (Math.min(m.widthPixels, m.heightPixels) * 0.8f);
    }
}
