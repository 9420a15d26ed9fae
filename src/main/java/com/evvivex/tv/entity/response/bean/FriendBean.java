/*
 * Holds one person's profile fields plus a local selection flag, as a mutable record with one
 * getter and one setter per field and no validation. Every text field is a String, so level,
 * gender and status values arrive unparsed, and any numeric use needs the caller to convert them
 * and handle null.
 */
package com.evvivex.tv.entity.response.bean;

public class FriendBean {
    private String avatar;
    private String gender;
    private String is_creation;
    private String level;
    private String nickname;
    private String user_id;
    private String verified;
    private String vip_status;
    /**
     * Unlike the String fields, this is a primitive, so a fresh instance starts unselected (false)
     * and it can never hold null.
     */
    private boolean selected;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public void setIs_creation(String is_creation) {
        this.is_creation = is_creation;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
