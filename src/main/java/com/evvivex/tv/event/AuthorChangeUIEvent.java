/*
 * Carries an AuthorInfo in a public field; the no-argument constructor leaves it null, so
 * receivers must check before use.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.AuthorInfo;
import com.star.baselibrary.base.BaseEvent;

public class AuthorChangeUIEvent extends BaseEvent {

    public AuthorInfo authorInfo;

    public AuthorChangeUIEvent() {

    }

    public AuthorChangeUIEvent(AuthorInfo workInfo) {
        this.authorInfo = workInfo;
    }
}
