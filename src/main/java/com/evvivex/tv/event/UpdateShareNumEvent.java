/*
 * Event holding a list position, a type string and a share count kept as a string; the constructor
 * sets all three and there are no setters, so they never change afterwards.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 更新分享次数
 */
public class UpdateShareNumEvent extends BaseEvent {
    private int position;
    private String type;
    private String shareNums;

    public UpdateShareNumEvent(int position, String type, String shareNums) {
        this.position = position;
        this.type = type;
        this.shareNums = shareNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getShareNums() {
        return shareNums;
    }
}
