/*
 * Pairs an int status with a RecommendListResponse reference that is held as given, so it stays
 * null until set and is shared with whoever passed it in.
 */
package com.evvivex.tv.entity.response.bean;

import com.evvivex.tv.entity.response.RecommendListResponse;

public class LiveSetBean {
    private RecommendListResponse recommend;
    private int status;

    public RecommendListResponse getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendListResponse recommend) {
        this.recommend = recommend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
