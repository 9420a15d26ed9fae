/*
 * Describes one message entry: icon, title, summary, last send time, a target URL and an unread
 * count, with no logic beyond getters and setters.
 */
package com.evvivex.tv.entity.response;

public class MessageResponse {
    private String icon;
    private String last_send_time;
    private String summary;
    private String title;
    /**
     * unread is an int that defaults to 0, while last_send_time is kept as a String, so any
     * ordering by time must parse it first.
     */
    private int unread;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLast_send_time() {
        return last_send_time;
    }

    public void setLast_send_time(String last_send_time) {
        this.last_send_time = last_send_time;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
