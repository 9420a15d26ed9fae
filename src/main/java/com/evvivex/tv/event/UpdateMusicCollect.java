/*
 * Carries one flag string, fixed at construction and exposed only through getFlag.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateMusicCollect extends BaseEvent {

    private String flag;

    public UpdateMusicCollect(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
