/*
 * Holds a message whose only payload is an icon string nested under data; data and icon stay null
 * until set.
 */
package com.evvivex.tv.entity.response.socket;

public class ShowLight {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
