/*
 * Plain mutable holder for an id, a name and a selection marker, all Strings.
 */
package com.evvivex.tv.entity.response.bean;

public class InterestindexBean {
    private String id;
    private String name;
    /**
     * Stored as a String, unlike the boolean selected flags in FriendBean and TopicBean, so it may
     * be null.
     */
    private String selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
