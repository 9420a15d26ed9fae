/*
 * Holds one int unread total with a getter and a setter; the total is 0 until it is set.
 */
package com.evvivex.tv.entity.response;

public class UnreadTotalBean {
    private int unread_total;

    public int getUnread_total() {
        return unread_total;
    }

    public void setUnread_total(int unread_total) {
        this.unread_total = unread_total;
    }
}
