package com.evvivex.tv.widget.wkvideoplayer.view;

/**
 * What SuperVideoPlayer knows of a video once it is ready to play: its name, its address and its
 * duration in milliseconds (0 for a live stream).
 */
public class VodRspData {
    private final String mTitle;
    private final String mUrl;
    private final int mDuration;

    public VodRspData(String title, String url, int duration) {
        mTitle = title;
        mUrl = url;
        mDuration = duration;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getDuration() {
        return mDuration;
    }
}
