// Stand-in for AndroidUtilCode (com.blankj.utilcode): the only served build (1.30.7) is an AndroidX build whose
// classes need androidx.core / collection / lifecycle at run time (not on this support-library class path);
// screen sizes in pixels.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static WindowManager windowManager() {
        return (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
    }

    /** The whole screen's width. */
    public static int getScreenWidth() {
        Point point = new Point();
        windowManager().getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /** The height apps can use (the screen less the navigation bar). */
    public static int getAppScreenHeight() {
        Point point = new Point();
        windowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }
}
