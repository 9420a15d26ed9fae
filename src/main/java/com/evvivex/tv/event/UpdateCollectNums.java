/*
 * Carries a list position, a type string and a collect count, with the count held as a string
 * rather than a number. All three are fixed at construction and read through getters.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateCollectNums extends BaseEvent {

    private int position;//更新的是哪一个
    private String type;
    private String collectNums;


    public UpdateCollectNums(int position, String type, String collectNums) {
        this.position = position;
        this.type = type;
        this.collectNums = collectNums;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getCollectNums() {
        return collectNums;
    }

}
