/*
 * Wraps one time value as a String in a DataBean. Callers needing a number must parse it and
 * handle null.
 */
package com.evvivex.tv.entity.response.socket;

public class Pking {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
