/*
 * Carries one flag string; the field is public, so the getter is not the only way to read or
 * change it.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchMoreClickEvent extends BaseEvent {

    public String flag;

    public SearchMoreClickEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
