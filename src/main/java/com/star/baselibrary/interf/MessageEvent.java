package com.star.baselibrary.interf;

import com.star.baselibrary.base.BaseEvent;

/**
 * A general EventBus message: flag says what happened, data carries a text payload and object any
 * other payload.
 */
public class MessageEvent extends BaseEvent {

    public String flag;
    public String data;
    public Object object;

    public MessageEvent(String flag) {
        this.flag = flag;
    }

    public MessageEvent(String flag, String data) {
        this.flag = flag;
        this.data = data;
    }

    public MessageEvent(String flag, Object object) {
        this.flag = flag;
        this.object = object;
    }
}
