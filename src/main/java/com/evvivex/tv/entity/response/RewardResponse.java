package com.evvivex.tv.entity.response;

import java.util.List;

/**
 * Holds one String, bean, and a list of RewardRankResponse entries named rank. Both are null until
 * set.
 */
public class RewardResponse {

    private String bean;
    private List<RewardRankResponse> rank;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public List<RewardRankResponse> getRank() {
        return rank;
    }

    public void setRank(List<RewardRankResponse> rank) {
        this.rank = rank;
    }

}
