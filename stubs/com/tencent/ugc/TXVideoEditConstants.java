/*
 * Stand-in for Tencent LiteAV's TXVideoEditConstants (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). Values are those of LiteAV 9.1.
 */
package com.tencent.ugc;

import android.widget.FrameLayout;

public class TXVideoEditConstants {

    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;

    public static final int VIDEO_COMPRESSED_360P = 0;
    public static final int VIDEO_COMPRESSED_540P = 2;
    public static final int VIDEO_COMPRESSED_720P = 3;

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }

    /** A watermark's place, as fractions of the video frame. */
    public static final class TXRect {
        public float x;
        public float y;
        public float width;
    }
}
