/*
 * Stand-in for Tencent LiteAV's TXRecordCommon (the served AAR cannot run here: ARM-only native libraries,
 * classes that fail JVM verification): the recording listener, configuration and result of the stand-in
 * recorders. Values are those of LiteAV 9.1.
 */
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {

    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;

    public static final int EVT_CAMERA_CANNOT_USE = 3;
    public static final int EVT_MIC_CANNOT_USE = 4;

    public static final int VIDEO_QUALITY_HIGH = 3;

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

    /** Camera recording settings; durations in ms. */
    public static final class TXUGCSimpleConfig {
        public int videoQuality;
        public boolean isFront = true;
        public int minDuration = 5000;
        public int maxDuration = 60000;
    }
}
