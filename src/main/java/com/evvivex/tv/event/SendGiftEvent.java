/*
 * Pairs an int type with a list of RewardRankResponse entries, and setters can change both after
 * construction. The list is stored and returned by reference, so edits made through getResponse
 * change the event's own list.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.RewardRankResponse;
import com.star.baselibrary.base.BaseEvent;

import java.util.List;

public class SendGiftEvent extends BaseEvent {

    private int type;
    private List<RewardRankResponse> mResponse;

    public SendGiftEvent(int type, List<RewardRankResponse> response) {
        this.type = type;
        mResponse = response;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RewardRankResponse> getResponse() {
        return mResponse;
    }

    public void setResponse(List<RewardRankResponse> response) {
        mResponse = response;
    }
}
