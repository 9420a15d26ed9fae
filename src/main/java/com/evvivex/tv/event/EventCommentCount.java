/*
 * Carries three public strings; the only constructor overwrites the field defaults, so a null
 * argument replaces them.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class EventCommentCount extends BaseEvent {

    public String count = "";

    public String video_i = "";

    public String type = "1";

    public EventCommentCount(String count, String video_i, String type) {
        this.count = count;
        this.video_i = video_i;
        this.type = type;
    }

}
