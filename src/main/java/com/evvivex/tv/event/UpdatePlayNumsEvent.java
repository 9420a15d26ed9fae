/*
 * Event holding a list position, a type string and a play count kept as a string; the constructor
 * sets all three and there are no setters, so they never change afterwards.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 更新视频播放次数
 */
public class UpdatePlayNumsEvent extends BaseEvent {
    private int position;
    private String type;
    private String playNums;

    public UpdatePlayNumsEvent(int position, String type, String playNums) {
        this.position = position;
        this.type = type;
        this.playNums = playNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getPlayNums() {
        return playNums;
    }
}
