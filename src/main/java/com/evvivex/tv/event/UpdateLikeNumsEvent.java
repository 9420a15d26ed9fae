/*
 * Carries a position, a type string, an int isZan and a like count held as a string. Only isZan
 * has a setter, so the rest are fixed at construction, and none of the values are checked or
 * parsed.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateLikeNumsEvent extends BaseEvent {

    private int position;//更新的是哪一个
    private int isZan;
    private String type;//更新评论数量还是点赞数量
    private String likeNums;

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public UpdateLikeNumsEvent(int position, String type, int isZan, String likeNums) {
        this.position = position;
        this.type = type;
        this.isZan = isZan;
        this.likeNums = likeNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getLikeNums() {
        return likeNums;
    }

}
