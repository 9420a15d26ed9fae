/*
 * Holds a user's id, nickname and avatar plus an is_follow marker.
 */
package com.evvivex.tv.entity.response;

public class QrCodeSloganResponse {
    private String avatar;
    /**
     * is_follow is a String rather than a boolean, so a follow check compares text and must allow
     * for null when the field was never set.
     */
    private String is_follow;
    private String nickname;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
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
}
