/*
 * Holds no data; only its type and its BaseEvent parent matter.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class SkipLiveFrament extends BaseEvent {

    public SkipLiveFrament() {
    }
}
