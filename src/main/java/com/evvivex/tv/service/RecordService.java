package com.evvivex.tv.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.evvivex.tv.utils.TLog;

import java.io.File;
import java.io.IOException;

/**
 * Bound service that records the screen into an MP4 file. The binding screen gives it the display
 * size and density (setConfig) and the MediaProjection the user allowed (setMediaProject), then
 * calls startRecord. The recording stops, and the file is closed, when the last client unbinds.
 */
public class RecordService extends Service {

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean running;
    private int width = 720;
    private int height = 1080;
    private int dpi;

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopRecord();
        return super.onUnbind(intent);
    }

    public void setConfig(int width, int height, int dpi) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
    }

    public void setMediaProject(MediaProjection project) {
        mediaProjection = project;
    }

    /**
     * Does nothing while a recording runs or before a projection was given.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startRecord() {
        if (mediaProjection == null || running) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        mediaRecorder.setVideoFrameRate(30);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            TLog.error("RecordService prepare failed: " + e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        virtualDisplay = mediaProjection.createVirtualDisplay("RecordScreen", width, height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
        mediaRecorder.start();
        running = true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopRecord() {
        if (!running) {
            return;
        }
        running = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no frame was recorded; the empty file is of no use then.
            TLog.error("RecordService stop failed: " + e.getMessage());
        }
        mediaRecorder.release();
        mediaRecorder = null;
        virtualDisplay.release();
        virtualDisplay = null;
        mediaProjection.stop();
        mediaProjection = null;
    }
}
