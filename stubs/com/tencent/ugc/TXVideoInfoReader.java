/*
 * Stand-in for Tencent LiteAV's TXVideoInfoReader (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). Frames come from the framework's MediaMetadataRetriever.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class TXVideoInfoReader {

    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    /** The frame at the given time of the video file, or null when it cannot be read. */
    public Bitmap getSampleImage(long timeMs, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
