/*
 * Event carrying a video list position; the -1 default is always replaced by the constructor
 * argument.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UploadVideoEvent extends BaseEvent {
    public int position = -1;//视频列表中的位置

    public UploadVideoEvent(int position) {
        this.position = position;
    }
}
