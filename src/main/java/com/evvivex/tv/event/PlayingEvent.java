package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The full-screen player closed at seek ms of the video at position; the feed resumes there.
 */
public class PlayingEvent extends BaseEvent {

    private final int position;
    private final long seek;

    public PlayingEvent(int position, long seek) {
        this.position = position;
        this.seek = seek;
    }

    public int getPosition() {
        return position;
    }

    public long getSeek() {
        return seek;
    }
}
