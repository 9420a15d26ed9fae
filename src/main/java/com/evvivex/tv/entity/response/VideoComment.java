/*
 * Bean for one comment that can hold its replies. child_list contains further VideoComment
 * objects, so comments form a tree of any depth. Each node carries its author fields, content,
 * publish_time, like and reply fields, reply_nickname, and a friend_group list that reuses
 * VideoInfo.FriendGroupBean. reply_count is a separate int and is not derived from child_list.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class VideoComment {
    private String avatar;
    /**
     * Null until set, so a recursive walk must check for null before descending into a node's
     * replies.
     */
    private List<VideoComment> child_list;
    private String comment_id;
    private String content;
    /**
     * Shares FriendGroupBean with VideoInfo, so a change to that nested type affects both classes.
     */
    private List<VideoInfo.FriendGroupBean> friend_group;
    private String is_anchor;
    /**
     * is_like and is_reply are ints that default to 0. like_count is a String and is not updated
     * when is_like changes.
     */
    private int is_like;
    private int is_reply;
    private String like_count;
    private String nickname;
    /**
     * Primitive int, 0 until set; nothing in this class computes it from the comment's position in
     * child_list.
     */
    private int offset;
    private String publish_time;
    /**
     * Nothing here keeps it equal to child_list.size(), so for example a reply_count of 5 can sit
     * beside a list of 2.
     */
    private int reply_count;
    private String reply_nickname;
    private String user_id;
    private String video_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the stored list itself, so adding to it changes this comment's replies in place.
     */
    public List<VideoComment> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<VideoComment> child_list) {
        this.child_list = child_list;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<VideoInfo.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
