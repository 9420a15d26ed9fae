/*
 * Parcelable bean for one video with its author, counters, media urls, size, play state and nested
 * Parcelable types. writeToParcel writes every field in one fixed sequence, and the protected
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two
 * methods must be edited together. Nested objects go through writeParcelable/readParcelable, lists
 * through writeTypedList/createTypedArrayList with each element type's CREATOR, and the two
 * play-state booleans through single bytes. The nested static classes follow the same
 * write-then-read-in-order pattern for their own String fields.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class VideoInfo implements Parcelable {
    /**
     * Written with writeParcelable, which records the class name so readParcelable can find
     * AdBean.CREATOR through the class loader supplied in the Parcel constructor.
     */
    private AdBean ad;
    private String animate_url;
    private String avatar;
    /**
     * collection_sum, comment_sum, play_sum, share_sum and zan_sum are Strings, not derived from
     * any int field such as playNum, so they can hold any text.
     */
    private String collection_sum;
    /**
     * Its element type CommendBean must provide a CREATOR, which the Parcel constructor passes to
     * createTypedArrayList.
     */
    private List<CommendBean> comment_list;
    private String comment_sum;
    private String cover_url;
    private String describe;
    /**
     * The same FriendGroupBean list type that VideoComment uses for its friend_group.
     */
    private List<VideoInfo.FriendGroupBean> friend_group;
    /**
     * height and width default to 0f when never set. Java float division then gives NaN for 0/0 or
     * Infinity for x/0 instead of throwing; with width 720 and height 1280, width/height gives
     * 0.5625.
     */
    private float height;
    /**
     * id and video_id are separate String fields, and nothing here keeps them equal.
     */
    private String id;
    /**
     * is_collect, is_follow, is_live and is_zan are ints that default to 0. The related *_sum
     * Strings are not adjusted when they change.
     */
    private int is_collect;
    private int is_follow;
    private int is_live;
    private int is_zan;
    /**
     * Stored as plain text; this class does not interpret it.
     */
    private String jump;
    /**
     * location, music, ad and video_act come back null whenever null was written, so callers must
     * check them before dereferencing.
     */
    private LocationBean location;
    private MusicBean music;
    private String nickname;
    /**
     * An int separate from the String play_sum. playNum travels with writeInt and play_sum with
     * writeString.
     */
    private int playNum;
    private String play_sum;
    private String publish_time;
    private List<RewardRankResponse> reward_rank;
    /**
     * The only long field. It must be read with readLong, since reading it as an int would leave
     * part of its bytes for the next read and shift everything after it.
     */
    private long seek;
    private String share_sum;
    /**
     * status and status_desc are separate Strings; nothing here derives one from the other.
     */
    private String status;
    private String status_desc;
    private List<VideoInfo.TopicGroupBean> topic_group;
    /**
     * A String rather than a nested type, so any structure it carries is opaque to this class.
     */
    private String treasure_chest;
    private String user_id;
    private VideoActBean video_act;
    private String video_id;
    private String video_url;
    private float width;
    private String zan_sum;
    /**
     * currentPlaying and playing are parceled as single bytes after every other field.
     */
    private boolean currentPlaying;
    private boolean playing;

    /**
     * Leaves Strings, lists and nested beans null, numbers 0 and flags false until the setters
     * run.
     */
    public VideoInfo() {
    }

    /**
     * Each readString, readInt, readFloat, readLong, readByte, readParcelable and
     * createTypedArrayList here must line up with the matching write in writeToParcel, because a
     * Parcel stores only values and no field names.
     */
    protected VideoInfo(Parcel in) {
        ad = in.readParcelable(AdBean.class.getClassLoader());
        animate_url = in.readString();
        avatar = in.readString();
        collection_sum = in.readString();
        // createTypedArrayList returns null when null was written. Otherwise it builds a new
        // ArrayList, calling CommendBean.CREATOR for each element.
        comment_list = in.createTypedArrayList(CommendBean.CREATOR);
        comment_sum = in.readString();
        cover_url = in.readString();
        describe = in.readString();
        friend_group = in.createTypedArrayList(VideoInfo.FriendGroupBean.CREATOR);
        height = in.readFloat();
        id = in.readString();
        is_collect = in.readInt();
        is_follow = in.readInt();
        is_live = in.readInt();
        is_zan = in.readInt();
        jump = in.readString();
        location = in.readParcelable(LocationBean.class.getClassLoader());
        music = in.readParcelable(MusicBean.class.getClassLoader());
        nickname = in.readString();
        playNum = in.readInt();
        play_sum = in.readString();
        publish_time = in.readString();
        reward_rank = in.createTypedArrayList(RewardRankResponse.CREATOR);
        seek = in.readLong();
        share_sum = in.readString();
        status = in.readString();
        status_desc = in.readString();
        topic_group = in.createTypedArrayList(VideoInfo.TopicGroupBean.CREATOR);
        treasure_chest = in.readString();
        user_id = in.readString();
        video_act = in.readParcelable(VideoActBean.class.getClassLoader());
        video_id = in.readString();
        video_url = in.readString();
        width = in.readFloat();
        zan_sum = in.readString();
        // A byte of 0 decodes to false and any other byte to true, matching the 1/0 written in
        // writeToParcel.
        currentPlaying = in.readByte() != 0;
        playing = in.readByte() != 0;
    }

    /**
     * Android reads this public static field by name when unmarshalling VideoInfo, and newArray
     * serves typed arrays of it.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags on to each nested Parcelable, so they are written under the same conditions
        // as the parent.
        dest.writeParcelable(ad, flags);
        dest.writeString(animate_url);
        dest.writeString(avatar);
        dest.writeString(collection_sum);
        // writeTypedList writes the size followed by each element, or -1 for a null list, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(comment_list);
        dest.writeString(comment_sum);
        dest.writeString(cover_url);
        dest.writeString(describe);
        dest.writeTypedList(friend_group);
        dest.writeFloat(height);
        dest.writeString(id);
        dest.writeInt(is_collect);
        dest.writeInt(is_follow);
        dest.writeInt(is_live);
        dest.writeInt(is_zan);
        dest.writeString(jump);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(music, flags);
        dest.writeString(nickname);
        dest.writeInt(playNum);
        dest.writeString(play_sum);
        dest.writeString(publish_time);
        dest.writeTypedList(reward_rank);
        dest.writeLong(seek);
        dest.writeString(share_sum);
        dest.writeString(status);
        dest.writeString(status_desc);
        dest.writeTypedList(topic_group);
        dest.writeString(treasure_chest);
        dest.writeString(user_id);
        dest.writeParcelable(video_act, flags);
        dest.writeString(video_id);
        dest.writeString(video_url);
        dest.writeFloat(width);
        dest.writeString(zan_sum);
        // Encodes true as 1 and false as 0; the Parcel constructor decodes with != 0.
        dest.writeByte((byte) (currentPlaying ? 1 : 0));
        dest.writeByte((byte) (playing ? 1 : 0));
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public String getAnimate_url() {
        return animate_url;
    }

    public void setAnimate_url(String animate_url) {
        this.animate_url = animate_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCollection_sum() {
        return collection_sum;
    }

    public void setCollection_sum(String collection_sum) {
        this.collection_sum = collection_sum;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object's
     * comments.
     */
    public List<CommendBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommendBean> comment_list) {
        this.comment_list = comment_list;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public void setComment_sum(String comment_sum) {
        this.comment_sum = comment_sum;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<VideoInfo.FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<VideoInfo.FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public MusicBean getMusic() {
        return music;
    }

    public void setMusic(MusicBean music) {
        this.music = music;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getPlay_sum() {
        return play_sum;
    }

    public void setPlay_sum(String play_sum) {
        this.play_sum = play_sum;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public List<RewardRankResponse> getReward_rank() {
        return reward_rank;
    }

    public void setReward_rank(List<RewardRankResponse> reward_rank) {
        this.reward_rank = reward_rank;
    }

    public long getSeek() {
        return seek;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }

    public String getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(String share_sum) {
        this.share_sum = share_sum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public List<VideoInfo.TopicGroupBean> getTopic_group() {
        return topic_group;
    }

    public void setTopic_group(List<VideoInfo.TopicGroupBean> topic_group) {
        this.topic_group = topic_group;
    }

    public String getTreasure_chest() {
        return treasure_chest;
    }

    public void setTreasure_chest(String treasure_chest) {
        this.treasure_chest = treasure_chest;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public VideoActBean getVideo_act() {
        return video_act;
    }

    public void setVideo_act(VideoActBean video_act) {
        this.video_act = video_act;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getZan_sum() {
        return zan_sum;
    }

    public void setZan_sum(String zan_sum) {
        this.zan_sum = zan_sum;
    }

    public boolean isCurrentPlaying() {
        return currentPlaying;
    }

    /**
     * Sets only currentPlaying; playing is independent and keeps its own value.
     */
    public void setCurrentPlaying(boolean currentPlaying) {
        this.currentPlaying = currentPlaying;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Sets only playing; currentPlaying is not changed by this call.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Parcelable pair of nickname and user_id. VideoInfo and VideoComment both hold lists of it,
     * and VideoInfo rebuilds its list through this CREATOR.
     */
    public static class FriendGroupBean implements Parcelable {
        private String nickname;
        private String user_id;

        public FriendGroupBean() {
        }

        /**
         * Reads nickname then user_id, the order writeToParcel writes them.
         */
        protected FriendGroupBean(Parcel in) {
            nickname = in.readString();
            user_id = in.readString();
        }

        /**
         * VideoInfo's Parcel constructor passes this field explicitly to createTypedArrayList, so
         * renaming it breaks that call.
         */
        public static final Creator<FriendGroupBean> CREATOR = new Creator<FriendGroupBean>() {
            @Override
            public FriendGroupBean createFromParcel(Parcel in) {
                return new FriendGroupBean(in);
            }

            @Override
            public FriendGroupBean[] newArray(int size) {
                return new FriendGroupBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
            dest.writeString(user_id);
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

    /**
     * Parcelable pair of title and topic_id, parceled in that order. VideoInfo keeps a list of
     * them and rebuilds it with this CREATOR.
     */
    public static class TopicGroupBean implements Parcelable {
        private String title;
        private String topic_id;

        public TopicGroupBean() {
        }

        protected TopicGroupBean(Parcel in) {
            title = in.readString();
            topic_id = in.readString();
        }

        public static final Creator<TopicGroupBean> CREATOR = new Creator<TopicGroupBean>() {
            @Override
            public TopicGroupBean createFromParcel(Parcel in) {
                return new TopicGroupBean(in);
            }

            @Override
            public TopicGroupBean[] newArray(int size) {
                return new TopicGroupBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(topic_id);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }
    }

    /**
     * Parcelable holder of nine String fields, written and read in declared order from title to
     * sub_title.
     */
    public static class AdBean implements Parcelable {
        private String title;
        private String type;
        /**
         * Kept as given; nothing in this class computes or compares it.
         */
        private String file_md5;
        private String ad_link;
        /**
         * Held as text, so any numeric use needs the caller to parse it first, for example "3" to
         * 3.
         */
        private String button_show_time;
        private String button_title;
        private String icon_url;
        private String package_name;
        private String sub_title;

        public AdBean() {
        }

        /**
         * Nine readString calls in the order of writeToParcel. Inserting a field in one method but
         * not the other shifts every later value by one, so icon_url would receive package_name's
         * text.
         */
        protected AdBean(Parcel in) {
            title = in.readString();
            type = in.readString();
            file_md5 = in.readString();
            ad_link = in.readString();
            button_show_time = in.readString();
            button_title = in.readString();
            icon_url = in.readString();
            package_name = in.readString();
            sub_title = in.readString();
        }

        public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
            @Override
            public AdBean createFromParcel(Parcel in) {
                return new AdBean(in);
            }

            @Override
            public AdBean[] newArray(int size) {
                return new AdBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(type);
            dest.writeString(file_md5);
            dest.writeString(ad_link);
            dest.writeString(button_show_time);
            dest.writeString(button_title);
            dest.writeString(icon_url);
            dest.writeString(package_name);
            dest.writeString(sub_title);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFile_md5() {
            return file_md5;
        }

        public void setFile_md5(String file_md5) {
            this.file_md5 = file_md5;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getButton_show_time() {
            return button_show_time;
        }

        public void setButton_show_time(String button_show_time) {
            this.button_show_time = button_show_time;
        }

        public String getButton_title() {
            return button_title;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }
    }

    /**
     * Parcelable pair of name and location_id. VideoInfo writes it with writeParcelable, so
     * reading it back relies on the LocationBean class loader passed in VideoInfo's Parcel
     * constructor.
     */
    public static class LocationBean implements Parcelable {
        private String name;
        private String location_id;

        public LocationBean() {
        }

        /**
         * Reads name then location_id; this must stay in step with writeToParcel.
         */
        protected LocationBean(Parcel in) {
            name = in.readString();
            location_id = in.readString();
        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel in) {
                return new LocationBean(in);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(location_id);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }
    }

    /**
     * Parcelable trio of title, music_id and image, parceled in that order.
     */
    public static class MusicBean implements Parcelable {
        private String title;
        private String music_id;
        private String image;

        public MusicBean() {
        }

        /**
         * Reads title, music_id, image, mirroring the three writes in writeToParcel.
         */
        protected MusicBean(Parcel in) {
            title = in.readString();
            music_id = in.readString();
            image = in.readString();
        }

        public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
            @Override
            public MusicBean createFromParcel(Parcel in) {
                return new MusicBean(in);
            }

            @Override
            public MusicBean[] newArray(int size) {
                return new MusicBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(music_id);
            dest.writeString(image);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMusic_id() {
            return music_id;
        }

        public void setMusic_id(String music_id) {
            this.music_id = music_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Parcelable pair of slider_url and position. position is a String, so a numeric position must
     * be parsed by the caller.
     */
    public static class VideoActBean implements Parcelable {
        private String slider_url;
        private String position;

        public VideoActBean() {
        }

        /**
         * Reads slider_url then position, the same order writeToParcel uses.
         */
        protected VideoActBean(Parcel in) {
            slider_url = in.readString();
            position = in.readString();
        }

        public static final Creator<VideoActBean> CREATOR = new Creator<VideoActBean>() {
            @Override
            public VideoActBean createFromParcel(Parcel in) {
                return new VideoActBean(in);
            }

            @Override
            public VideoActBean[] newArray(int size) {
                return new VideoActBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(slider_url);
            dest.writeString(position);
        }

        public String getSlider_url() {
            return slider_url;
        }

        public void setSlider_url(String slider_url) {
            this.slider_url = slider_url;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
