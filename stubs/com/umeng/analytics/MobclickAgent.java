/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:analytics). The served jar fails bytecode
 * verification on the JVM (so it cannot load under Robolectric) and reports to Umeng's servers: this one
 * accepts the page events and does nothing more.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
