/*
 * Holds the figures for an income page: the user's id, nickname, avatar and phone, four balance
 * values, a status, a conversion rate and two breakdowns, one overall and one for today, each
 * split into film, live and other. All members are plain getters and setters; most values are
 * strings, so any sum or conversion is left to the caller.
 */
package com.evvivex.tv.entity.response;

/**
 * 魅豆收入页面数据
 */
public class BeanIncomeResponse {

    private String user_id;
    private String nickname;
    private String avatar;
    private String phone;
    /**
     * The four balance strings are stored independently; for example, total_millet is not computed
     * here from millet and fre_millet.
     */
    private String millet;
    private String his_millet;
    private String total_millet;
    private String fre_millet;
    /**
     * Null until set, so reading its film, live or other parts needs a null check first.
     */
    private MilletDetailsBean millet_details;
    private TodayDetailsBean today_details;
    /**
     * Kept as a string; its values are not interpreted in this class.
     */
    private String millet_status;
    /**
     * A string, so a value such as "10" must be parsed before use in a calculation.
     */
    private String rate;//换算比例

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMillet() {
        return millet;
    }

    public void setMillet(String millet) {
        this.millet = millet;
    }

    public String getMillet_status() {
        return millet_status;
    }

    public void setMillet_status(String millet_status) {
        this.millet_status = millet_status;
    }

    public String getHis_millet() {
        return his_millet;
    }

    public void setHis_millet(String his_millet) {
        this.his_millet = his_millet;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public void setTotal_millet(String total_millet) {
        this.total_millet = total_millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public void setFre_millet(String fre_millet) {
        this.fre_millet = fre_millet;
    }

    public MilletDetailsBean getMillet_details() {
        return millet_details;
    }

    public void setMillet_details(MilletDetailsBean millet_details) {
        this.millet_details = millet_details;
    }

    public TodayDetailsBean getToday_details() {
        return today_details;
    }

    public void setToday_details(TodayDetailsBean today_details) {
        this.today_details = today_details;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Here live is a string while film and other are ints, so using live as a number needs a
     * parse, unlike in TodayDetailsBean.
     */
    public static class MilletDetailsBean {

        private int film;
        private String live;
        /**
         * Int, so an absent value reads as 0.
         */
        private int other;

        public int getFilm() {
            return film;
        }

        public void setFilm(int film) {
            this.film = film;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }

    /**
     * Same three parts as MilletDetailsBean but all ints, each reading 0 when unset.
     */
    public static class TodayDetailsBean {

        private int film;
        private int live;
        private int other;

        public int getFilm() {
            return film;
        }

        public void setFilm(int film) {
            this.film = film;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }

}
