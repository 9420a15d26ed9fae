/*
 * Wraps one String value in a DataBean. Nothing parses or checks it, and it stays null until
 * setCuckoo is called.
 */
package com.evvivex.tv.entity.response.socket;

public class CuckooInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String cuckoo;

        public String getCuckoo() {
            return cuckoo;
        }

        public void setCuckoo(String cuckoo) {
            this.cuckoo = cuckoo;
        }
    }
}
