/*
 * Holds one int field, is_use, with plain accessors; it is 0 until set.
 */
package com.evvivex.tv.entity.response;

public class MyHonorableResponse {

    /**
     * is_use : 0
     */

    private int is_use;

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }
}
