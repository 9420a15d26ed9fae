package com.evvivex.tv.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player for the recorded clip preview: the standard player, set up with a url and a title in one
 * call.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the clip up to play from url, caching it while it plays when cacheWithPlay is true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUpLazy(url, cacheWithPlay, null, null, title);
    }
}
