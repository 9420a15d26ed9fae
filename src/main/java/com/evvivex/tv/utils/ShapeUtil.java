package com.evvivex.tv.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded label backgrounds in a color the server gives.
 */
public class ShapeUtil {

    private ShapeUtil() {
    }

    /**
     * A pill of the color "#RRGGBB" (or "#AARRGGBB"); a missing or bad color gives gray.
     */
    public static Drawable getShape(Context context, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DimensUtil.dp2px(context, 12));
        int fill;
        try {
            fill = Color.parseColor(color);
        } catch (RuntimeException e) {
            fill = Color.GRAY;
        }
        drawable.setColor(fill);
        return drawable;
    }
}
