/*
 * Represents one notification row that implements MultiItemEntity, so a multi-type adapter picks
 * its layout from itemType.
 */
package com.evvivex.tv.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NotifyResponse implements MultiItemEntity {
    private String content;
    private String summary;
    /**
     * time_before is stored as a String; nothing here derives it from a timestamp.
     */
    private String time_before;
    private String url;
    private int itemType;

    /**
     * The only constructor sets itemType, content and url; summary and time_before stay null until
     * their setters run, and no no-argument constructor is declared.
     */
    public NotifyResponse(int itemType, String content, String url) {
        this.itemType = itemType;
        this.content = content;
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTime_before() {
        return time_before;
    }

    public void setTime_before(String time_before) {
        this.time_before = time_before;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
