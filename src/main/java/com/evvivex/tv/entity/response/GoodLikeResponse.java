/*
 * Holds a single total, kept as a String and null until set.
 */
package com.evvivex.tv.entity.response;

public class GoodLikeResponse {
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
