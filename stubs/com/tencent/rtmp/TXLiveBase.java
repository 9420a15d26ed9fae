/*
 * Stand-in for Tencent LiteAV's TXLiveBase (the served AAR cannot run here: ARM-only native libraries,
 * classes that fail JVM verification).
 */
package com.tencent.rtmp;

public class TXLiveBase {

    /** Names this stand-in in place of the native SDK's version. */
    public static String getSDKVersionStr() {
        return "stand-in (no LiteAV engine on this machine)";
    }
}
