/*
 * Event pairing a user id with an integer attention status, both public and mutable after
 * construction.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 用户关注事件
 */
public class UserAttentionAction extends BaseEvent {
    public String user_id;
    public int attention_status;

    public UserAttentionAction(String user_id, int attention_status) {
        this.user_id = user_id;
        this.attention_status = attention_status;
    }
}
