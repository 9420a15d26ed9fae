/*
 * Plain bean for one user in a result list. It holds avatar, gender, is_official, level, nickname,
 * sign, user_id, verified and vip_status as Strings, and is_follow as an int.
 */
package com.evvivex.tv.entity.response;

public class UserSearchResponse {
    private String avatar;
    private String gender;
    /**
     * The only int field, so it reads 0 when unset while every other field reads null. It uses the
     * same int type as is_follow in RecommendListResponse and VideoInfo.
     */
    private int is_follow;
    /**
     * A String here, as in User, so an official check compares text rather than a number.
     */
    private String is_official;
    private String level;
    private String nickname;
    private String sign;
    private String user_id;
    private String verified;
    /**
     * Kept as text; the shown code fixes no set of values for it.
     */
    private String vip_status;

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

    /**
     * Returns the raw int; no conversion to a boolean happens here.
     */
    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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
}
