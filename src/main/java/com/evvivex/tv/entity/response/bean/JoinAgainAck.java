/*
 * Carries a single int status, which reads 0 until it is set.
 */
package com.evvivex.tv.entity.response.bean;

public class JoinAgainAck {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
