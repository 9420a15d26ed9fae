/*
 * Plain bean for one user entry. It holds avatar, gender, level, nickname and user_id as Strings
 * and is_follow as an int, each with a getter and setter.
 */
package com.evvivex.tv.entity.response;

public class RecommendListResponse {
    private String avatar;
    private String gender;
    /**
     * Primitive int, so it reads 0 when never set, while the String fields read null. The shown
     * code gives its values no other meaning.
     */
    private int is_follow;
    private String level;
    private String nickname;
    private String user_id;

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

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
