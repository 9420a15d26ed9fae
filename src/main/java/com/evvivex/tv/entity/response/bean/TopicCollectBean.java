/*
 * Mutable record of five String fields with getters and setters. It mirrors TopicBean's text
 * fields, except that its key is named id instead of topic_id and it has no selected flag, so the
 * two types are not interchangeable.
 */
package com.evvivex.tv.entity.response.bean;

public class TopicCollectBean {
    private String descr;
    private String icon;
    private String id;
    private String participate_num;
    private String title;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParticipate_num() {
        return participate_num;
    }

    public void setParticipate_num(String participate_num) {
        this.participate_num = participate_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
