/*
 * Mutable record for one live-stream listing: an int audience count and fifteen String fields,
 * each with a getter and setter and no validation or conversion.
 */
package com.evvivex.tv.entity.response.bean;

public class HotLiveListBean {
    /**
     * A primitive int, so it reads 0 when never set and cannot express "unknown" the way the null
     * String fields can.
     */
    private int audience;
    private String avatar;
    private String city;
    /**
     * coverUrl and cover_url are two independent fields with separate accessors; setting one
     * leaves the other unchanged, so code that reads a cover must choose one or fall back from one
     * to the other.
     */
    private String coverUrl;
    private String cover_url;
    /**
     * Kept as raw text with no parsing into a date, so any comparison on it is a string comparison
     * unless the caller converts it first.
     */
    private String create_time;
    private String gender;
    /**
     * A String rather than a boolean, so checking it needs a text comparison and a null check.
     */
    private String is_living;
    private String jump;
    private String level;
    private String nickname;
    private String photo_frame;
    private String sign;
    private String title;
    private String user_id;
    private String vip_status;

    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIs_living() {
        return is_living;
    }

    public void setIs_living(String is_living) {
        this.is_living = is_living;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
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

    public String getPhoto_frame() {
        return photo_frame;
    }

    public void setPhoto_frame(String photo_frame) {
        this.photo_frame = photo_frame;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }
}
