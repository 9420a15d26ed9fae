/*
 * Carries a VideoInfo together with a position and a from_way code, all in public fields and
 * stored unchecked.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class RefreshVideoListEvent extends BaseEvent {

    public VideoInfo videoInfo;
    public int pos;
    public int from_way;

    public RefreshVideoListEvent(VideoInfo bean, int pos, int from_way) {
        this.videoInfo = bean;
        this.pos = pos;
        this.from_way = from_way;
    }

}
