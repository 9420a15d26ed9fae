/*
 * Carries one User, stored at construction and read through getUser; null is not rejected.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.User;
import com.star.baselibrary.base.BaseEvent;

public class UmengLoginEvent extends BaseEvent {


    User user;

    public UmengLoginEvent(User user) {

        this.user = user;
    }

    public User getUser() {
        return user;
    }

}
