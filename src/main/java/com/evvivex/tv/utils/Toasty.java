package com.evvivex.tv.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen. Each method returns the Toast; the caller shows it.
 */
public class Toasty {

    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context.getApplicationContext(), message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }
}
