/*
 * Holds an int status and a String total; until their setters run they read 0 and null.
 */
package com.evvivex.tv.entity.response;

public class ChangeState {
    private int status;
    private String total;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
