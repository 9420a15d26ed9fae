/*
 * Carries one string, stored at construction and read through getBean.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class PayResultEvent extends BaseEvent {

    String bean;

    public PayResultEvent(String bean) {
        this.bean = bean;
    }

    public String getBean() {
        return bean;
    }

}
