/*
 * Carries an upgrade notice made of a version string, an is_incr string and a list of resource
 * strings, and passes it through a Parcel. The three fields are written in that order and read
 * back in the same order.
 */
package com.evvivex.tv.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineUpgrade implements Parcelable {

    private String version;
    private String is_incr;
    private List<String> resource;

    protected OnlineUpgrade(Parcel in) {
        version = in.readString();
        is_incr = in.readString();
        // createStringArrayList pairs with writeStringList. A null list comes back as null, not as
        // an empty list.
        resource = in.createStringArrayList();
    }

    public static final Creator<OnlineUpgrade> CREATOR = new Creator<OnlineUpgrade>() {
        @Override
        public OnlineUpgrade createFromParcel(Parcel in) {
            return new OnlineUpgrade(in);
        }

        @Override
        public OnlineUpgrade[] newArray(int size) {
            return new OnlineUpgrade[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(is_incr);
        dest.writeStringList(resource);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIs_incr() {
        return is_incr;
    }

    public void setIs_incr(String is_incr) {
        this.is_incr = is_incr;
    }

    public List<String> getResource() {
        return resource;
    }

    public void setResource(List<String> resource) {
        this.resource = resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
