/*
 * Event holding one string flag; the empty-string default is always replaced by whatever the
 * constructor receives, null included.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdatePersonalInfoEvent extends BaseEvent {
    public String flag = "";

    public UpdatePersonalInfoEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
