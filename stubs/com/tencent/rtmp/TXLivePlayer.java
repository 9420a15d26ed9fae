/*
 * Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.liteav:LiteAVSDK_Professional). The served AAR
 * carries only ARM native libraries and its classes fail bytecode verification on the JVM, so it cannot run
 * under Robolectric. This player takes its view and URL, plays through the framework's MediaPlayer and
 * reports the LiteAV play events; recording the stream writes a file in the app's cache folder (a copy of
 * the source when it is a local file, else an MP4 of the recorded length with no tracks, see StandInMp4)
 * and reports progress every 500 ms and completion.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.StandInMp4;
import com.tencent.ugc.TXRecordCommon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private static final long RECORD_TICK_MS = 500;

    private final Context context;
    private final StandInPlayback playback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener playListener;
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private TXLivePlayConfig config;
    private int renderMode;
    private int renderRotation;
    private boolean hardwareDecode;
    private long recordStart = -1;
    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            if (recordStart >= 0) {
                if (recordListener != null) {
                    recordListener.onRecordProgress(SystemClock.elapsedRealtime() - recordStart);
                }
                handler.postDelayed(this, RECORD_TICK_MS);
            }
        }
    };

    public TXLivePlayer(Context context) {
        this.context = context;
        playback = new StandInPlayback(context);
        playback.setListener((event, param) -> {
            if (playListener != null) {
                playListener.onPlayEvent(event, param);
            }
        });
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playback.setView(view);
    }

    /** 0 when playback was started, -1 for an empty URL or a source that cannot be opened. */
    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        return playback.start(url) ? 0 : -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (recordStart >= 0) {
            stopRecord();
        }
        playback.stop();
        return 0;
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public void setMute(boolean mute) {
        playback.setMute(mute);
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    /** Starts recording what plays; -1 when nothing has been started or a recording runs already. */
    public int startRecord(int recordType) {
        if (playback.getSource() == null || recordStart >= 0) {
            return -1;
        }
        recordStart = SystemClock.elapsedRealtime();
        handler.postDelayed(recordTick, RECORD_TICK_MS);
        return 0;
    }

    /** Ends the recording: the file is written and onRecordComplete follows; -1 when none runs. */
    public int stopRecord() {
        if (recordStart < 0) {
            return -1;
        }
        long duration = SystemClock.elapsedRealtime() - recordStart;
        recordStart = -1;
        handler.removeCallbacks(recordTick);
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        File out = new File(context.getCacheDir(), "TXUGC_" + System.currentTimeMillis() + ".mp4");
        try {
            writeRecording(out, duration);
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "record ok";
            result.videoPath = out.getAbsolutePath();
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = "cannot write " + out + ": " + e.getMessage();
        }
        handler.post(() -> {
            if (recordListener != null) {
                recordListener.onRecordProgress(duration);
                recordListener.onRecordComplete(result);
            }
        });
        return 0;
    }

    /** A local source is copied; a network stream has no bytes here, so only its length is written. */
    private void writeRecording(File out, long duration) throws IOException {
        String source = playback.getSource();
        Uri uri = Uri.parse(source);
        File local = uri.getScheme() == null ? new File(source)
                : "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : null;
        if (local == null || !local.isFile()) {
            StandInMp4.write(out, duration);
            return;
        }
        try (OutputStream output = new FileOutputStream(out); InputStream input = new FileInputStream(local)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
    }
}
