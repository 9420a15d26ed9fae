package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.AddComment;
import com.star.baselibrary.base.BaseEvent;

/**
 * A comment was added to the video at position in the follow feed.
 */
public class AddCommendEvent extends BaseEvent {

    private final int position;
    private final AddComment content;

    public AddCommendEvent(int position, AddComment content) {
        this.position = position;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public AddComment getContent() {
        return content;
    }
}
