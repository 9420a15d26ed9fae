/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport). The served SDK loads ARM/x86
 * Android native libraries and reports to Bugly's servers, which this machine cannot reach: this one
 * accepts the user id and does nothing more.
 */
package com.tencent.bugly.crashreport;

public class CrashReport {

    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }
}
