/*
 * Wraps win_status in a DataBean as a String. Any check against expected outcomes is a string
 * comparison that must handle null.
 */
package com.evvivex.tv.entity.response.socket;

public class PkResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String win_status;

        public String getWin_status() {
            return win_status;
        }

        public void setWin_status(String win_status) {
            this.win_status = win_status;
        }
    }
}
