/*
 * Carries a single int position, fixed at construction and unchecked for range.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class MasterItemEvent extends BaseEvent {

    private int pos;

    public MasterItemEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
