/*
 * Stand-in for Tencent LiteAV's TXUGCRecord, the short-video camera recorder
 * (com.tencent.liteav:LiteAVSDK_Professional). The served AAR carries only ARM native libraries and its
 * classes fail bytecode verification on the JVM, so it cannot run under Robolectric, and this machine has
 * no camera. This recorder takes its preview view, reports the camera or microphone as unusable when their
 * permission is missing, and records the time between start and pause or stop as parts: each part and the
 * joined video are MP4 files of that length with no tracks (StandInMp4), written to the app's cache folder.
 * Progress (every 100 ms), the end at maxDuration and completion come on the main thread; background music
 * plays through the framework's MediaPlayer.
 */
package com.tencent.ugc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;

public class TXUGCRecord {

    /** Custom processing of each camera texture (never called: there are no camera frames here). */
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestroyed();
    }

    private static final long TICK_MS = 100;
    private static TXUGCRecord instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private VideoCustomProcessListener processListener;
    private TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
    private TXCloudVideoView previewView;
    private boolean front = true;
    private boolean recording;
    private long partStart = -1;
    private String bgmPath;
    private MediaPlayer bgmPlayer;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (partStart < 0) {
                return;
            }
            long total = partsManager.getDuration() + SystemClock.elapsedRealtime() - partStart;
            if (recordListener != null) {
                recordListener.onRecordProgress(Math.min(total, config.maxDuration));
            }
            if (config.maxDuration > 0 && total >= config.maxDuration) {
                stopRecord();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        processListener = listener;
    }

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void event(int event) {
        handler.post(() -> {
            if (recordListener != null) {
                recordListener.onRecordEvent(event, new android.os.Bundle());
            }
        });
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        this.config = config != null ? config : new TXRecordCommon.TXUGCSimpleConfig();
        front = this.config.isFront;
        previewView = view;
        if (!granted(Manifest.permission.CAMERA)) {
            event(TXRecordCommon.EVT_CAMERA_CANNOT_USE);
            return -1;
        }
        return 0;
    }

    public void stopCameraPreview() {
        previewView = null;
        if (processListener != null) {
            processListener.onTextureDestroyed();
        }
    }

    public boolean switchCamera(boolean isFront) {
        front = isFront;
        return true;
    }

    /** There is no torch on this machine. */
    public boolean toggleTorch(boolean enable) {
        return false;
    }

    /** 0 when a new recording starts; -1 while one runs, -4 without a preview. */
    public int startRecord() {
        if (recording) {
            return -1;
        }
        if (previewView == null) {
            return -4;
        }
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            event(TXRecordCommon.EVT_MIC_CANNOT_USE);
        }
        recording = true;
        startPart();
        return 0;
    }

    private void startPart() {
        partStart = SystemClock.elapsedRealtime();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Closes the running part into its file. */
    private void endPart() throws IOException {
        if (partStart < 0) {
            return;
        }
        long length = Math.min(SystemClock.elapsedRealtime() - partStart,
                Math.max(0, config.maxDuration - partsManager.getDuration()));
        partStart = -1;
        handler.removeCallbacks(tick);
        File part = new File(new File(context.getCacheDir(), "TXUGCParts"), "part_" + System.currentTimeMillis()
                + "_" + partsManager.getPartsPathList().size() + ".mp4");
        StandInMp4.write(part, length);
        partsManager.addPart(part.getAbsolutePath(), length);
    }

    public int pauseRecord() {
        if (!recording || partStart < 0) {
            return -1;
        }
        try {
            endPart();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int resumeRecord() {
        if (!recording || partStart >= 0) {
            return -1;
        }
        startPart();
        return 0;
    }

    /** Ends the recording: the parts are joined into one video and onRecordComplete follows. */
    public int stopRecord() {
        if (!recording) {
            return -1;
        }
        recording = false;
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        try {
            endPart();
            File video = new File(context.getCacheDir(), "TXUGC_" + System.currentTimeMillis() + ".mp4");
            StandInMp4.write(video, partsManager.getDuration());
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
            result.descMsg = "record ok";
            result.videoPath = video.getAbsolutePath();
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = e.getMessage();
        }
        handler.post(() -> {
            if (recordListener != null) {
                recordListener.onRecordComplete(result);
            }
        });
        return 0;
    }

    /** The music's length in ms, or -1 when it cannot be read. */
    public int setBGM(String path) {
        stopBGM();
        bgmPath = path;
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long length = -1;
        try {
            retriever.setDataSource(path);
            String text = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            length = text == null ? -1 : Long.parseLong(text);
        } catch (RuntimeException e) {
            // read from the file's own header below
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        if (length <= 0) {
            length = StandInMp4.readDuration(new File(path));
        }
        return (int) length;
    }

    public boolean playBGMFromTime(int startMs, int endMs) {
        stopBGM();
        if (bgmPath == null) {
            return false;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            Uri uri = Uri.parse(bgmPath);
            if (uri.getScheme() == null) {
                mp.setDataSource(bgmPath);
            } else {
                mp.setDataSource(context, uri);
            }
            mp.setOnPreparedListener(p -> {
                if (p == bgmPlayer) {
                    p.seekTo(startMs);
                    p.start();
                }
            });
            mp.prepareAsync();
            bgmPlayer = mp;
            return true;
        } catch (IOException | RuntimeException e) {
            mp.release();
            return false;
        }
    }

    public boolean pauseBGM() {
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
            return true;
        }
        return false;
    }

    public boolean resumeBGM() {
        if (bgmPlayer != null && !bgmPlayer.isPlaying()) {
            try {
                bgmPlayer.start();
                return true;
            } catch (IllegalStateException e) {
                return false;
            }
        }
        return false;
    }

    public boolean stopBGM() {
        MediaPlayer mp = bgmPlayer;
        bgmPlayer = null;
        if (mp != null) {
            mp.release();
            return true;
        }
        return false;
    }
}
