/*
 * Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.liteav:LiteAVSDK_Professional). The served AAR
 * carries only ARM native libraries and its classes fail bytecode verification on the JVM, so it cannot run
 * under Robolectric: this plain FrameLayout is the render target of the stand-in players and pusher. A player
 * shows its video in a SurfaceView child through the framework's MediaPlayer.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private boolean showLog;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given player's video here; null detaches it. */
    public void setMediaPlayer(MediaPlayer player) {
        mediaPlayer = player;
        if (player == null) {
            return;
        }
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    display(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(null);
                    }
                }
            });
        }
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            display(surfaceView.getHolder());
        }
    }

    private void display(SurfaceHolder holder) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setDisplay(holder);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
            // a released player has nothing left to show
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    public void showLog(boolean show) {
        showLog = show;
    }

    public boolean isShowingLog() {
        return showLog;
    }

    /** Releases the view: the player shown here is detached. */
    public void onDestroy() {
        mediaPlayer = null;
        if (surfaceView != null) {
            removeView(surfaceView);
            surfaceView = null;
        }
    }
}
