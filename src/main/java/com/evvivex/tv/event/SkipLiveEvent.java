/*
 * Has no fields and, unlike SkipLiveFrament, no BaseEvent parent.
 */
package com.evvivex.tv.event;

public class SkipLiveEvent {

    public SkipLiveEvent() {
    }
}
