/*
 * One follow record: is_follow as an int, and the sender's avatar, nickname, uid and time_before
 * as strings. The send_ fields have the same names and types as in CommentListResponse, but the
 * two classes share no base type, so code that reads both needs a separate path for each.
 * is_follow reads 0 when unset.
 */
package com.evvivex.tv.entity.response;

public class FollowResponse {
    private int is_follow;
    private String send_avatar;
    private String send_nickname;
    private String send_uid;
    private String time_before;

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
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

    public String getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public String getTime_before() {
        return time_before;
    }

    public void setTime_before(String time_before) {
        this.time_before = time_before;
    }
}
