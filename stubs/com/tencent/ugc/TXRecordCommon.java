/*
 * Stand-in for Tencent LiteAV's TXRecordCommon (the served AAR cannot run here: ARM-only native libraries,
 * classes that fail JVM verification): the recording listener and result of the stand-in recorders.
 */
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {

    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static final class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }
}
