/*
 * Types a BaseResponse whose payload is a list of DataBean, one per user entry. Each DataBean has
 * thirty-one String fields with plain accessors, declared in several places between the methods;
 * declaration order does not affect behaviour. Every flag and count is a String, so compare flags
 * as text, for example "1".equals(getVerified()). Parsing a null value as a number would throw.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * The payload is a List rather than a single bean, so callers must handle both null and an empty
 * list before reading element 0.
 */
public class SearchUser extends BaseResponse<List<SearchUser.DataBean>> {
    public static class DataBean {
        /**
         * jump is declared first, but its accessors are the last methods of the class.
         */
        private String jump;
        /**
         * user_id is a String, so compare identifiers with equals, not ==.
         */
        private String user_id;
        private String nickname;
        /**
         * millet is a String here as well and must be parsed before arithmetic.
         */
        private String millet;
        private String avatar;
        private String gender;
        private String verified;//	1=已认证，0=否
        private String is_creation;//是否是主播  0不是，1是
        /**
         * exp and level are Strings; ordering users by level needs a numeric parse, because text
         * order puts "10" before "9".
         */
        private String exp;
        private String level;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMillet() {
            return millet;
        }

        public void setMillet(String millet) {
            this.millet = millet;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * birthday is stored as given. age is a separate field, and nothing in this class computes
         * one from the other.
         */
        private String birthday;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        /**
         * city_id and city_name are separate fields that this class never links, so updating one
         * leaves the other as it was.
         */
        private String city_id;

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getVerified() {
            return verified;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public String getIs_creation() {
            return is_creation;
        }

        public void setIs_creation(String is_creation) {
            this.is_creation = is_creation;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        private String sign;
        /**
         * vip_expire and vip_expire_str form a pair, as do like_num, film_num and fans_num with
         * their _str fields. Each pair is stored twice and never derived here, so setting one
         * value leaves its partner unchanged.
         */
        private String vip_expire;
        private String like_num;
        private String like_num_str;
        private String film_num;
        private String film_num_str;
        private String fans_num;
        private String fans_num_str;
        private String vip_expire_str;

        public String getVip_expire() {
            return vip_expire;
        }

        public void setVip_expire(String vip_expire) {
            this.vip_expire = vip_expire;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getLike_num_str() {
            return like_num_str;
        }

        public void setLike_num_str(String like_num_str) {
            this.like_num_str = like_num_str;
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

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getFans_num_str() {
            return fans_num_str;
        }

        /**
         * The parameter is named fans_num_st, but it is assigned to fans_num_str like the other
         * setters.
         */
        public void setFans_num_str(String fans_num_st) {
            this.fans_num_str = fans_num_st;
        }

        public String getVip_expire_str() {
            return vip_expire_str;
        }

        public void setVip_expire_str(String vip_expire_str) {
            this.vip_expire_str = vip_expire_str;
        }

        private String age;//年龄
        private String city_name;//城市
        private String is_black;//	0 = 不是，1 被对方拉黑了
        /**
         * is_official and is_follow are String flags; compare them as text with equals.
         */
        private String is_official;
        private String is_follow;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getIs_black() {
            return is_black;
        }

        public void setIs_black(String is_black) {
            this.is_black = is_black;
        }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        private String rank_stealth;//	用户在排行榜上是隐身，0 否，1 是

        public String getRank_stealth() {
            return rank_stealth;
        }

        public void setRank_stealth(String rank_stealth) {
            this.rank_stealth = rank_stealth;
        }

        /**
         * vip_status is kept apart from vip_expire, and nothing here checks the two against each
         * other.
         */
        private String vip_status;

        public String getVip_status() {
            return vip_status;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        private String credit_score;//诚信分

        public String getCredit_score() {
            return credit_score;
        }

        public void setCredit_score(String credit_score) {
            this.credit_score = credit_score;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        private String points;//积分

        public String getIs_manage() {
            return is_manage;
        }

        public void setIs_manage(String is_manage) {
            this.is_manage = is_manage;
        }

        private String is_manage;//是否为管理员

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
