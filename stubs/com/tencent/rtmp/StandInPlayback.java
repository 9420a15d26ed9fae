/*
 * Stand-in helper for the Tencent LiteAV stand-ins (not a LiteAV class): plays a URL or file through the
 * framework's MediaPlayer in a TXCloudVideoView and turns the player's states into LiteAV play events
 * (connected, stream begin, first frame, play begin, end, disconnect), delivered on the main thread.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;

public class StandInPlayback {

    /** Receives the LiteAV event codes of this playback. */
    public interface Listener {
        void onEvent(int event, Bundle param);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private MediaPlayer player;
    private TXCloudVideoView view;
    private String source;
    private boolean loop;
    private boolean muted;
    private boolean prepared;

    public StandInPlayback(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setView(TXCloudVideoView view) {
        if (this.view != null && this.view != view && this.view.getMediaPlayer() == player) {
            this.view.setMediaPlayer(null);
        }
        this.view = view;
        if (view != null && player != null) {
            view.setMediaPlayer(player);
        }
    }

    /** Starts playing; false (and an error event) when the source cannot be opened. */
    public boolean start(String url) {
        stop();
        source = url;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            if (p != player) {
                return;
            }
            prepared = true;
            p.setLooping(loop);
            applyVolume();
            p.start();
            // These four start events are posted together, in this order, once MediaPlayer has
            // prepared the source, unlike LiteAV, which sends them one at a time as it connects,
            // receives the stream and renders the first frame.
            report(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected to " + source);
            report(TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "stream begins");
            report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "playback begins");
        });
        mp.setOnCompletionListener(p -> {
            if (p == player && !loop) {
                report(TXLiveConstants.PLAY_EVT_PLAY_END, "playback ended");
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == player) {
                fail("playback error " + what + "/" + extra);
            }
            return true;
        });
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                mp.setDataSource(url);
            } else {
                mp.setDataSource(context, uri);
            }
            if (view != null) {
                view.setMediaPlayer(mp);
            }
            mp.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            fail("cannot open " + url + ": " + e.getMessage());
            return false;
        }
    }

    private void fail(String message) {
        release();
        // Every failure is reported as PLAY_ERR_NET_DISCONNECT, including a source that cannot be
        // opened at all. LiteAV sends that event when its reconnection attempts give up, but
        // nothing here retries first.
        report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, message);
    }

    private void report(int event, String message) {
        Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, message);
        param.putLong(TXLiveConstants.EVT_TIME, SystemClock.elapsedRealtime());
        handler.post(() -> {
            if (listener != null) {
                listener.onEvent(event, param);
            }
        });
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void seekTo(int millis) {
        if (player != null && prepared) {
            player.seekTo(millis);
        }
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /** Length of the source in milliseconds, 0 while unknown. */
    public int getDuration() {
        return player != null && prepared ? Math.max(0, player.getDuration()) : 0;
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    public String getSource() {
        return source;
    }

    /** Stops and releases the player; the source is kept for getSource(). */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        release();
    }

    private void release() {
        MediaPlayer mp = player;
        player = null;
        prepared = false;
        if (view != null && view.getMediaPlayer() == mp) {
            view.setMediaPlayer(null);
        }
        if (mp != null) {
            mp.release();
        }
    }
}
