package com.evvivex.tv.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a text's font by weight name: "medium" is the system sans-serif-medium.
 */
public class FontsUtils {

    private FontsUtils() {
    }

    private static class FontsUtilsHolder {
        private static final FontsUtils INSTANCE = new FontsUtils();
    }

    public static FontsUtils getInstance() {
        return FontsUtilsHolder.INSTANCE;
    }

    public void setOcticons(String weight, TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-" + weight, Typeface.NORMAL));
    }
}
