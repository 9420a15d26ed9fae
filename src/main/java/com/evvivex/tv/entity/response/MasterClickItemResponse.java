/*
 * Holds a fans number already formatted as a String and an int status, which defaults to 0 if
 * never set.
 */
package com.evvivex.tv.entity.response;

public class MasterClickItemResponse {
    private String fans_num_str;
    private int status;

    public String getFans_num_str() {
        return fans_num_str;
    }

    public void setFans_num_str(String fans_num_str) {
        this.fans_num_str = fans_num_str;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
