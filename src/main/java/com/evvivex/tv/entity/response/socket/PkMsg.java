/*
 * Holds a single msg String at the top level, with no DataBean wrapper.
 */
package com.evvivex.tv.entity.response.socket;

public class PkMsg {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
