/*
 * Event bundling a source code, a list position and the VideoInfo it refers to, all public and set
 * together by one constructor.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class VideoPlayListenEvent extends BaseEvent {
    public int from_way;
    public int pos = 0;
    public VideoInfo videoInfo;

    public VideoPlayListenEvent(int from_way, int pos, VideoInfo videoInfo) {
        this.from_way = from_way;
        this.pos = pos;
        this.videoInfo = videoInfo;
    }
}
