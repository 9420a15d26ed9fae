/*
 * Holds one entry's title, descr text and creation time as Strings, all null until set. It has the
 * same shape as BuyRecordResponse.
 */
package com.evvivex.tv.entity.response;

public class BeanCommentResponse {
    private String create_time;
    private String descr;
    private String title;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
