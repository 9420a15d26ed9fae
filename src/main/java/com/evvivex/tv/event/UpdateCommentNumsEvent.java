/*
 * Carries a position, a type string and a comment count held as a string. Nothing is validated or
 * parsed, and all three are read-only after construction.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateCommentNumsEvent extends BaseEvent {

    private int position;//更新的是哪一个
    private String type;//更新评论数量还是点赞数量
    private String commentNums;


    public UpdateCommentNumsEvent(int position, String type, String commentNums) {
        this.position = position;
        this.type = type;
        this.commentNums = commentNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getCommentNums() {
        return commentNums;
    }

}
