/*
 * Stand-in for Tencent LiteAV's TXVideoJoiner (com.tencent.liteav:LiteAVSDK_Professional). The served AAR
 * carries only ARM native libraries and its classes fail bytecode verification on the JVM, so it cannot run
 * under Robolectric, and no video encoder is at hand here. Joining writes an MP4 that holds only the length
 * of all the videos together (StandInMp4) to the output path, then reports progress and completion on the
 * main thread.
 */
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TXVideoJoiner {

    public interface TXVideoJoinerListener {
        void onJoinProgress(float progress);

        void onJoinComplete(TXVideoEditConstants.TXJoinerResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> videoPaths = new ArrayList<>();
    private TXVideoJoinerListener joinerListener;
    private boolean cancelled;

    public TXVideoJoiner(Context context) {
    }

    /** 0 when every video can be read, -1 otherwise. */
    public int setVideoPathList(List<String> videoSourceList) {
        videoPaths.clear();
        if (videoSourceList == null || videoSourceList.isEmpty()) {
            return -1;
        }
        for (String path : videoSourceList) {
            if (TXVideoInfoReader.getInstance().getVideoFileInfo(path) == null) {
                return -1;
            }
        }
        videoPaths.addAll(videoSourceList);
        return 0;
    }

    public void setVideoJoinerListener(TXVideoJoinerListener listener) {
        joinerListener = listener;
    }

    /** Writes the joined video to outputPath; progress and the result follow on the main thread. */
    public void joinVideo(int videoCompressed, String outputPath) {
        cancelled = false;
        TXVideoEditConstants.TXJoinerResult result = new TXVideoEditConstants.TXJoinerResult();
        try {
            if (videoPaths.isEmpty() || outputPath == null) {
                throw new IOException("no videos or no output path");
            }
            long length = 0;
            for (String path : videoPaths) {
                TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(path);
                if (info == null) {
                    throw new IOException("no video at " + path);
                }
                length += info.duration;
            }
            StandInMp4.write(new File(outputPath), length);
            result.retCode = TXVideoEditConstants.JOIN_RESULT_OK;
            result.descMsg = "join ok";
        } catch (IOException e) {
            result.retCode = TXVideoEditConstants.JOIN_RESULT_FAILED;
            result.descMsg = e.getMessage();
        }
        handler.post(() -> {
            if (cancelled || joinerListener == null) {
                return;
            }
            if (result.retCode == TXVideoEditConstants.JOIN_RESULT_OK) {
                joinerListener.onJoinProgress(1f);
            }
            joinerListener.onJoinComplete(result);
        });
    }

    /** Drops the pending result of joinVideo. */
    public void cancel() {
        cancelled = true;
    }
}
