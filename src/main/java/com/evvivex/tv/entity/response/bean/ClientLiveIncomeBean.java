/*
 * Describes one user with avatar, nickname, city, province and a follow flag, plus a nested
 * RecommendLiveBean whose item list holds ItemBean entries of cover_url and jump. A reader reaches
 * an item in three steps: getRecommendLive(), then getItem(), then each entry. Any of those steps
 * can give null, so each level needs a check.
 */
package com.evvivex.tv.entity.response.bean;

import java.util.List;

public class ClientLiveIncomeBean {
    private String avatar;
    private String city;
    /**
     * An int that starts at 0, so an unset follow flag reads the same as an explicit 0.
     */
    private int is_follow;
    private String nickname;
    private String province;
    /**
     * Unlike the snake_case fields around it, this one is camelCase; a mapper that binds by field
     * name would look for the key recommendLive.
     */
    private RecommendLiveBean recommendLive;
    private String user_id;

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

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public RecommendLiveBean getRecommendLive() {
        return recommendLive;
    }

    public void setRecommendLive(RecommendLiveBean recommendLive) {
        this.recommendLive = recommendLive;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public static class RecommendLiveBean {
        /**
         * Null when unset; the list is returned and stored as the same reference, so edits through
         * either side show in the bean.
         */
        private List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> item;

        public List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean {
            private String cover_url;
            private String jump;

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }
        }
    }
}
