/*
 * Carries a report request built by one of three constructors: a video with its position, an
 * author, or a comment id, each with a type string.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.AuthorInfo;
import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class PopReportViewEvent extends BaseEvent {

    /**
     * Fields that the chosen constructor does not set keep their defaults: commentId stays empty,
     * pos stays -1, and the object fields stay null.
     */
    public String commentId = "";
    public String type;
    public int pos = -1;
    public VideoInfo videoInfo;
    public int from;

    public AuthorInfo authorInfo;

    public PopReportViewEvent(String type, int from, int pos, VideoInfo videoInfo) {
        this.type = type;
        this.from = from;
        this.pos = pos;
        this.videoInfo = videoInfo;
    }

    public PopReportViewEvent(String type, int from, AuthorInfo authorInfo) {
        this.type = type;
        this.from = from;
        this.authorInfo = authorInfo;
    }

    public PopReportViewEvent(String type, String commentId) {
        this.type = type;
        this.commentId = commentId;
    }


}
