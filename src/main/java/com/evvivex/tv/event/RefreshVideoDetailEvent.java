package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * Carries an optional VideoInfo; the no-argument constructor leaves it null, so a receiver must
 * handle both cases.
 */
public class RefreshVideoDetailEvent extends BaseEvent {

    public VideoInfo videoInfo;

    public RefreshVideoDetailEvent() {

    }

    public RefreshVideoDetailEvent(VideoInfo bean) {
        this.videoInfo = bean;
    }
}
