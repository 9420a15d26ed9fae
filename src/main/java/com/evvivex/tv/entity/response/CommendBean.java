/*
 * Holds one comment with its author, target video, reply and like counts, flags, time and two
 * nested lists, and moves it between Android components as a Parcelable. Objects come from the
 * no-argument constructor, from the four-argument one that fills only author, content, nickname
 * and friend group, or from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * handle fields in the same order, since a Parcel is read back strictly in sequence.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommendBean implements Parcelable {

    private String user_id;
    private String video_id;
    private String reply_uid;
    private String content;
    private String reply_count;
    /**
     * A second form of the reply count, kept as its own string and parcelled last.
     */
    private String reply_count_str;
    private String like_count;
    private String is_anchor;
    /**
     * Child replies, parcelled as a typed list whose elements are rebuilt by
     * CommendChildList.CREATOR.
     */
    private List<CommendChildList> child_list;
    private String is_like;
    private String publish_time;
    private String nickname;
    private String avatar;
    private String comment_id;
    private String is_reply;
    private String reply_nickname;
    /**
     * Uses VideoInfo's FriendGroupBean type and is parcelled with that class's CREATOR.
     */
    private List<VideoInfo.FriendGroupBean> friend_group;
    private String reply_avatar;

    //构造方法
    public CommendBean(String user_id, String content, String nickname, List<VideoInfo.FriendGroupBean> friendGroup) {
        // Fills only these four fields; every other field, child_list included, stays null.
        this.user_id = user_id;
        this.content = content;
        this.nickname = nickname;
        this.friend_group = friendGroup;
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<VideoInfo.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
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

    public String getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(String is_anchor) {
        this.is_anchor = is_anchor;
    }

    public List<CommendChildList> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<CommendChildList> child_list) {
        this.child_list = child_list;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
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

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public String getReply_avatar() {
        return reply_avatar;
    }

    public void setReply_avatar(String reply_avatar) {
        this.reply_avatar = reply_avatar;
    }

    public String getReply_count_str() {
        return reply_count_str;
    }

    public void setReply_count_str(String reply_count_str) {
        this.reply_count_str = reply_count_str;
    }

    /**
     * Static accessor that returns the same CREATOR object as the public field.
     */
    public static CommendBean.Creator<CommendBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves every field null; setters fill it afterward.
     */
    public CommendBean() {

    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CommendBean> CREATOR = new Creator<CommendBean>() {
        @Override
        public CommendBean createFromParcel(Parcel in) {
            return new CommendBean(in);
        }

        @Override
        public CommendBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new CommendBean[size];
        }
    };

    /**
     * Reads in exactly writeToParcel's order: seven strings, the child list, the friend group
     * list, then nine strings ending with reply_count_str.
     */
    protected CommendBean(Parcel parcel) {
        this.user_id = parcel.readString();
        this.video_id = parcel.readString();
        this.reply_uid = parcel.readString();
        this.content = parcel.readString();
        this.reply_count = parcel.readString();
        this.like_count = parcel.readString();
        this.is_anchor = parcel.readString();
        // Builds a new ArrayList from the typed entries writeTypedList put at this position,
        // making each element through CommendChildList.CREATOR.
        this.child_list = parcel.createTypedArrayList(CommendChildList.CREATOR);
        this.friend_group = parcel.createTypedArrayList(VideoInfo.FriendGroupBean.CREATOR);
        this.is_like = parcel.readString();
        this.publish_time = parcel.readString();
        this.nickname = parcel.readString();
        this.avatar = parcel.readString();
        this.comment_id = parcel.readString();
        this.is_reply = parcel.readString();
        this.reply_nickname = parcel.readString();
        this.reply_avatar = parcel.readString();
        this.reply_count_str = parcel.readString();
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor; a mismatch shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(video_id);
        dest.writeString(reply_uid);
        dest.writeString(content);
        dest.writeString(reply_count);
        dest.writeString(like_count);
        dest.writeString(is_anchor);
        // writeTypedList writes each element through its own writeToParcel, so what a child
        // carries depends on CommendChildList's parcelling.
        dest.writeTypedList(child_list);
        dest.writeTypedList(friend_group);
        dest.writeString(is_like);
        dest.writeString(publish_time);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(comment_id);
        dest.writeString(is_reply);
        dest.writeString(reply_nickname);
        dest.writeString(reply_avatar);
        dest.writeString(reply_count_str);
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
