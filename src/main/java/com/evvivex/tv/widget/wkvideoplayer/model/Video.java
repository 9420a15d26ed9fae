package com.evvivex.tv.widget.wkvideoplayer.model;

import java.util.ArrayList;

/**
 * A video for SuperVideoPlayer: its name and its play addresses (VideoUrl).
 */
public class Video {
    private String mVideoName;
    private ArrayList<VideoUrl> mVideoUrl;

    public String getVideoName() {
        return mVideoName;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public ArrayList<VideoUrl> getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        mVideoUrl = videoUrl;
    }
}
