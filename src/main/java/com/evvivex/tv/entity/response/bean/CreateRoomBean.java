/*
 * Holds the reply to a room creation: the room, its anchor, activity extras and a list of PK
 * options, each held as a nested Parcelable bean so the whole tree can pass through an Android
 * Parcel. Writing goes top-down, with the outer writeToParcel calling writeParcelable on each
 * child, which writes its own fields; each Parcel constructor reads them back in the same order.
 * In every bean the write order and the read order match field for field, and adding, removing or
 * reordering a field on one side only shifts every later value. Getters and setters give direct
 * access to the stored fields.
 */
package com.evvivex.tv.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the protected Parcel constructor is declared, so code outside this package and its
 * subclasses cannot call new on it; CREATOR builds instances from a Parcel.
 */
public class CreateRoomBean implements Parcelable {

    /**
     * May be null: writeParcelable stores a null marker and readParcelable then returns null, so a
     * missing room survives a round trip as null. The same holds for anchor and activity.
     */
    private RoomBean room;
    private AnchorBean anchor;
    private ActivityBean activity;
    /**
     * Written with writeTypedList and read with createTypedArrayList. A null list comes back null,
     * an empty list comes back as an empty ArrayList, and whatever List type was set, the list
     * read back is an ArrayList of PkConf rebuilt by PkConf.CREATOR.
     */
    private List<PkConf> pk_conf;

    /**
     * Reads room, anchor, activity and then the PK list, the order writeToParcel writes them. Each
     * child is loaded with its own class's loader so readParcelable can resolve the class name
     * written ahead of the child's data.
     */
    protected CreateRoomBean(Parcel in) {
        room = in.readParcelable(RoomBean.class.getClassLoader());
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        pk_conf = in.createTypedArrayList(PkConf.CREATOR);
    }

    /**
     * Android reads this static field by name when unparcelling. createFromParcel hands the Parcel
     * to the protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<CreateRoomBean> CREATOR = new Creator<CreateRoomBean>() {
        @Override
        public CreateRoomBean createFromParcel(Parcel in) {
            return new CreateRoomBean(in);
        }

        @Override
        public CreateRoomBean[] newArray(int size) {
            return new CreateRoomBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; every nested bean below does the
        // same.
        return 0;
    }

    /**
     * flags is passed on to each child, so a return-value write stays marked as such down the
     * tree. writeTypedList takes no flags, so each PkConf is written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(room, flags);
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(activity, flags);
        dest.writeTypedList(pk_conf);
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<PkConf> getPk_conf() {
        return pk_conf;
    }

    public void setPk_conf(List<PkConf> pk_conf) {
        this.pk_conf = pk_conf;
    }

    /**
     * One PK option. The sample above shows the expected keys; image is a field that the sample
     * does not include.
     */
    public static class PkConf implements Parcelable {
        /**
         * height : 30
         * width : 30
         * pk_type : 0
         * title : 体验pk
         * desc : 小游戏pk，达成目标可获得10锤子
         */

        private String image;
        /**
         * height and width are floats although the sample shows integers; they cross the Parcel
         * with writeFloat and readFloat, so 30 comes back as 30.0f.
         */
        private float height;
        private float width;
        /**
         * pk_type is kept as a string even though the sample value is 0.
         */
        private String pk_type;
        private String title;
        private String desc;

        /**
         * Reads image, height, width, pk_type, title and desc. writeToParcel must match this order
         * exactly, because values are read by position and a swap would misread a string slot as a
         * float.
         */
        protected PkConf(Parcel in) {
            image = in.readString();
            height = in.readFloat();
            width = in.readFloat();
            pk_type = in.readString();
            title = in.readString();
            desc = in.readString();
        }

        /**
         * createTypedArrayList in the outer bean's constructor uses this to rebuild each element
         * of pk_conf.
         */
        public static final Creator<PkConf> CREATOR = new Creator<PkConf>() {
            @Override
            public PkConf createFromParcel(Parcel in) {
                return new PkConf(in);
            }

            @Override
            public PkConf[] newArray(int size) {
                return new PkConf[size];
            }
        };

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeFloat(height);
            dest.writeFloat(width);
            dest.writeString(pk_type);
            dest.writeString(title);
            dest.writeString(desc);
        }
    }

    /**
     * The room's connection and display data. It holds more fields than the sample above:
     * cover_url, push, pull, province, city and service_platform are extra.
     */
    public static class RoomBean implements Parcelable {
        /**
         * room_id : 10002
         * type : 1
         * type_val :
         * room_channel : 28793
         * chat_server : 203.0.113.10
         * chat_server_port : 8282
         * game_server : 203.0.113.10
         * game_server_port : 9090
         * barrage : 352
         * stream :
         * title : 心不狠活不长
         * audience : 5025
         */

        private String room_id;
        /**
         * type is an int, while type_val beside it is free text and is empty in the sample.
         */
        private int type;
        private String type_val;
        private int room_channel;
        private String chat_server;
        /**
         * Both port fields are held as text, not int, although the sample shows numbers such as
         * 8282 and 9090.
         */
        private String chat_server_port;
        private String game_server;
        private String game_server_port;
        private String barrage;
        private String cover_url;
        private String push;
        private String stream;
        private String title;
        /**
         * audience is an int count, for example 5025 in the sample.
         */
        private int audience;
        private String pull;
        private String province;
        private String city;
        private String service_platform;

        /**
         * Reads eighteen values in declared order. The three ints, type, room_channel and
         * audience, sit at fixed slots among the strings, so this reader and writeToParcel must
         * agree slot for slot.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readString();
            type = in.readInt();
            type_val = in.readString();
            room_channel = in.readInt();
            chat_server = in.readString();
            chat_server_port = in.readString();
            game_server = in.readString();
            game_server_port = in.readString();
            barrage = in.readString();
            cover_url = in.readString();
            push = in.readString();
            stream = in.readString();
            title = in.readString();
            audience = in.readInt();
            pull = in.readString();
            province = in.readString();
            city = in.readString();
            service_platform = in.readString();
        }

        /**
         * Used by readParcelable in the outer constructor once it has resolved the RoomBean class
         * name.
         */
        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel in) {
                return new RoomBean(in);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };

        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_val() {
            return type_val;
        }

        public void setType_val(String type_val) {
            this.type_val = type_val;
        }

        public int getRoom_channel() {
            return room_channel;
        }

        public void setRoom_channel(int room_channel) {
            this.room_channel = room_channel;
        }

        public String getChat_server() {
            return chat_server;
        }

        public void setChat_server(String chat_server) {
            this.chat_server = chat_server;
        }

        public String getChat_server_port() {
            return chat_server_port;
        }

        public void setChat_server_port(String chat_server_port) {
            this.chat_server_port = chat_server_port;
        }

        public String getGame_server() {
            return game_server;
        }

        public void setGame_server(String game_server) {
            this.game_server = game_server;
        }

        public String getGame_server_port() {
            return game_server_port;
        }

        public void setGame_server_port(String game_server_port) {
            this.game_server_port = game_server_port;
        }

        public String getBarrage() {
            return barrage;
        }

        public void setBarrage(String barrage) {
            this.barrage = barrage;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAudience() {
            return audience;
        }

        public void setAudience(int audience) {
            this.audience = audience;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same eighteen slots in the same order as the constructor; a new field has to
         * go into the same position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(room_id);
            dest.writeInt(type);
            dest.writeString(type_val);
            dest.writeInt(room_channel);
            dest.writeString(chat_server);
            dest.writeString(chat_server_port);
            dest.writeString(game_server);
            dest.writeString(game_server_port);
            dest.writeString(barrage);
            dest.writeString(cover_url);
            dest.writeString(push);
            dest.writeString(stream);
            dest.writeString(title);
            dest.writeInt(audience);
            dest.writeString(pull);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(service_platform);
        }
    }

    /**
     * The anchor's profile and balances. Values that look numeric, such as total_millet,
     * act_balance and game_coin, are kept as strings, while level and is_follow are ints; avatar
     * and is_follow are not in the sample.
     */
    public static class AnchorBean implements Parcelable {
        /**
         * user_id : 10018
         * nickname : 直播测试15
         * gender : 1
         * level : 0
         * total_millet : 5
         * act_balance : 0
         * game_coin : 24
         */

        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private int level;
        private String total_millet;
        private String act_balance;
        private String game_coin;
        private int is_follow;

        /**
         * Reads nine values in declared order, with level in the fifth slot and is_follow last,
         * both as ints; the rest are strings.
         */
        protected AnchorBean(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            gender = in.readString();
            level = in.readInt();
            total_millet = in.readString();
            act_balance = in.readString();
            game_coin = in.readString();
            is_follow = in.readInt();
        }

        /**
         * Used by readParcelable in the outer constructor for the anchor.
         */
        public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
            @Override
            public AnchorBean createFromParcel(Parcel in) {
                return new AnchorBean(in);
            }

            @Override
            public AnchorBean[] newArray(int size) {
                return new AnchorBean[size];
            }
        };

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public void setGame_coin(String game_coin) {
            this.game_coin = game_coin;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same nine slots as the constructor reads, in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(gender);
            dest.writeInt(level);
            dest.writeString(total_millet);
            dest.writeString(act_balance);
            dest.writeString(game_coin);
            dest.writeInt(is_follow);
        }
    }

    /**
     * Room extras: a guard block, an ad link and an activity link. guard and activity_url are
     * nested Parcelables, and ad_url is a plain string that the sample does not include.
     */
    public static class ActivityBean implements Parcelable {

        /**
         * guard : {"guard_avatar":"","guard_uid":"","guard_show":0}
         * activity_url : {"position":"1","url":"http://activity.example/login"}
         */
        private GuardBean guard;
        private String ad_url;
        private ActivityUrlBean activity_url;


        /**
         * guard and activity_url each carry their class name in the Parcel, so both are read with
         * their own loader; ad_url sits between them and must stay second.
         */
        protected ActivityBean(Parcel in) {
            guard = in.readParcelable(GuardBean.class.getClassLoader());
            ad_url = in.readString();
            activity_url = in.readParcelable(ActivityUrlBean.class.getClassLoader());
        }

        /**
         * Used by readParcelable in the outer constructor for the activity block.
         */
        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        public GuardBean getGuard() {
            return guard;
        }

        public void setGuard(GuardBean guard) {
            this.guard = guard;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public ActivityUrlBean getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(ActivityUrlBean activity_url) {
            this.activity_url = activity_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passes flags on to both nested beans and writes ad_url between them, matching the
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(guard, flags);
            dest.writeString(ad_url);
            dest.writeParcelable(activity_url, flags);
        }

        /**
         * The activity link. position is kept as a string, matching the quoted "1" in the sample.
         */
        public static class ActivityUrlBean implements Parcelable {
            /**
             * position : 1
             * url : http://activity.example/login
             */

            private String url;
            private String position;

            /**
             * Reads url then position. This is the field order and has to match writeToParcel; the
             * key order in the sample does not matter here.
             */
            protected ActivityUrlBean(Parcel in) {
                url = in.readString();
                position = in.readString();
            }

            /**
             * Used by readParcelable in ActivityBean's constructor.
             */
            public static final Creator<ActivityUrlBean> CREATOR = new Creator<ActivityUrlBean>() {
                @Override
                public ActivityUrlBean createFromParcel(Parcel in) {
                    return new ActivityUrlBean(in);
                }

                @Override
                public ActivityUrlBean[] newArray(int size) {
                    return new ActivityUrlBean[size];
                }
            };

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same two-slot order as the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(position);
            }
        }

        /**
         * Guard data. The sample shows empty guard_avatar and guard_uid with guard_show at 0.
         */
        public static class GuardBean implements Parcelable {
            /**
             * guard_avatar :
             * guard_uid :
             * guard_show : 0
             */

            private String guard_avatar;
            private String guard_uid;
            /**
             * guard_show is the only int here; the two ids are strings.
             */
            private int guard_show;

            /**
             * Reads avatar, uid and show in that order, the two strings first and then the int.
             */
            protected GuardBean(Parcel in) {
                guard_avatar = in.readString();
                guard_uid = in.readString();
                guard_show = in.readInt();
            }

            /**
             * Used by readParcelable in ActivityBean's constructor.
             */
            public static final Creator<GuardBean> CREATOR = new Creator<GuardBean>() {
                @Override
                public GuardBean createFromParcel(Parcel in) {
                    return new GuardBean(in);
                }

                @Override
                public GuardBean[] newArray(int size) {
                    return new GuardBean[size];
                }
            };

            public String getGuard_avatar() {
                return guard_avatar;
            }

            public void setGuard_avatar(String guard_avatar) {
                this.guard_avatar = guard_avatar;
            }

            public String getGuard_uid() {
                return guard_uid;
            }

            public void setGuard_uid(String guard_uid) {
                this.guard_uid = guard_uid;
            }

            public int getGuard_show() {
                return guard_show;
            }

            public void setGuard_show(int guard_show) {
                this.guard_show = guard_show;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Same order as the constructor: two strings, then the int.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(guard_avatar);
                dest.writeString(guard_uid);
                dest.writeInt(guard_show);
            }
        }
    }
}
