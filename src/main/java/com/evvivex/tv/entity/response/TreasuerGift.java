/*
 * Parcelable bean holding count, icon and name, all as Strings. writeToParcel writes the three
 * values in declared order, and the protected constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TreasuerGift implements Parcelable {
    /**
     * Kept as a String, so a value like "3" must be parsed before any arithmetic.
     */
    private String count;
    private String icon;
    private String name;

    public TreasuerGift() {
    }

    /**
     * The read order count, icon, name must mirror writeToParcel. Adding a field means inserting
     * it at the same position in both.
     */
    protected TreasuerGift(Parcel in) {
        count = in.readString();
        icon = in.readString();
        name = in.readString();
    }

    public static final Creator<TreasuerGift> CREATOR = new Creator<TreasuerGift>() {
        @Override
        public TreasuerGift createFromParcel(Parcel in) {
            return new TreasuerGift(in);
        }

        @Override
        public TreasuerGift[] newArray(int size) {
            return new TreasuerGift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(count);
        dest.writeString(icon);
        dest.writeString(name);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
