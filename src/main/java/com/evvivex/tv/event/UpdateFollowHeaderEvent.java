/*
 * Identifies its target by a userId string rather than a list position, along with a tag and an
 * int follow flag; all three are read-only after construction.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateFollowHeaderEvent extends BaseEvent {

    private int is_follow;
    private String userId;//更新的是哪个ID
    private String tag;//关注还是取消

    public UpdateFollowHeaderEvent(String tag, String userId, int is_follow) {
        this.tag = tag;
        this.userId = userId;
        this.is_follow = is_follow;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getTag() {
        return tag;
    }
}
