/*
 * Flat bean for one comment item: ten string or list fields with a getter and a setter each, plus
 * a nested FriendGroupBean that pairs a nickname with a user_id. Field names use snake_case and
 * the accessors keep that spelling (getAt_alt, getSend_uid), so a mapper that matches by field or
 * by bean property finds the same name either way. Renaming only one side breaks that match.
 * Nothing is checked or derived, so every value is whatever was last set, and null if nothing was.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class CommentListResponse {
    private String alt;
    private String at_alt;
    private String content;
    private String cover_url;
    private String film_id;
    /**
     * Held by reference: getFriend_group returns this same list, so edits through it change the
     * bean, and the value is null rather than empty when it was never set.
     */
    private List<CommentListResponse.FriendGroupBean> friend_group;
    private String send_avatar;
    private String send_nickname;
    private String send_uid;
    /**
     * Kept as text exactly as given; no time arithmetic is done here.
     */
    private String time_before;

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getAt_alt() {
        return at_alt;
    }

    public void setAt_alt(String at_alt) {
        this.at_alt = at_alt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getFilm_id() {
        return film_id;
    }

    public void setFilm_id(String film_id) {
        this.film_id = film_id;
    }

    public List<CommentListResponse.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<CommentListResponse.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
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

    public static class FriendGroupBean {
        private String nickname;
        private String user_id;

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
