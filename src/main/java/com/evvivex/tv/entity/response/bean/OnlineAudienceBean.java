/*
 * Minimal user record of three String fields (avatar, level and user_id), each with a getter and
 * setter; level is text, so any numeric ordering needs the caller to parse it.
 */
package com.evvivex.tv.entity.response.bean;

public class OnlineAudienceBean {
    private String avatar;
    private String level;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
