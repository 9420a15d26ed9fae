/*
 * Event carrying one share-count string, set in the constructor and never changed afterwards.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateShareNumsEvent extends BaseEvent {
    private String nums;

    public UpdateShareNumsEvent(String nums) {
        this.nums = nums;
    }

    public String getNums() {
        return nums;
    }
}
