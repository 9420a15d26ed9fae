/*
 * Wraps a page of followed users: a list of ListBean rows plus a totals value kept as a String.
 * Each row carries profile text (avatar, nickname, sign, level, gender) and status values, and
 * implements MultiItemEntity so a multi-type list adapter can choose a row layout from
 * getItemType.
 */
package com.evvivex.tv.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MyFollowResponse {
    private List<MyFollowResponse.ListBean> list;
    /**
     * totals is a String and nothing ties it to list.size(), so it must be parsed before any
     * arithmetic; for instance totals "40" with a list of 20 is accepted as is.
     */
    private String totals;

    public List<MyFollowResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<MyFollowResponse.ListBean> list) {
        this.list = list;
    }

    public String getTotals() {
        return totals;
    }

    public void setTotals(String totals) {
        this.totals = totals;
    }

    public static class ListBean implements MultiItemEntity {
        private String avatar;
        private String gender;
        private String is_creation;
        /**
         * is_live and is_see are ints that read 0 when unset, while the other flags such as
         * is_creation, verified and vip_status are Strings, so checks on them differ in type.
         */
        private int is_live;
        private int is_see;
        private String jump;
        private String level;
        private String nickname;
        private String sign;
        private String user_id;
        private String verified;
        private String vip_status;
        /**
         * itemType has no constructor argument and stays 0 until setItemType runs, so every row
         * reports type 0 to the adapter unless it is set, for example after the list is received.
         */
        private int itemType;

        /**
         * The explicit no-argument constructor leaves every field at its default: null for
         * Strings, 0 for ints.
         */
        public ListBean() {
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

        public String getIs_creation() {
            return is_creation;
        }

        public void setIs_creation(String is_creation) {
            this.is_creation = is_creation;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getIs_see() {
            return is_see;
        }

        public void setIs_see(int is_see) {
            this.is_see = is_see;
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

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
