/*
 * Stand-in for Sobot's StatusBarHeightUtil (the Sobot customer-service SDK is not served): the status bar
 * height from the system's dimension.
 */
package com.sobot.chat.widget.kpswitch.util;

import android.content.Context;

public class StatusBarHeightUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
