/*
 * Carries no data; the type alone is the signal.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class FirstGestureEvent extends BaseEvent {

    public FirstGestureEvent() {
    }
}
