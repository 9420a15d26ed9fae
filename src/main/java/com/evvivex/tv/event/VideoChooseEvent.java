/*
 * Standalone event carrying one int message code; it does not extend BaseEvent.
 */
package com.evvivex.tv.event;

public class VideoChooseEvent {

    public int msg = 1;

    public VideoChooseEvent(int msg) {
        this.msg = msg;
    }
}
