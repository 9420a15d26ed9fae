/*
 * Provides only nested static types. BodyBean declares no fields and wraps CustomBean, which holds
 * unread_total as an int and header as a String.
 */
package com.evvivex.tv.entity.response;

public class UmengCustomBean {

    public static class BodyBean {

        public static class CustomBean {
            /**
             * Primitive int, so it is 0 when never set, while header is null.
             */
            private int unread_total;
            private String header;

            public CustomBean() {
            }

            public int getUnread_total() {
                return unread_total;
            }

            public void setUnread_total(int unread_total) {
                this.unread_total = unread_total;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }
        }
    }
}
