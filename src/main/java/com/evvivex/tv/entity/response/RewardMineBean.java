/*
 * Holds one reward entry as twenty-one fields with plain getters and setters, and has no logic, no
 * validation and only Java's default constructor. Nineteen fields are String; create_time_s and
 * video_id are int. Those two therefore read 0 rather than null when never set, so callers test
 * them differently from the rest.
 */
package com.evvivex.tv.entity.response;

public class RewardMineBean  {
    /**
     * id and the other identifiers send_uid, gift_id and gift_cid are Strings, so compare them
     * with equals rather than ==.
     */
    private String id;
    private String cat_type;
    private String type;
    private String send_uid;
    private String send_avatar;
    private String send_nickname;
    /**
     * read_status and msg_status are Strings, so status checks must compare text with equals
     * rather than numbers.
     */
    private String read_status;
    /**
     * As an int this holds values up to 2147483647 and is 0 when never set.
     */
    private int create_time_s;
    /**
     * time_before is kept as its own String beside create_time_s. Nothing here derives one from
     * the other, so the two can disagree if only one is set.
     */
    private String time_before;
    private String gift_id;
    private String gift_cid;
    private String gift_name;
    private String picture_url;
    private String privileges;
    private String msg_status;
    private String leave_msg;
    private String reply_msg;
    private String alt;
    private String cover_url;
    /**
     * video_id is an int while the other identifiers are Strings, so 0 marks an unset value here
     * where the String identifiers use null.
     */
    private int video_id;
    /**
     * price is a String; parse it before any arithmetic.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_type() {
        return cat_type;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public void setSend_avatar(String send_avatar) {
        this.send_avatar = send_avatar;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public int getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(int create_time_s) {
        this.create_time_s = create_time_s;
    }

    public String getTime_before() {
        return time_before;
    }

    public void setTime_before(String time_before) {
        this.time_before = time_before;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_cid() {
        return gift_cid;
    }

    public void setGift_cid(String gift_cid) {
        this.gift_cid = gift_cid;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPrivileges() {
        return privileges;
    }

    public void setPrivileges(String privileges) {
        this.privileges = privileges;
    }

    public String getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(String msg_status) {
        this.msg_status = msg_status;
    }

    public String getLeave_msg() {
        return leave_msg;
    }

    public void setLeave_msg(String leave_msg) {
        this.leave_msg = leave_msg;
    }

    public String getReply_msg() {
        return reply_msg;
    }

    public void setReply_msg(String reply_msg) {
        this.reply_msg = reply_msg;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
