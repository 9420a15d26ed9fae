/*
 * Has the same shape as SearchEvent: a single private type string with only a getter.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class SearchFocusPageEvent extends BaseEvent {

    private String type;

    public SearchFocusPageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
