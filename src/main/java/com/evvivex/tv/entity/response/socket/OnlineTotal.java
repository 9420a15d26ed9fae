/*
 * Carries total as a String and need_pull as an int inside a DataBean. The total needs parsing,
 * with a rule for null, before any arithmetic.
 */
package com.evvivex.tv.entity.response.socket;

public class OnlineTotal {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String total;
        /**
         * An int with default 0, so a frame that never sets it reads the same as one that sets 0.
         */
        private int need_pull;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getNeed_pull() {
            return need_pull;
        }

        public void setNeed_pull(int need_pull) {
            this.need_pull = need_pull;
        }
    }
}
