/*
 * Wraps one msg String in a DataBean. The text is stored as set and nothing checks it, so it is
 * null until setMsg is called.
 */
package com.evvivex.tv.entity.response.socket;

public class KickRoomBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
