/*
 * Stand-in for Tencent LiteAV's TXUGCRecord (the served AAR cannot run here: ARM-only native libraries,
 * classes that fail JVM verification): one recorder per process, holding the parts recorded so far.
 */
package com.tencent.ugc;

import android.content.Context;

public class TXUGCRecord {

    private static TXUGCRecord instance;
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }
}
