/*
 * Wraps a single nested DataBean that holds text and time as Strings. The outer data reference is
 * null until set, so readers must check it before calling getText or getTime, and time stays raw
 * text with no parsing.
 */
package com.evvivex.tv.entity.response.socket;

public class Acing {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String text;
        private String time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
