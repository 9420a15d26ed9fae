/*
 * Carries a flag, a position and a reply count. Only the flag has a setter, so it alone can change
 * after construction. The position and count are stored unchecked.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateCommentEvent extends BaseEvent {

    private String flag;//更新好，差，平
    private int pos;
    private int replyNums;

    public int getPos() {
        return pos;
    }

    public UpdateCommentEvent(String flag, int pos, int replyNums) {
        this.flag = flag;
        this.pos = pos;
        this.replyNums = replyNums;
    }

    public int getReplyNums() {
        return replyNums;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
