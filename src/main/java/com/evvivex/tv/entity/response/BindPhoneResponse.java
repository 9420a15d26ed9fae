/*
 * Carries one int limit, which reads 0 when never set.
 */
package com.evvivex.tv.entity.response;

public class BindPhoneResponse {
    private int limit;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
