/*
 * Holds the data for the second form of the live-room user popup and passes it between Android
 * components through a Parcel. The data has a user profile with level and anchor fields, a flat
 * set of permission flags, and a list of impression tags. The outer object writes user and
 * permissions with writeParcelable and the impression list with writeTypedList, and its
 * constructor reads them back in that same order. Each nested class keeps its own read and write
 * sequences in step, since the parcel holds only values in order. Its UserBean and PermissionsBean
 * are separate types from the nested classes of the same names in LiveUserPopBean.
 */
package com.evvivex.tv.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the Parcel constructor is declared. user and permissions may each be null. A null
 * impression list is written as a null marker and comes back as null, not as an empty list.
 */
public class LiveUserPopBeanV2 implements Parcelable {

    private UserBean user;
    private PermissionsBean permissions;
    private List<Impression> impression;

    protected LiveUserPopBeanV2(Parcel in) {
        user = in.readParcelable(UserBean.class.getClassLoader());
        permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
        // createTypedArrayList needs Impression.CREATOR passed in, because writeTypedList stores
        // only each element's contents and no class names.
        impression = in.createTypedArrayList(Impression.CREATOR);
    }

    public static final Creator<LiveUserPopBeanV2> CREATOR = new Creator<LiveUserPopBeanV2>() {
        @Override
        public LiveUserPopBeanV2 createFromParcel(Parcel in) {
            return new LiveUserPopBeanV2(in);
        }

        @Override
        public LiveUserPopBeanV2[] newArray(int size) {
            return new LiveUserPopBeanV2[size];
        }
    };

    /**
     * Writes user, then permissions, then the impression list, matching the constructor. The list
     * is last, so a new field must take the same place on both sides.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(user, flags);
        parcel.writeParcelable(permissions, flags);
        parcel.writeTypedList(impression);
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

    public List<Impression> getImpression() {
        return impression;
    }

    public void setImpression(List<Impression> impression) {
        this.impression = impression;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the same 18 profile values as the first popup bean, in the same order, followed by
     * four level fields. level_progress and anchor_level_progress are floats; anchor_level and
     * is_anchor are ints.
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
        private float level_progress;
        private int anchor_level;
        private float anchor_level_progress;
        private int is_anchor;

        /**
         * The first 18 reads follow the order of LiveUserPopBean.UserBean, and the four extra
         * values come after them. The two layouts share a prefix but cannot be read as each other.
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
            is_follow = in.readInt();
            vip_status = in.readString();
            is_creation = in.readString();
            verified = in.readString();
            control_status = in.readString();
            guard_status = in.readString();
            followCount = in.readString();
            fansCount = in.readString();
            sendCount = in.readString();
            // The types run float, int, float, int. Each read must use the same type as its write,
            // or the values after it shift.
            level_progress = in.readFloat();
            anchor_level = in.readInt();
            anchor_level_progress = in.readFloat();
            is_anchor = in.readInt();
        }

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

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(user_id);
            parcel.writeString(total_millet);
            parcel.writeString(sign);
            parcel.writeString(avatar);
            parcel.writeString(nickname);
            parcel.writeString(address);
            parcel.writeString(gender);
            parcel.writeString(level);
            parcel.writeString(city_name);
            parcel.writeInt(is_follow);
            parcel.writeString(vip_status);
            parcel.writeString(is_creation);
            parcel.writeString(verified);
            parcel.writeString(control_status);
            parcel.writeString(guard_status);
            parcel.writeString(followCount);
            parcel.writeString(fansCount);
            parcel.writeString(sendCount);
            parcel.writeFloat(level_progress);
            // Writes the raw field, not getAnchor_level(), so a stored 0 stays 0 through the
            // parcel. After unparceling, the getter still reports it as 1.
            parcel.writeInt(anchor_level);
            parcel.writeFloat(anchor_level_progress);
            parcel.writeInt(is_anchor);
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

        public float getLevel_progress() {
            return level_progress;
        }

        public void setLevel_progress(float level_progress) {
            this.level_progress = level_progress;
        }

        // An unset anchor level is reported as level 1
        public int getAnchor_level() {
            // For example, after setAnchor_level(0), or from a parcel that carried 0, this returns
            // 1. setAnchor_level(5) gives 5. Negative values are returned unchanged.
            if (anchor_level == 0) {
                return 1;
            }
            return anchor_level;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public void setIs_anchor(int is_anchor) {
            this.is_anchor = is_anchor;
        }

        /**
         * Stores the value as given, 0 included; only the getter maps 0 to 1.
         */
        public void setAnchor_level(int anchor_level) {
            this.anchor_level = anchor_level;
        }

        public float getAnchor_level_progress() {
            return anchor_level_progress;
        }

        public void setAnchor_level_progress(float anchor_level_progress) {
            this.anchor_level_progress = anchor_level_progress;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds ten int flags in one flat class. They cover setting_manage through stop_room, which
     * LiveUserPopBean keeps in a nested item, plus report_on, pull_black, private_letter and
     * send_private_letter.
     */
    public static class PermissionsBean implements Parcelable {

        private int report_on;
        private int setting_manage;
        private int cancel_manage;
        private int kicking;
        private int shutSpeak;
        private int close_room;
        private int stop_room;
        private int pull_black;
        private int private_letter;
        private int send_private_letter;

        /**
         * Reads the ten ints in declaration order, and writeToParcel must keep that order.
         * Reordering the fields alone changes nothing; the reads and writes must move together.
         */
        protected PermissionsBean(Parcel in) {
            report_on = in.readInt();
            setting_manage = in.readInt();
            cancel_manage = in.readInt();
            kicking = in.readInt();
            shutSpeak = in.readInt();
            close_room = in.readInt();
            stop_room = in.readInt();
            pull_black = in.readInt();
            private_letter = in.readInt();
            send_private_letter = in.readInt();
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
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(report_on);
            parcel.writeInt(setting_manage);
            parcel.writeInt(cancel_manage);
            parcel.writeInt(kicking);
            parcel.writeInt(shutSpeak);
            parcel.writeInt(close_room);
            parcel.writeInt(stop_room);
            parcel.writeInt(pull_black);
            parcel.writeInt(private_letter);
            parcel.writeInt(send_private_letter);
        }

        public int getPrivate_letter() {
            return private_letter;
        }

        public void setPrivate_letter(int private_letter) {
            this.private_letter = private_letter;
        }

        public int getReport_on() {
            return report_on;
        }

        public void setReport_on(int report_on) {
            this.report_on = report_on;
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

        public int getPull_black() {
            return pull_black;
        }

        public void setPull_black(int pull_black) {
            this.pull_black = pull_black;
        }

        public int getSend_private_letter() {
            return send_private_letter;
        }

        public void setSend_private_letter(int send_private_letter) {
            this.send_private_letter = send_private_letter;
        }

        /**
         * Returns the same static CREATOR field through a getter and adds nothing beyond it.
         */
        public static Creator<PermissionsBean> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds a name and a color as strings, as delivered. Its instances are the elements of the
     * outer impression list.
     */
    public static class Impression implements Parcelable {

        private String name;
        private String color;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * This constructor is declared after the accessors, which does not affect the parcel. Only
         * the order of reads matters, and it is name then color, matching the writes below.
         */
        protected Impression(Parcel in) {
            name = in.readString();
            color = in.readString();
        }

        public static final Creator<Impression> CREATOR = new Creator<Impression>() {
            @Override
            public Impression createFromParcel(Parcel in) {
                return new Impression(in);
            }

            @Override
            public Impression[] newArray(int size) {
                return new Impression[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer writeTypedList calls this once for each element in the list.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(name);
            parcel.writeString(color);
        }
    }
}
