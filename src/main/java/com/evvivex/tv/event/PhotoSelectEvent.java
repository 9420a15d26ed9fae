package com.evvivex.tv.event;

/**
 * Carries a single int in the public msg field and nothing else.
 */
public class PhotoSelectEvent {

    public int msg;

    public PhotoSelectEvent(int msg) {
        this.msg = msg;
    }

}
