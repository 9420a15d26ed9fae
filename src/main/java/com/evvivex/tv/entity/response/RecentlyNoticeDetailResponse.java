/*
 * Describes one notice entry with a title, a cover image string and three time fields: date_str,
 * time and time_status.
 */
package com.evvivex.tv.entity.response;

public class RecentlyNoticeDetailResponse {
    /**
     * All three time fields are plain Strings, so nothing here parses, orders or validates them;
     * sorting or comparing by time must parse them first.
     */
    private String date_str;
    private String live_cover;
    private String time;
    private String time_status;
    private String title;

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public void setLive_cover(String live_cover) {
        this.live_cover = live_cover;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime_status() {
        return time_status;
    }

    public void setTime_status(String time_status) {
        this.time_status = time_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
