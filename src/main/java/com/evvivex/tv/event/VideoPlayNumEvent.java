package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The video at position of the feed was played once more.
 */
public class VideoPlayNumEvent extends BaseEvent {

    private final int position;

    public VideoPlayNumEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
