/*
 * Immutable event carrying one path string fixed at construction; the path is stored as given,
 * even when null.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A video download finished at videoPath.
 */
public class VideoDownLoadEvent extends BaseEvent {

    private final String videoPath;

    public VideoDownLoadEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
