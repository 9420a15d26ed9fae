/*
 * Carries one MusicRespone, fixed at construction and exposed only through a getter; null is
 * stored unchecked.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.MusicRespone;
import com.star.baselibrary.base.BaseEvent;

public class SingSongEvent extends BaseEvent {

    private MusicRespone musicRespone;

    public SingSongEvent(MusicRespone response) {
        musicRespone = response;
    }

    public MusicRespone getMusicRespone() {
        return musicRespone;
    }
}
