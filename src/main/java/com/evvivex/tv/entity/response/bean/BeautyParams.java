/*
 * Carries five int settings so they can pass through an Android Parcel: smoothing, whitening and
 * rosiness progress, a filter index and the filter's mix weight, as the field comments name them.
 * The fields are public and mutable, and the Parcel layout is fixed by the constructor and
 * writeToParcel.
 */
package com.evvivex.tv.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeautyParams implements Parcelable {

    //磨皮
    public int mBeautyProgress;

    //美白
    public int mWhiteProgress;

    //红润
    public int mRuddyProgress;

    //滤镜
    public int mFilterIdx;

    //滤镜权重
    public int mFilterMixLevel;

    /**
     * Leaves every setting at 0.
     */
    public BeautyParams() {
    }


    /**
     * Reads the five ints in exactly the order writeToParcel writes them; the values carry no
     * tags, so reordering one side silently swaps settings.
     */
    protected BeautyParams(Parcel in) {
        mBeautyProgress = in.readInt();
        mWhiteProgress = in.readInt();
        mRuddyProgress = in.readInt();
        mFilterIdx = in.readInt();
        mFilterMixLevel = in.readInt();
    }

    public static final Creator<BeautyParams> CREATOR = new Creator<BeautyParams>() {
        @Override
        public BeautyParams createFromParcel(Parcel in) {
            return new BeautyParams(in);
        }

        @Override
        public BeautyParams[] newArray(int size) {
            return new BeautyParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBeautyProgress);
        dest.writeInt(mWhiteProgress);
        dest.writeInt(mRuddyProgress);
        dest.writeInt(mFilterIdx);
        dest.writeInt(mFilterMixLevel);
    }

    /**
     * Lists only the three progress values; mFilterIdx and mFilterMixLevel are not printed.
     */
    @Override
    public String toString() {
        return "BeautyParams{" +
                "mBeautyProgress=" + mBeautyProgress +
                ", mWhiteProgress=" + mWhiteProgress +
                ", mRuddyProgress=" + mRuddyProgress +
                '}';
    }
}
