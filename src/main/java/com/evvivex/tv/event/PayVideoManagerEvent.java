/*
 * Carries a VideoInfo, optionally with a position and from_way.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class PayVideoManagerEvent extends BaseEvent {

    public VideoInfo videoInfo;
    /**
     * Stays -1 when the one-argument constructor is used, which means no position is known;
     * from_way then stays 0.
     */
    public int position = -1;
    public int from_way;

    public PayVideoManagerEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public PayVideoManagerEvent(VideoInfo videoInfo, int position, int from_way) {
        this.videoInfo = videoInfo;
        this.position = position;
        this.from_way = from_way;
    }


}
