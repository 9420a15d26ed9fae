/*
 * Pairs a VideoComment with an index in public fields; the index is stored as given, with no range
 * check.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoComment;
import com.star.baselibrary.base.BaseEvent;

public class CommentToActivityEvent extends BaseEvent {

    public VideoComment comment;
    public int index;

    public CommentToActivityEvent(VideoComment comment, int index) {
        this.comment = comment;
        this.index = index;
    }
}
