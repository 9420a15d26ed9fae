/*
 * Mutable topic record of five String fields plus a boolean selected flag, each with a getter and
 * setter.
 */
package com.evvivex.tv.entity.response.bean;

public class TopicBean {
    private String descr;
    private String icon;
    /**
     * Stored as text, so sorting or summing by it needs parsing and a null check.
     */
    private String participate_num;
    private String title;
    private String topic_id;
    /**
     * A primitive boolean that starts false and is independent of the String fields, so it can be
     * toggled locally without touching them.
     */
    private boolean selected;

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

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
