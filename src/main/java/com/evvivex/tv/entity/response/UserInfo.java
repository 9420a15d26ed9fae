/*
 * Plain bean of five Strings, avatar, gender, nickname, phone and user_id, with a no-argument
 * constructor that leaves all of them null. Unlike User, it implements neither Serializable nor
 * Parcelable.
 */
package com.evvivex.tv.entity.response;

public class UserInfo {
    private String avatar;
    private String gender;
    private String nickname;
    private String phone;
    private String user_id;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public UserInfo() {
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
