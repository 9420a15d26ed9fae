/*
 * Holds the data for a live-room user popup and passes it between Android components through a
 * Parcel. The data has two parcelable parts, a user profile and a permissions set. Each class here
 * reads its fields in its Parcel constructor and writes them in writeToParcel. The two lists must
 * keep the same order and the same types, because a Parcel carries values in sequence with no
 * field names. The outer object writes user and then permissions with writeParcelable, which also
 * records each child's class name so readParcelable can find the matching nested CREATOR later.
 * PermissionsBean nests a RoomManageItemBean the same way, so one parcel holds three levels.
 */
package com.evvivex.tv.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel. Both fields may be null: writeParcelable writes a
 * null marker for them, and readParcelable turns that marker back into null.
 */
public class LiveUserPopBean implements Parcelable {

    private UserBean user;
    private PermissionsBean permissions;

    /**
     * Reads user first and then permissions, the order writeToParcel used. The class loader lets
     * the platform load the nested class whose name was written into the parcel.
     */
    protected LiveUserPopBean(Parcel in) {
        user = in.readParcelable(UserBean.class.getClassLoader());
        permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
    }

    /**
     * Parcelable requires a public static field named CREATOR, and the platform looks it up by
     * reflection when it unparcels this type. newArray only allocates an array filled with nulls.
     */
    public static final Creator<LiveUserPopBean> CREATOR = new Creator<LiveUserPopBean>() {
        @Override
        public LiveUserPopBean createFromParcel(Parcel in) {
            return new LiveUserPopBean(in);
        }

        @Override
        public LiveUserPopBean[] newArray(int size) {
            return new LiveUserPopBean[size];
        }
    };

    /**
     * The flags go to each child unchanged, so the children write in the same context as the
     * parent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeParcelable(permissions, flags);
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns 0 because no field holds a file descriptor. The nested classes return 0 for the same
     * reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Profile fields are kept as strings as delivered, counts such as followCount and fansCount
     * included, so any parsing into numbers is left to callers. is_follow is the only int, and it
     * travels through the parcel as an int.
     */
    public static class UserBean implements Parcelable {

        private String total_millet;
        private String sign;
        private String user_id;
        private String avatar;
        private String nickname;
        private String address;
        private String gender;
        private String level;
        private String city_name;
        private int is_follow;
        private String vip_status;
        private String is_creation;
        private String verified;
        private String control_status;
        private String guard_status;
        private String followCount;
        private String fansCount;
        private String sendCount;

        /**
         * Reads user_id first even though total_millet is declared first, because the parcel order
         * is set here and in writeToParcel, not by the field order. If sign were read before
         * total_millet without changing the writes, sign would get the total_millet value and
         * every later string would shift as well.
         */
        protected UserBean(Parcel in) {
            user_id = in.readString();
            total_millet = in.readString();
            sign = in.readString();
            avatar = in.readString();
            nickname = in.readString();
            address = in.readString();
            gender = in.readString();
            level = in.readString();
            city_name = in.readString();
            // The one readInt sits between the string reads and must line up with the writeInt in
            // writeToParcel. A mismatch here misaligns every field read after it.
            is_follow = in.readInt();
            vip_status = in.readString();
            is_creation = in.readString();
            verified = in.readString();
            control_status = in.readString();
            guard_status = in.readString();
            followCount = in.readString();
            fansCount = in.readString();
            sendCount = in.readString();
        }

        /**
         * Nested Parcelable classes need their own CREATOR. The outer readParcelable finds it from
         * the class name written just before this object's fields.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        /**
         * Writes the same 18 values in the same order the Parcel constructor reads them: nine
         * strings, the is_follow int, then eight more strings. A new field must go in at the same
         * position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(total_millet);
            dest.writeString(sign);
            dest.writeString(avatar);
            dest.writeString(nickname);
            dest.writeString(address);
            dest.writeString(gender);
            dest.writeString(level);
            dest.writeString(city_name);
            dest.writeInt(is_follow);
            dest.writeString(vip_status);
            dest.writeString(is_creation);
            dest.writeString(verified);
            dest.writeString(control_status);
            dest.writeString(guard_status);
            dest.writeString(followCount);
            dest.writeString(fansCount);
            dest.writeString(sendCount);
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getVip_status() {
            return vip_status;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        public String getIs_creation() {
            return is_creation;
        }

        public void setIs_creation(String is_creation) {
            this.is_creation = is_creation;
        }

        public String getVerified() {
            return verified;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public String getControl_status() {
            return control_status;
        }

        public void setControl_status(String control_status) {
            this.control_status = control_status;
        }

        public String getGuard_status() {
            return guard_status;
        }

        public void setGuard_status(String guard_status) {
            this.guard_status = guard_status;
        }

        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public String getSendCount() {
            return sendCount;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds two int switches, one for room management and one for reporting, plus a nested item
     * with per-action values. The ints are passed through as given and are not turned into
     * booleans here.
     */
    public static class PermissionsBean implements Parcelable {

        private int room_manage_on;
        private int room_report_on;
        private RoomManageItemBean room_manage_item;

        /**
         * Reads the two ints first and the nested item last. The item's class name and contents
         * come after the ints in the parcel.
         */
        protected PermissionsBean(Parcel in) {
            room_manage_on = in.readInt();
            room_report_on = in.readInt();
            room_manage_item = in.readParcelable(RoomManageItemBean.class.getClassLoader());
        }

        public static final Creator<PermissionsBean> CREATOR = new Creator<PermissionsBean>() {
            @Override
            public PermissionsBean createFromParcel(Parcel in) {
                return new PermissionsBean(in);
            }

            @Override
            public PermissionsBean[] newArray(int size) {
                return new PermissionsBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(room_manage_on);
            dest.writeInt(room_report_on);
            // Writes the nested item last to match the constructor. A null item is written as a
            // null marker and read back as null.
            dest.writeParcelable(room_manage_item, flags);
        }

        public int getRoom_manage_on() {
            return room_manage_on;
        }

        public void setRoom_manage_on(int room_manage_on) {
            this.room_manage_on = room_manage_on;
        }

        public int getRoom_report_on() {
            return room_report_on;
        }

        public void setRoom_report_on(int room_report_on) {
            this.room_report_on = room_report_on;
        }

        public RoomManageItemBean getRoom_manage_item() {
            return room_manage_item;
        }

        public void setRoom_manage_item(RoomManageItemBean room_manage_item) {
            this.room_manage_item = room_manage_item;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds six int fields, one for each room action. Each is written with writeInt and read
         * with readInt.
         */
        public static class RoomManageItemBean implements Parcelable {

            private int setting_manage;
            private int cancel_manage;
            private int kicking;
            private int shutSpeak;
            private int close_room;
            private int stop_room;

            /**
             * Reads in the order setting_manage, cancel_manage, kicking, shutSpeak, close_room,
             * stop_room, and writeToParcel keeps the same sequence. Swapping two reads silently
             * swaps those two values.
             */
            protected RoomManageItemBean(Parcel in) {
                setting_manage = in.readInt();
                cancel_manage = in.readInt();
                kicking = in.readInt();
                shutSpeak = in.readInt();
                close_room = in.readInt();
                stop_room = in.readInt();
            }

            public static final Creator<RoomManageItemBean> CREATOR = new Creator<RoomManageItemBean>() {
                @Override
                public RoomManageItemBean createFromParcel(Parcel in) {
                    return new RoomManageItemBean(in);
                }

                @Override
                public RoomManageItemBean[] newArray(int size) {
                    return new RoomManageItemBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(setting_manage);
                dest.writeInt(cancel_manage);
                dest.writeInt(kicking);
                dest.writeInt(shutSpeak);
                dest.writeInt(close_room);
                dest.writeInt(stop_room);
            }

            public int getSetting_manage() {
                return setting_manage;
            }

            public void setSetting_manage(int setting_manage) {
                this.setting_manage = setting_manage;
            }

            public int getCancel_manage() {
                return cancel_manage;
            }

            public void setCancel_manage(int cancel_manage) {
                this.cancel_manage = cancel_manage;
            }

            public int getKicking() {
                return kicking;
            }

            public void setKicking(int kicking) {
                this.kicking = kicking;
            }

            public int getShutSpeak() {
                return shutSpeak;
            }

            public void setShutSpeak(int shutSpeak) {
                this.shutSpeak = shutSpeak;
            }

            public int getClose_room() {
                return close_room;
            }

            public void setClose_room(int close_room) {
                this.close_room = close_room;
            }

            public int getStop_room() {
                return stop_room;
            }

            public void setStop_room(int stop_room) {
                this.stop_room = stop_room;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
