/*
 * Wraps one LiveNewLeadResponse as a section list entry and reports a view type chosen by the
 * caller. getItemType returns that int unchecked, so any value other than SINGLE or MORE passes
 * through.
 */
package com.evvivex.tv.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class LiveNewLeadSection extends SectionMultiEntity<LiveNewLeadResponse> implements MultiItemEntity {
    public static final int SINGLE =1;
    public static final int MORE=2;

    private int itemType;
    private LiveNewLeadResponse liveNewLeadResponse;
    public LiveNewLeadSection(int itemType,LiveNewLeadResponse liveNewLeadResponse) {
        super(liveNewLeadResponse);
        this.liveNewLeadResponse = liveNewLeadResponse;
        this.itemType=itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LiveNewLeadResponse getLiveNewLeadResponse() {
        return liveNewLeadResponse;
    }

    /**
     * Changes only this class's own field; the object given to the SectionMultiEntity base in the
     * constructor stays as it was.
     */
    public void setLiveNewLeadResponse(LiveNewLeadResponse liveNewLeadResponse) {
        this.liveNewLeadResponse = liveNewLeadResponse;
    }

}
