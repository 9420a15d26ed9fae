/*
 * Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.liteav:LiteAVSDK_Professional). The served AAR
 * carries only ARM native libraries and its classes fail bytecode verification on the JVM, so it cannot run
 * under Robolectric, and this machine has no camera or streaming server. This pusher takes its preview view
 * and push URL and reports the LiteAV push events the app listens for (camera open, connected, push begins,
 * invalid address); background music plays through the framework's MediaPlayer with start, progress and
 * completion callbacks; a snapshot draws the preview view.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;

/**
 * Imitates the pusher with no camera, encoder or network. startPusher checks only that the URL has
 * scheme rtmp and a host, and report posts each event to the main-thread handler, so listeners
 * hear of it after the call returns. Background music runs on one MediaPlayer held in bgmPlayer.
 * Its prepared, completion and error callbacks act only while that player is still the current
 * one. releaseBGM clears the player and cancels the 500 ms progress tick.
 */
public class TXLivePusher {

    /** Background-music callbacks. */
    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    /** Custom processing of each camera texture (never called: there are no camera frames here). */
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private static final long BGM_TICK_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener pushListener;
    private VideoCustomProcessListener videoProcessListener;
    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean pushing;
    private boolean paused;
    private boolean muted;
    private boolean mirror;
    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddinessLevel;
    private Bitmap filter;
    private float specialRatio;
    private float micVolume = 1f;
    private float bgmVolume = 1f;
    private float bgmPitch;
    private int reverb;
    private OnBGMNotify bgmNotify;
    private MediaPlayer bgmPlayer;
    private final Runnable bgmTick = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = bgmPlayer;
            if (mp != null && mp.isPlaying()) {
                if (bgmNotify != null) {
                    bgmNotify.onBGMProgress(mp.getCurrentPosition(), mp.getDuration());
                }
                handler.postDelayed(this, BGM_TICK_MS);
            }
        }
    };

    public TXLivePusher(Context context) {
        this.context = context;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        videoProcessListener = listener;
    }

    private void report(int event, String message) {
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, message);
        param.putLong(TXLiveConstants.EVT_TIME, SystemClock.elapsedRealtime());
        handler.post(() -> {
            if (pushListener != null) {
                pushListener.onPushEvent(event, param);
            }
        });
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        if (view != null) {
            report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "camera preview started");
        }
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /** 0 when pushing starts; -5 for an address that is not rtmp://, reported as PUSH_ERR_INVALID_ADDRESS. */
    public int startPusher(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !"rtmp".equals(uri.getScheme()) || uri.getHost() == null) {
            report(TXLiveConstants.PUSH_ERR_INVALID_ADDRESS, "invalid push address: " + url);
            return -5;
        }
        pushUrl = url;
        pushing = true;
        paused = false;
        // Reports a connection at once without contacting any server, unlike LiteAV, which
        // connects to the RTMP address before it reports success.
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected to " + uri.getHost());
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begins");
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
        pushUrl = null;
        if (videoProcessListener != null) {
            videoProcessListener.onTextureDestoryed();
        }
    }

    public boolean isPushing() {
        return pushing;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
        config.setFrontCamera(!config.frontCamera);
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    /** There is no flash light on this machine. */
    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public boolean setBeautyFilter(int style, int beauty, int whiteness, int ruddiness) {
        // Stores the beauty values only and changes no image, unlike LiteAV, which applies them to
        // the camera video.
        beautyStyle = style;
        beautyLevel = beauty;
        whitenessLevel = whiteness;
        ruddinessLevel = ruddiness;
        return true;
    }

    public void setFilter(Bitmap filter) {
        this.filter = filter;
    }

    public void setSpecialRatio(float ratio) {
        specialRatio = ratio;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public boolean setMicVolume(float volume) {
        micVolume = volume;
        return true;
    }

    /** Draws the preview view into a bitmap and hands it over on the main thread. */
    public void snapshot(ITXSnapshotListener listener) {
        handler.post(() -> {
            TXCloudVideoView view = previewView;
            int width = view == null ? 1 : Math.max(1, view.getWidth());
            int height = view == null ? 1 : Math.max(1, view.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (view != null) {
                view.draw(new Canvas(bitmap));
            }
            if (listener != null) {
                listener.onSnapshot(bitmap);
            }
        });
    }

    public void setBGMNofify(OnBGMNotify notify) {
        bgmNotify = notify;
    }

    /** Plays a music file or URL; its start, progress and end go to the OnBGMNotify. */
    public boolean playBGM(String path) {
        stopBGM();
        if (path == null || path.isEmpty()) {
            return false;
        }
        MediaPlayer mp = new MediaPlayer();
        bgmPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p != bgmPlayer) {
                return;
            }
            p.setVolume(bgmVolume, bgmVolume);
            p.start();
            if (bgmNotify != null) {
                bgmNotify.onBGMStart();
            }
            handler.postDelayed(bgmTick, BGM_TICK_MS);
        });
        mp.setOnCompletionListener(p -> {
            if (p == bgmPlayer) {
                finishBGM(0);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == bgmPlayer) {
                finishBGM(-1);
            }
            return true;
        });
        try {
            Uri uri = Uri.parse(path);
            if (uri.getScheme() == null) {
                mp.setDataSource(path);
            } else {
                mp.setDataSource(context, uri);
            }
            mp.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            bgmPlayer = null;
            mp.release();
            handler.post(() -> {
                if (bgmNotify != null) {
                    bgmNotify.onBGMComplete(-1);
                }
            });
            return false;
        }
    }

    private void finishBGM(int err) {
        releaseBGM();
        if (bgmNotify != null) {
            bgmNotify.onBGMComplete(err);
        }
    }

    private void releaseBGM() {
        handler.removeCallbacks(bgmTick);
        MediaPlayer mp = bgmPlayer;
        bgmPlayer = null;
        if (mp != null) {
            mp.release();
        }
    }

    public boolean stopBGM() {
        boolean wasPlaying = bgmPlayer != null;
        releaseBGM();
        return wasPlaying;
    }

    public boolean setBGMVolume(float volume) {
        bgmVolume = volume;
        if (bgmPlayer != null) {
            bgmPlayer.setVolume(volume, volume);
        }
        return true;
    }

    public void setBGMPitch(float pitch) {
        bgmPitch = pitch;
    }

    public void setReverb(int type) {
        reverb = type;
    }
}
