/*
 * Stand-in for Tencent LiteAV's TXVideoInfoReader (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). Facts and frames come from the framework's
 * MediaMetadataRetriever; a length it cannot tell is read from the MP4's own header.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {

    private static final TXVideoInfoReader INSTANCE = new TXVideoInfoReader();

    public static TXVideoInfoReader getInstance() {
        return INSTANCE;
    }

    /** What is known of the video file, or null when there is no such file. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String videoPath) {
        File file = videoPath == null ? null : new File(videoPath);
        if (file == null || !file.isFile()) {
            return null;
        }
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.fileSize = file.length();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            info.duration = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.bitrate = (int) (number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000);
            info.coverImage = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            // not a file the framework reads: the header below may still tell the length
        } finally {
            release(retriever);
        }
        if (info.duration <= 0) {
            info.duration = Math.max(0, StandInMp4.readDuration(file));
        }
        return info;
    }

    private static long number(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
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
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing left to free
        }
    }
}
