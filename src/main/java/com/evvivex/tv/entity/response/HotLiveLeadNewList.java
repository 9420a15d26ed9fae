/*
 * Wraps a single list of LiveNewLeadResponse entries named livenewlead; the getter returns null
 * until it is set.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class HotLiveLeadNewList {

    private List<LiveNewLeadResponse> livenewlead;

    public List<LiveNewLeadResponse> getLivenewlead() {
        return livenewlead;
    }

    public void setLivenewlead(List<LiveNewLeadResponse> livenewlead) {
        this.livenewlead = livenewlead;
    }
}
