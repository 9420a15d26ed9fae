/*
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). The served Umeng jars fail bytecode
 * verification on the JVM and report to Umeng's servers: this accepts the start-up call and does nothing
 * more.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
