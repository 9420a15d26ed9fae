/*
 * Bean for one ranked entry that Android can pass between components as a Parcel. It holds avatar,
 * give_coin, is_follow, nickname, rank and user_id. writeToParcel writes them in declared order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardRankResponse implements Parcelable {
    private String avatar;
    private String give_coin;
    /**
     * The only int field, so it reads 0 when unset and travels through writeInt/readInt rather
     * than the string calls.
     */
    private int is_follow;
    private String nickname;
    private String rank;
    private String user_id;

    public RewardRankResponse() {
    }

    /**
     * Reads string, string, int, string, string, string. This sequence must match writeToParcel
     * step for step, because a Parcel stores no field names and one shifted read misaligns every
     * later value.
     */
    protected RewardRankResponse(Parcel in) {
        avatar = in.readString();
        give_coin = in.readString();
        is_follow = in.readInt();
        nickname = in.readString();
        rank = in.readString();
        user_id = in.readString();
    }

    /**
     * Android looks up this public static field by name when unmarshalling, so its name and type
     * must stay as they are. VideoInfo passes it to createTypedArrayList to rebuild its
     * reward_rank list.
     */
    public static final Creator<RewardRankResponse> CREATOR = new Creator<RewardRankResponse>() {
        @Override
        public RewardRankResponse createFromParcel(Parcel in) {
            return new RewardRankResponse(in);
        }

        @Override
        public RewardRankResponse[] newArray(int size) {
            return new RewardRankResponse[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(give_coin);
        dest.writeInt(is_follow);
        dest.writeString(nickname);
        dest.writeString(rank);
        dest.writeString(user_id);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGive_coin() {
        return give_coin;
    }

    public void setGive_coin(String give_coin) {
        this.give_coin = give_coin;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
