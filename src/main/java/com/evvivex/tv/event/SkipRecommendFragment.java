/*
 * Carries no payload; receiving one is the whole message.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class SkipRecommendFragment extends BaseEvent {

    public SkipRecommendFragment() {
    }
}
