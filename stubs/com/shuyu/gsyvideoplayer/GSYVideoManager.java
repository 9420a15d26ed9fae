// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served: the one playback of the app, on the
// framework's MediaPlayer, and the player view that currently holds it (its listener).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.MyVideoOptionModel;

import java.io.IOException;
import java.util.List;

public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    /** View ids of the full-screen and the small-window copies of a player. */
    public static final int FULLSCREEN_ID = 0x7e0b0001;
    /**
     * These ids are fixed numbers here, where the library uses its own resource ids.
     */
    public static final int SMALL_ID = 0x7e0b0002;

    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private GSYMediaPlayerListener mListener;
    private Surface mSurface;
    private boolean mNeedMute;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private List<MyVideoOptionModel> mOptionModelList;
    private int mVideoWidth;
    private int mVideoHeight;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    /** Drops any running playback and prepares url; the listener hears onPrepared. */
    public void prepare(Context context, String url, boolean looping) {
        // Setup runs on the caller's thread here; the library hands it to its own worker thread.
        releaseMediaPlayer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setLooping(looping);
        mVideoWidth = 0;
        mVideoHeight = 0;
        try {
            mMediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url));
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            if (mNeedMute) {
                mMediaPlayer.setVolume(0f, 0f);
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    public void setDisplay(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public long getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        if (mMediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * The list is kept but never applied, since MediaPlayer has no such settings; the library
     * passes these options to its IJK player.
     */
    public void setOptionModelList(List<MyVideoOptionModel> optionModelList) {
        mOptionModelList = optionModelList;
    }

    /**
     * Tag and position are stored only, with no getter here; the library exposes both so list
     * players can tell which item holds the playback.
     */
    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public static void onPause() {
        if (instance().mListener != null) {
            instance().mListener.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().mListener != null) {
            instance().mListener.onVideoResume();
        }
    }

    public static void onResume(boolean seek) {
        if (instance().mListener != null) {
            instance().mListener.onVideoResume(seek);
        }
    }

    /** Stops and releases the playback; the player that held it goes back to its normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener listener = manager.mListener;
        manager.releaseMediaPlayer();
        manager.mListener = null;
        if (listener != null) {
            listener.onCompletion();
        }
    }

    /** Closes the full-screen (or small-window) copy of a player in this activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View copy = content.findViewById(FULLSCREEN_ID);
        if (copy == null) {
            copy = content.findViewById(SMALL_ID);
        }
        // The copy view itself is told to go back here; the library tells the manager's last
        // listener instead.
        if (copy instanceof GSYMediaPlayerListener) {
            ((GSYMediaPlayerListener) copy).onBackFullscreen();
            return true;
        }
        return false;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mListener != null) {
            mListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) {
            mListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mListener != null) {
            mListener.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mListener != null) {
            mListener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        if (mListener != null) {
            mListener.onVideoSizeChanged();
        }
    }
}
