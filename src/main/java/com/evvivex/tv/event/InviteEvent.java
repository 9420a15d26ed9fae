package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * A link-mic invitation of the user at position was answered.
 */
public class InviteEvent extends BaseEvent {

    private final int position;

    public InviteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
