/*
 * Mutable record for one gift entry: the count and the two ids are ints, sendTime is a long, and
 * the remaining six fields are Strings, each with a getter and setter.
 */
package com.evvivex.tv.entity.response.bean;

public class SendGiftBean {
    private String avatar;
    private String fps;
    /**
     * Primitive numbers default to 0, so a freshly built instance reports giftcount 0 and giftid 0
     * rather than null.
     */
    private int giftcount;
    private String gifticon;
    private int giftid;
    private String giftname;
    private String nicename;
    /**
     * A long, so values beyond the int maximum of 2147483647 fit; nothing here fills it in, so it
     * stays 0 unless a caller sets it.
     */
    private long sendTime;
    private String type;
    /**
     * An int here, while every other bean shown stores user_id as a String, so moving an id
     * between them needs Integer.parseInt or String.valueOf.
     */
    private int user_id;

    public SendGiftBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFps() {
        return fps;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
