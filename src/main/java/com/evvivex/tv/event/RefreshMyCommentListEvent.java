package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Holds nothing; its type alone tells a receiver what happened.
 */
public class RefreshMyCommentListEvent extends BaseEvent {


    public RefreshMyCommentListEvent() {
    }
}
