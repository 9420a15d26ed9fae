package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The anchor invites the user at position of the active list to a voice link.
 */
public class ConnectVoiceEvent extends BaseEvent {

    private final String userId;
    private final int position;

    public ConnectVoiceEvent(String userId, int position) {
        this.userId = userId;
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }
}
