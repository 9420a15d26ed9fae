/*
 * Carries a position, a type string and an int follow flag. Only the flag has a setter, so it can
 * change after construction while the position and type stay fixed.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateFollowEvent extends BaseEvent {

    private int isFollow;
    private int position;//更新的是哪一个
    private String type;//关注还是取消，

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public UpdateFollowEvent(int position, String type,int isFollow) {
        this.position = position;
        this.type = type;
        this.isFollow = isFollow;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }
}
