/*
 * Carries one string in a public field that getStr also returns.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateBlackListTxtEvent extends BaseEvent {

    public String str;

    public UpdateBlackListTxtEvent(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
