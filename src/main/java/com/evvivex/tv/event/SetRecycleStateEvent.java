/*
 * Carries one string, stored at construction and readable only through getStr.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class SetRecycleStateEvent extends BaseEvent {

    private String str;

    public SetRecycleStateEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
