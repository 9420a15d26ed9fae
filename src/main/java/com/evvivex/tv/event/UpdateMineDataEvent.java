/*
 * Carries an optional VideoInfo; the no-argument constructor leaves it null, so getVideoInfo can
 * return null.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class UpdateMineDataEvent extends BaseEvent {

    private VideoInfo videoInfo;

    public UpdateMineDataEvent() {
    }

    public UpdateMineDataEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
