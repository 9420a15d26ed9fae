/*
 * Holds a user's id, nickname and image URL as three plain String fields with getters and setters
 * and no other logic; each is null until set.
 */
package com.evvivex.tv.entity.response;

public class MyCodeResponse {
    private String img_url;
    private String nickname;
    private String user_id;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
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
