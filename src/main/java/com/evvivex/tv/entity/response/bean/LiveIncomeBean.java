/*
 * Mutable record of eight String fields, including duration, profit and audience figures, each
 * with a getter and setter and no checks.
 */
package com.evvivex.tv.entity.response.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null.
 */
public class LiveIncomeBean {
    private String avatar;
    /**
     * duration, live_like, new_fans, profit and total_audience are all text, so any arithmetic or
     * formatting needs the caller to parse them and handle null or non-numeric values.
     */
    private String duration;
    private String live_like;
    private String new_fans;
    private String nickname;
    private String profit;
    private String total_audience;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLive_like() {
        return live_like;
    }

    public void setLive_like(String live_like) {
        this.live_like = live_like;
    }

    public String getNew_fans() {
        return new_fans;
    }

    public void setNew_fans(String new_fans) {
        this.new_fans = new_fans;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getTotal_audience() {
        return total_audience;
    }

    public void setTotal_audience(String total_audience) {
        this.total_audience = total_audience;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
