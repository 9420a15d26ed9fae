package com.evvivex.tv.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp to pixel conversion.
 */
public class DimensUtil {

    private DimensUtil() {
    }

    private static class DimensUtilHolder {
        private static final DimensUtil INSTANCE = new DimensUtil();
    }

    public static DimensUtil getInsatance() {
        return DimensUtilHolder.INSTANCE;
    }

    /**
     * For example 25 dp on a density 3 screen gives 75 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getwidthPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getheightPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
