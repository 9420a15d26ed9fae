// Stand-in for textUtilsLib (com.shuyu.textutillib), not served: a topic that can be tagged as #name# (name and
// id).
package com.shuyu.textutillib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicModel implements Parcelable {
    private String topicName;
    private String topicId;

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    protected TopicModel(Parcel in) {
        topicName = in.readString();
        topicId = in.readString();
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicName);
        dest.writeString(topicId);
    }

    public static final Creator<TopicModel> CREATOR = new Creator<TopicModel>() {
        @Override
        public TopicModel createFromParcel(Parcel in) {
            return new TopicModel(in);
        }

        @Override
        public TopicModel[] newArray(int size) {
            return new TopicModel[size];
        }
    };
}
