/*
 * Holds the data shown for one red packet and passes it between Android components as a
 * Parcelable. equals and hashCode look only at red_id. Two instances with the same red_id but
 * different desc, amounts or isOpen therefore count as the same element in lists and hash sets.
 * The only constructor reads from a Parcel, so instances come from CREATOR or that protected
 * constructor.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * describe： 红包弹框信息 对象不要改动 已自定义equals  分享以后 为区分两个对象的不同 将对象设置为red_id
 */

public class RedPacketInfo implements Parcelable {


    /**
     * type : 1
     * red_id : 6
     * desc : 乐园抽奖
     * share_amount : 0
     * share_result_amount : 1
     * command :
     * command_score : 0
     */

    private String type;
    private String red_id;
    private String desc;
    private int share_amount;
    private int share_result_amount;
    private String command;
    /**
     * isOpen travels through the Parcel as one byte, 1 for true and 0 for false, and plays no part
     * in equals.
     */
    private boolean isOpen;
    private int command_score;
    private int update;


    /**
     * Must read in the order writeToParcel writes: three strings, two ints, a string, the isOpen
     * byte, then two ints. Any change to one side needs the same change on the other.
     */
    protected RedPacketInfo(Parcel in) {
        type = in.readString();
        red_id = in.readString();
        desc = in.readString();
        share_amount = in.readInt();
        share_result_amount = in.readInt();
        command = in.readString();
        // Any non-zero byte reads as true.
        isOpen = in.readByte() != 0;
        command_score = in.readInt();
        update = in.readInt();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getShare_amount() {
        return share_amount;
    }

    public void setShare_amount(int share_amount) {
        this.share_amount = share_amount;
    }

    public int getShare_result_amount() {
        return share_result_amount;
    }

    public void setShare_result_amount(int share_result_amount) {
        this.share_result_amount = share_result_amount;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getCommand_score() {
        return command_score;
    }

    public void setCommand_score(int command_score) {
        this.command_score = command_score;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(red_id);
        dest.writeString(desc);
        dest.writeInt(share_amount);
        dest.writeInt(share_result_amount);
        dest.writeString(command);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeInt(command_score);
        dest.writeInt(update);
    }

    public static final Parcelable.Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel source) {
            return new RedPacketInfo(source);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    /**
     * Comparing getClass() means a subclass instance never equals a RedPacketInfo. Beyond that
     * only red_id decides: two packets with red_id "7" match even if share_amount is 0 on one and
     * 5 on the other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        RedPacketInfo that = (RedPacketInfo) obj;

        // TextUtils.equals treats two nulls as equal, so two packets that both lack a red_id are
        // equal to each other.
        return TextUtils.equals(red_id,that.red_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects share a hash; a null
        // red_id gives 0.
        return red_id != null ? red_id.hashCode() : 0;
    }
}
