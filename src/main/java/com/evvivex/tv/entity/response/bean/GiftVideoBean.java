/*
 * The outer class has no state of its own; it only scopes the static nested InfoBean, which
 * carries two String values, num and title.
 */
package com.evvivex.tv.entity.response.bean;

public class GiftVideoBean {

    public static class InfoBean {
        private String num;
        private String title;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
