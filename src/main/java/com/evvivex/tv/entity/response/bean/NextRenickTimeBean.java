/*
 * Holds two String values, share_sum and tip, with plain accessors; share_sum stays text, so
 * counting with it needs parsing.
 */
package com.evvivex.tv.entity.response.bean;

public class NextRenickTimeBean {
    private String share_sum;
    private String tip;

    public String getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(String share_sum) {
        this.share_sum = share_sum;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
