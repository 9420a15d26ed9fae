/*
 * Holds one ranking list of user entries, each described only by strings, among them level,
 * millet, is_follow and is_show. The outer list is null until set, and its order is kept as given,
 * since nothing here sorts it.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class BeanRankResponse {
    private List<BeanRankResponse.ListBean> list;

    public List<BeanRankResponse.ListBean> getList() {
        return list;
    }

    public void setList(List<BeanRankResponse.ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String avatar;
        /**
         * A String here, while AuthorInfo keeps is_follow as an int, so the two cannot be compared
         * or copied across directly.
         */
        private String is_follow;
        private String is_show;
        private String level;
        /**
         * Stored as text, so any numeric ordering or sum by it needs the caller to parse it first.
         */
        private String millet;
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

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getMillet() {
            return millet;
        }

        public void setMillet(String millet) {
            this.millet = millet;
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
}
