/*
 * Holds one public string id set by the constructor; it does not extend BaseEvent.
 */
package com.evvivex.tv.event;

public class VideoLongPressEvent {

    public String id = "";

    public VideoLongPressEvent(String id) {
        this.id = id;
    }
}
