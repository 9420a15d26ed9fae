/*
 * Wraps a single VideoComment in a public field; it does not extend BaseEvent.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoComment;

public class ZanCommentAdapterEvent {
    public VideoComment comment;

    public ZanCommentAdapterEvent(VideoComment comment) {
        this.comment = comment;
    }
}
