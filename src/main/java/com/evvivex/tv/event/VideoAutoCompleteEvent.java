/*
 * Event with a list position and a source code; the constructor takes pos before mfrom_way, the
 * reverse of field order.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class VideoAutoCompleteEvent extends BaseEvent {
    public int mfrom_way;
    public int pos;

    public VideoAutoCompleteEvent(int pos,int mfrom_way) {
        this.mfrom_way = mfrom_way;
        this.pos = pos;
    }
}
