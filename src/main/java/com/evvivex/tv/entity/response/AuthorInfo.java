/*
 * A flat profile record for one user: identity, location and avatar strings, follow, like and
 * video counts, and several is_ markers. Some counts come in two forms, a raw int such as
 * follow_num and a preformatted string such as follow_num_str. The setters keep the two forms
 * independently, so updating one leaves the other stale. Most is_ markers are Strings while
 * is_follow is an int, so checks against them need different comparisons.
 */
package com.evvivex.tv.entity.response;

public class AuthorInfo {
    private String anchor_level;
    private String avatar;
    /**
     * Kept as a raw string; nothing here parses or checks its format.
     */
    private String birthday;
    private String city_name;
    private String cover;
    private String creation_name;
    /**
     * Only a string form exists for the fans count, so there is no int fans field to do arithmetic
     * on.
     */
    private String fans_num_str;
    /**
     * Ints here read 0 when never set, so an unset count looks the same as a real zero.
     */
    private int follow_num;
    private String follow_num_str;
    private String gender;
    /**
     * A String, so testing it means comparing text with equals, not numbers.
     */
    private String is_anchor;
    private String is_black;
    private String is_creation;
    /**
     * The only is_ marker stored as an int. The others are Strings and read null, not 0, when
     * unset.
     */
    private int is_follow;
    private String is_official;
    private String level;
    private int like_num;
    private String like_num_str;
    private String nickname;
    private String province_name;
    private String sign;
    private String user_id;
    /**
     * The video count is held only as an int, with no string form beside it.
     */
    private int video_num;

    public String getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreation_name() {
        return creation_name;
    }

    public void setCreation_name(String creation_name) {
        this.creation_name = creation_name;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public void setFans_num_str(String fans_num_str) {
        this.fans_num_str = fans_num_str;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        // Sets the int alone; follow_num_str keeps its old text until it is set as well.
        this.follow_num = follow_num;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public void setFollow_num_str(String follow_num_str) {
        this.follow_num_str = follow_num_str;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public void setIs_creation(String is_creation) {
        this.is_creation = is_creation;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        // Changes only this field; follow_num and follow_num_str are not adjusted with it.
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

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public void setLike_num_str(String like_num_str) {
        this.like_num_str = like_num_str;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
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

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }
}
