/*
 * Serializable bean for one user profile, with identity, display, location and counter fields and
 * many *_push and *_switch fields, nearly all stored as Strings. like_num and video_num are ints
 * beside String counters such as film_num and the *_num_str fields. Location appears twice, as
 * names and as int ids for province, city and district. The last three fields have getters but no
 * setters.
 */
package com.evvivex.tv.entity.response;

import java.io.Serializable;

/**
 * Implements Serializable so a whole profile can be written and restored by Java serialization.
 * Every field type here is String or int, both serializable, so no custom handling is needed.
 */
public class User implements Serializable {
    private String age;
    private String anchor_level;
    /**
     * Every *_push field, like autoplay_switch and download_switch, is a String rather than a
     * boolean. Callers compare its text, and the shown code fixes no set of allowed values.
     */
    private String at_push;
    private String autoplay_switch;
    private String avatar;
    private String bean;
    private String birthday;
    private String city_name;
    /**
     * The *_num_str fields hold display text kept separate from any numeric counterpart. Changing
     * like_num does not touch like_num_str, so a caller updating one must update the other.
     */
    private String collection_num_str;
    private String comment_push;
    private String cover;
    private String district_name;
    private String download_switch;
    private String fans_num_str;
    /**
     * film_num is a String while video_num is an int. They are independent fields, and nothing
     * here keeps them in step.
     */
    private String film_num;
    private String film_num_str;
    private String follow_live_push;
    private String follow_new_push;
    private String follow_num_str;
    private String follow_push;
    private String gender;
    /**
     * Named in camelCase unlike its neighbours, so code that binds fields by name must use
     * isComplete exactly as written.
     */
    private String isComplete;
    /**
     * is_anchor, is_creation and is_official are Strings, not booleans or ints, so a flag check
     * compares text.
     */
    private String is_anchor;
    private String is_creation;
    private String is_official;
    private String level;
    /**
     * Primitive int, so it reads 0 when absent, unlike the String fields, which read null.
     */
    private int like_num;
    private String like_num_str;
    private String like_push;
    private String millet;
    private String msg_push;
    private String need_phone;
    private String nickname;
    private String phone;
    private String province_name;
    private String rank_stealth;
    private String recommend_push;
    private String sign;
    private String unregistered;
    private String user_id;
    private String verified;
    private int video_num;
    /**
     * The three location ids are ints that default to 0, while the matching *_name fields default
     * to null. A caller that sets one form must set the other to keep them matching.
     */
    private int city_id;
    private int district_id;
    private int province_id;
    /**
     * This field and the two after it have getters only. Nothing in this class assigns them, so
     * they stay null unless filled by Java deserialization or another reflective writer.
     */
    private String isset_pwd;
    private String bind_qq;
    private String bind_weixin;

    /**
     * Leaves every String null and every int 0; the fields are then filled through the setters.
     */
    public User() {
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public void setAnchor_level(String anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getAt_push() {
        return at_push;
    }

    public void setAt_push(String at_push) {
        this.at_push = at_push;
    }

    public String getAutoplay_switch() {
        return autoplay_switch;
    }

    public void setAutoplay_switch(String autoplay_switch) {
        this.autoplay_switch = autoplay_switch;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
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

    public String getCollection_num_str() {
        return collection_num_str;
    }

    public void setCollection_num_str(String collection_num_str) {
        this.collection_num_str = collection_num_str;
    }

    public String getComment_push() {
        return comment_push;
    }

    public void setComment_push(String comment_push) {
        this.comment_push = comment_push;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getDownload_switch() {
        return download_switch;
    }

    public void setDownload_switch(String download_switch) {
        this.download_switch = download_switch;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public void setFans_num_str(String fans_num_str) {
        this.fans_num_str = fans_num_str;
    }

    public String getFilm_num() {
        return film_num;
    }

    public void setFilm_num(String film_num) {
        this.film_num = film_num;
    }

    public String getFilm_num_str() {
        return film_num_str;
    }

    public void setFilm_num_str(String film_num_str) {
        this.film_num_str = film_num_str;
    }

    public String getFollow_live_push() {
        return follow_live_push;
    }

    public void setFollow_live_push(String follow_live_push) {
        this.follow_live_push = follow_live_push;
    }

    public String getFollow_new_push() {
        return follow_new_push;
    }

    public void setFollow_new_push(String follow_new_push) {
        this.follow_new_push = follow_new_push;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public void setFollow_num_str(String follow_num_str) {
        this.follow_num_str = follow_num_str;
    }

    public String getFollow_push() {
        return follow_push;
    }

    public void setFollow_push(String follow_push) {
        this.follow_push = follow_push;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public void setIs_creation(String is_creation) {
        this.is_creation = is_creation;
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

    /**
     * Returns the int count only; the display form is read separately through getLike_num_str.
     */
    public int getLike_num() {
        return like_num;
    }

    /**
     * Updates only the int; like_num_str keeps its previous text until setLike_num_str is called.
     */
    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public void setLike_num_str(String like_num_str) {
        this.like_num_str = like_num_str;
    }

    public String getLike_push() {
        return like_push;
    }

    public void setLike_push(String like_push) {
        this.like_push = like_push;
    }

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getMsg_push() {
        return msg_push;
    }

    public void setMsg_push(String msg_push) {
        this.msg_push = msg_push;
    }

    public String getNeed_phone() {
        return need_phone;
    }

    public void setNeed_phone(String need_phone) {
        this.need_phone = need_phone;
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

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getRank_stealth() {
        return rank_stealth;
    }

    public void setRank_stealth(String rank_stealth) {
        this.rank_stealth = rank_stealth;
    }

    public String getRecommend_push() {
        return recommend_push;
    }

    public void setRecommend_push(String recommend_push) {
        this.recommend_push = recommend_push;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUnregistered() {
        return unregistered;
    }

    public void setUnregistered(String unregistered) {
        this.unregistered = unregistered;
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

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    /**
     * Returns 0 when no city id was set, and the class does not tell that apart from an id of 0.
     */
    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    /**
     * Returns null unless the field was filled from outside the setters, since this class declares
     * none for it.
     */
    public String getIsset_pwd() {
        return isset_pwd;
    }

    public String getBind_qq() {
        return bind_qq;
    }

    public String getBind_weixin() {
        return bind_weixin;
    }
}
