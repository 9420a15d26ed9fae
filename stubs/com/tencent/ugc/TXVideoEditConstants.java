/*
 * Stand-in for Tencent LiteAV's TXVideoEditConstants (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). Values are those of LiteAV 9.1.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class TXVideoEditConstants {

    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;

    public static final int JOIN_RESULT_OK = 0;
    public static final int JOIN_RESULT_FAILED = -1;

    public static final int TX_TRANSITION_TYPE_LEFT_RIGHT_SLIPPING = 1;

    public static final int VIDEO_COMPRESSED_360P = 0;
    public static final int VIDEO_COMPRESSED_540P = 2;
    public static final int VIDEO_COMPRESSED_720P = 3;

    public static final int PREVIEW_RENDER_MODE_FILL_EDGE = 2;

    public static final int TXEffectType_SOUL_OUT = 0;
    public static final int TXEffectType_SPLIT_SCREEN = 1;
    public static final int TXEffectType_ROCK_LIGHT = 3;
    public static final int TXEffectType_ILLUSION = 10;

    public static final class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXJoinerResult {
        public int retCode;
        public String descMsg;
    }

    public static final class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }

    /** A place on the frame, as fractions of the video's width. */
    public static final class TXRect {
        public float x;
        public float y;
        public float width;
    }

    /** A picture shown over the video from startTime to endTime (ms). */
    public static final class TXPaster {
        public Bitmap pasterImage;
        public TXRect frame;
        public long startTime;
        public long endTime;
    }

    public static final class TXVideoInfo {
        public Bitmap coverImage;
        public long duration;
        public long fileSize;
        public float fps;
        public int bitrate;
        public int width;
        public int height;
        public int audioSampleRate;
    }
}
