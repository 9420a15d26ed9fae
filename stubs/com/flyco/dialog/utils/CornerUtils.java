// Stand-in for FlycoDialog (com.flyco.dialog), not served: a filled rounded-rectangle background.
package com.flyco.dialog.utils;

import android.graphics.drawable.GradientDrawable;

public final class CornerUtils {
    private CornerUtils() {
    }

    public static GradientDrawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(bgColor);
        return drawable;
    }
}
