/*
 * One entry that matches an address-book contact with an app user: the address-book id and name
 * sit beside the user's friend_id, avatar, gender, level, nickname and tip. Every field is a
 * String, including is_follow and level. A caller must parse or compare text to use them as flags
 * or numbers.
 */
package com.evvivex.tv.entity.response;

public class ContactFindFriendResponse {
    private String addbook_id;
    private String addbook_name;
    private String avatar;
    private String friend_id;
    private String gender;
    /**
     * This is a String here, while FansResponse and FollowResponse hold is_follow as an int, so
     * code shared across these beans cannot treat the three alike.
     */
    private String is_follow;
    private String level;
    private String nickname;
    private String tip;

    public String getAddbook_id() {
        return addbook_id;
    }

    public void setAddbook_id(String addbook_id) {
        this.addbook_id = addbook_id;
    }

    public String getAddbook_name() {
        return addbook_name;
    }

    public void setAddbook_name(String addbook_name) {
        this.addbook_name = addbook_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
