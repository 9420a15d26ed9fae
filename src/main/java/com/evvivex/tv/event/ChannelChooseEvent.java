/*
 * Carries one FilmChannelResponse in a public field, set by the only constructor and stored
 * unchecked.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.FilmChannelResponse;
import com.star.baselibrary.base.BaseEvent;

public class ChannelChooseEvent extends BaseEvent {

    public FilmChannelResponse bean;

    public ChannelChooseEvent(FilmChannelResponse bean) {
        this.bean = bean;
    }
}
