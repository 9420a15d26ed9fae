/*
 * Stand-in for Tencent LiteAV's TXLivePushConfig (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). It keeps the settings; the stand-in pusher has no
 * camera, encoder or network to apply most of them to.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Holds pusher settings: each setter stores its argument unchanged in a package-private field, and
 * the two-argument setPauseImg stores both time and fps. No setter checks a range and there are no
 * getters, so only classes in com.tencent.rtmp can read the values.
 */
public class TXLivePushConfig {

    boolean frontCamera = true;
    int videoResolution;
    int videoFPS = 20;
    int videoBitrate;
    int maxVideoBitrate;
    int minVideoBitrate;
    boolean autoAdjustBitrate;
    int audioSampleRate = 48000;
    int audioChannels = 1;
    boolean pureAudioPush;
    boolean screenCaptureAutoRotate;
    boolean highResolutionCaptureMode;
    boolean videoEncoderXMirror;
    boolean videoHardEncoderMainProfile;
    boolean touchFocus = true;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    boolean enableAEC;
    boolean enableANS;
    boolean enableNearestIP;
    int hardwareAcceleration;
    int pauseFlag;
    Bitmap pauseImg;
    int pauseImgTime;
    int pauseImgFps;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setVideoBitrate(int kbps) {
        videoBitrate = kbps;
    }

    public void setMaxVideoBitrate(int kbps) {
        maxVideoBitrate = kbps;
    }

    public void setMinVideoBitrate(int kbps) {
        minVideoBitrate = kbps;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjustBitrate = enable;
    }

    public void setAudioSampleRate(int rate) {
        audioSampleRate = rate;
    }

    public void setAudioChannels(int channels) {
        audioChannels = channels;
    }

    public void enablePureAudioPush(boolean enable) {
        pureAudioPush = enable;
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
        screenCaptureAutoRotate = enable;
    }

    public void enableHighResolutionCaptureMode(boolean enable) {
        highResolutionCaptureMode = enable;
    }

    public void setVideoEncoderXMirror(boolean mirror) {
        videoEncoderXMirror = mirror;
    }

    public void enableVideoHardEncoderMainProfile(boolean enable) {
        videoHardEncoderMainProfile = enable;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }

    public void enableANS(boolean enable) {
        enableANS = enable;
    }

    public void enableNearestIP(boolean enable) {
        enableNearestIP = enable;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setPauseImg(Bitmap image) {
        pauseImg = image;
    }

    public void setPauseImg(int time, int fps) {
        pauseImgTime = time;
        pauseImgFps = fps;
    }
}
