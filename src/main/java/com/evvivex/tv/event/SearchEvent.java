/*
 * Carries one type string, fixed at construction and exposed through a getter only.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchEvent extends BaseEvent {

    private String type;

    public SearchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
