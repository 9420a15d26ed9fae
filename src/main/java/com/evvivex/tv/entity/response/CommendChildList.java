/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so each instance goes through a Parcel as an empty object.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CommendChildList implements Parcelable {
    /**
     * CommendBean uses this to rebuild its child list from a Parcel.
     */
    public static final Creator<CommendChildList> CREATOR = new Creator<CommendChildList>() {
        @Override
        public CommendChildList createFromParcel(Parcel in) {
            return new CommendChildList(in);
        }

        @Override
        public CommendChildList[] newArray(int size) {
            return new CommendChildList[size];
        }
    };

    protected CommendChildList(Parcel in) {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
