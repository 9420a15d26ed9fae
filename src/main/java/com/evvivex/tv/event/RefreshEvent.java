package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * Carries no payload; only its type is meaningful.
 */
public class RefreshEvent extends BaseEvent {

    public RefreshEvent() {
    }

}
