/*
 * Carries a position, a tag and a follow flag, plus play and collect counts as strings that only
 * the longer constructor fills. The fields are private with getters only, so the values are fixed
 * once built.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class CommentEvent extends BaseEvent {

    private int pos;
    private int isFollow;
    private String tag;//好，平，差
    private String playNum;//播放数量
    private String colloectNums;//收藏数量

    /**
     * Leaves playNum and colloectNums null; receivers must not assume they are set.
     */
    public CommentEvent(int pos, String tag, int isFollow) {
        this.pos = pos;
        this.tag = tag;
        this.isFollow = isFollow;
    }

    public CommentEvent(int pos, String tag, int isFollow,String playNum,String colloectNums) {
        this.pos = pos;
        this.tag = tag;
        this.isFollow = isFollow;
        this.playNum = playNum;
        this.colloectNums = colloectNums;
    }


    public int getIsFollow() {
        return isFollow;
    }

    public String getTag() {
        return tag;
    }

    public int getPos() {
        return pos;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getColloectNums() {
        return colloectNums;
    }
}
