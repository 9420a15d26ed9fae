/*
 * Keeps one lazily created MediaPlayer behind a singleton and plays one audio source at a time.
 * play resets the player and prepares it asynchronously; onPrepared then sets hasPrepared and
 * starts playback. Start, stop, pause and seek do nothing until that flag is set. Stop, completion
 * and errors clear the flag, so playing again needs another play call, and release frees the
 * player so a later play builds a new one.
 */
package com.evvivex.tv.utils;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * MediaPlayer工具类(播放音乐)
 */

public class MediaPlayerUtils implements
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {

    private MediaPlayer mMediaPlayer;
    private String musicPath = "";
    //是否prepare完毕
    private boolean hasPrepared = false;

    private MediaPlayerUtils() {
    }


    public static MediaPlayerUtils getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MediaPlayerUtils instance = new MediaPlayerUtils();
    }

    /**
     * 播放器为空时创建并设置监听
     */
    private void initIfNecessary() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
        }
    }


    public void play(String musicPath) {
        // Clearing the flag first makes control calls ignored while the asynchronous prepare runs;
        // reset returns a reused player to the idle state so a new data source can be set.
        hasPrepared = false;
        initIfNecessary();
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(musicPath);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //开始播放音乐
    public void startPlayMusic() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying() && hasPrepared) {
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //停止播放音乐
    public void stopPlayMusic() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying() && hasPrepared) {
            try {
                // A stopped player must be prepared again before it can start, so the flag drops
                // and startPlayMusic does nothing until the next play.
                hasPrepared = false;
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayMusic() {
        if (null != mMediaPlayer && hasPrepared && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * seek到指定音频播放
     *
     * @param currentTime 需要seek的时间
     */
    public void seekTo(int currentTime) {
        if (null != mMediaPlayer && hasPrepared) {
            try {
                mMediaPlayer.seekTo(currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    public void release() {
        hasPrepared = false;
        try {
            // stop sits in the try because the player may be null here or in a state that rejects
            // stop; either exception is caught, so release still proceeds.
            mMediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        hasPrepared = true;
        startPlayMusic();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        hasPrepared = false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hasPrepared = false;
        // Returning false reports the error as unhandled, so MediaPlayer then calls onCompletion
        // as well.
        return false;
    }
}
