/*
 * Wraps a single text content in a DataBean, the same shape as ComMsg but a separate type. A
 * handler written for one does not accept the other.
 */
package com.evvivex.tv.entity.response.socket;

public class DenyConnectMsg {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
