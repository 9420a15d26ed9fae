// Stand-in for MultiType-FilePicker (com.vincent.filepicker), not served: a media file picked (MediaStore row).
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseFile implements Parcelable {
    /**
     * Only name, path and bucket name are kept and parceled, while the library's file also carries
     * an id, a size, a date and a selected flag.
     */
    private String name;
    private String path;
    private String bucketName;

    public BaseFile() {
    }

    protected BaseFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        bucketName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(bucketName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
