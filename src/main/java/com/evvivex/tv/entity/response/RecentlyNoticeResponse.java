/*
 * Plain bean holding one notice string, exposed through a single getter and setter.
 */
package com.evvivex.tv.entity.response;

public class RecentlyNoticeResponse {
    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
