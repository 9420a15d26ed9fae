/*
 * Stand-in for Tencent LiteAV's TXVideoEditer (com.tencent.liteav:LiteAVSDK_Professional). The served AAR
 * carries only ARM native libraries and its classes fail bytecode verification on the JVM, so it cannot run
 * under Robolectric, and no video encoder is at hand here. This editor previews its video through the
 * framework's MediaPlayer, with its progress every 100 ms and its end, and "generates" by writing the
 * source video to the output path (music, volumes, bitrate, effects, pasters and watermark are kept but not
 * rendered into the file), then reports progress and completion on the main thread. A cut that keeps only a
 * part of the video, and a photo movie (PICTURE_MS per picture), are written as an MP4 that holds only its
 * length (StandInMp4).
 */
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tencent.rtmp.StandInPlayback;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TXVideoEditer {

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeMs);

        void onPreviewFinished();
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static final long PREVIEW_TICK_MS = 100;
    private static final long PICTURE_MS = 3000;

    private final StandInPlayback preview;
    private TXVideoPreviewListener previewListener;
    private TXVideoGenerateListener generateListener;
    private String videoPath;
    private long cutStart;
    private long cutEnd;
    private String bgmPath;
    private boolean bgmLoop;
    private long bgmStart;
    private long bgmEnd;
    private long bgmAtVideoTime;
    private float bgmVolume = 1f;
    private float videoVolume = 1f;
    private int videoBitrate;
    private Bitmap waterMark;
    private TXVideoEditConstants.TXRect waterMarkRect;
    private final List<long[]> effects = new ArrayList<>();
    private List<TXVideoEditConstants.TXPaster> pasters = new ArrayList<>();
    private List<Bitmap> pictures = new ArrayList<>();
    private long previewEnd;
    private boolean cancelled;
    private final Runnable previewTick = new Runnable() {
        @Override
        public void run() {
            if (!preview.isPlaying()) {
                return;
            }
            int position = preview.getCurrentPosition();
            if (previewListener != null) {
                previewListener.onPreviewProgress(position);
            }
            if (previewEnd > 0 && position >= previewEnd) {
                finishPreview();
            } else {
                handler.postDelayed(this, PREVIEW_TICK_MS);
            }
        }
    };

    public TXVideoEditer(Context context) {
        this.context = context;
        preview = new StandInPlayback(context);
        preview.setListener((event, param) -> {
            if (event == com.tencent.rtmp.TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                handler.removeCallbacks(previewTick);
                handler.post(previewTick);
            } else if (event == com.tencent.rtmp.TXLiveConstants.PLAY_EVT_PLAY_END && preview.getDuration() > 0) {
                finishPreview();
            }
        });
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    private void finishPreview() {
        handler.removeCallbacks(previewTick);
        preview.stop();
        if (previewListener != null) {
            previewListener.onPreviewFinished();
        }
    }

    /** 0 when the file exists, -1 otherwise. */
    public int setVideoPath(String path) {
        videoPath = path;
        return path != null && new File(path).isFile() ? 0 : -1;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void setCutFromTime(long startTime, long endTime) {
        cutStart = startTime;
        cutEnd = endTime;
    }

    /** 0 when the music file exists or music is cleared with null, -1 otherwise. */
    public int setBGM(String path) {
        bgmPath = path;
        return path == null || new File(path).isFile() ? 0 : -1;
    }

    public void setBGMLoop(boolean loop) {
        bgmLoop = loop;
    }

    public void setBGMStartTime(long startTime, long endTime) {
        bgmStart = startTime;
        bgmEnd = endTime;
    }

    public void setBGMAtVideoTime(long videoTime) {
        bgmAtVideoTime = videoTime;
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void setVideoVolume(float volume) {
        videoVolume = volume;
        preview.setMute(volume <= 0f);
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setWaterMark(Bitmap bitmap, TXVideoEditConstants.TXRect rect) {
        waterMark = bitmap;
        waterMarkRect = rect;
    }

    /** Shows the preview in a view added to the given layout. */
    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        FrameLayout layout = param == null ? null : param.videoView;
        if (layout == null) {
            preview.setView(null);
            return;
        }
        TXCloudVideoView view = layout instanceof TXCloudVideoView ? (TXCloudVideoView) layout : new TXCloudVideoView(context);
        if (view != layout) {
            layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        preview.setView(view);
    }

    /** Plays the video from startTime; the preview finishes at endTime (ms). */
    public void startPlayFromTime(long startTime, long endTime) {
        handler.removeCallbacks(previewTick);
        previewEnd = endTime;
        if (videoPath != null && preview.start(videoPath)) {
            preview.seekTo((int) startTime);
        }
    }

    public void stopPlay() {
        handler.removeCallbacks(previewTick);
        preview.stop();
    }

    /** Starts an effect of the given type at startTime (ms); stopEffect ends it. */
    public void startEffect(int type, long startTime) {
        effects.add(new long[]{type, startTime, -1});
    }

    public void stopEffect(int type, long endTime) {
        for (int i = effects.size() - 1; i >= 0; i--) {
            long[] effect = effects.get(i);
            if (effect[0] == type && effect[2] < 0) {
                effect[2] = endTime;
                return;
            }
        }
    }

    public void deleteLastEffect() {
        if (!effects.isEmpty()) {
            effects.remove(effects.size() - 1);
        }
    }

    public void setPasterList(List<TXVideoEditConstants.TXPaster> pasterList) {
        pasters = pasterList == null ? new ArrayList<>() : new ArrayList<>(pasterList);
    }

    /** The pictures of a photo movie (fps kept, not used): 0, or -1 when there are none. */
    public int setPictureList(List<Bitmap> bitmapList, int fps) {
        pictures = bitmapList == null ? new ArrayList<>() : new ArrayList<>(bitmapList);
        return pictures.isEmpty() ? -1 : 0;
    }

    /** The photo movie's length in ms (the transition is not drawn). */
    public long setPictureTransition(int type) {
        return pictures.size() * PICTURE_MS;
    }

    /** Writes the video to outputPath; progress and the result follow on the main thread. */
    public void generateVideo(int videoCompressed, String outputPath) {
        cancelled = false;
        TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
        try {
            TXVideoEditConstants.TXVideoInfo source = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
            if (outputPath != null && !pictures.isEmpty()) {
                StandInMp4.write(new File(outputPath), pictures.size() * PICTURE_MS);
            } else if (outputPath != null && source != null && cutEnd > cutStart && (cutStart > 0 || cutEnd < source.duration)) {
                StandInMp4.write(new File(outputPath), cutEnd - cutStart);
            } else {
                copy(videoPath, outputPath);
            }
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
            result.descMsg = "generate ok";
        } catch (IOException e) {
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
            result.descMsg = e.getMessage();
        }
        handler.post(() -> {
            if (cancelled || generateListener == null) {
                return;
            }
            if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                generateListener.onGenerateProgress(1f);
            }
            generateListener.onGenerateComplete(result);
        });
    }

    private static void copy(String from, String to) throws IOException {
        if (from == null || !new File(from).isFile()) {
            throw new IOException("no video at " + from);
        }
        if (to == null) {
            throw new IOException("no output path");
        }
        File source = new File(from);
        File target = new File(to);
        if (source.getCanonicalPath().equals(target.getCanonicalPath())) {
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("no folder " + parent);
        }
        try (InputStream input = new FileInputStream(source); OutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
    }

    /** Drops the pending result of generateVideo. */
    public void cancel() {
        cancelled = true;
    }

    public void release() {
        stopPlay();
        preview.setView(null);
    }
}
