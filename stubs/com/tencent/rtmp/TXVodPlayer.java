/*
 * Stand-in for Tencent LiteAV's TXVodPlayer (the served AAR cannot run here: ARM-only native libraries,
 * classes that fail JVM verification). It plays its URL in its view through the framework's MediaPlayer.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final StandInPlayback playback;

    public TXVodPlayer(Context context) {
        playback = new StandInPlayback(context);
    }

    public void setPlayerView(TXCloudVideoView view) {
        playback.setView(view);
    }

    /** 0 when playback was started, -1 for an empty URL or a source that cannot be opened. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        return playback.start(url) ? 0 : -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        playback.stop();
        return 0;
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public void pause() {
        playback.pause();
    }

    public void resume() {
        playback.resume();
    }
}
