/*
 * Parcelable bean for one album image record, holding create_time, id, image, thumb and user_id,
 * all Strings. writeToParcel writes the five values in declared order. CREATOR passes the Parcel
 * to the protected constructor, which reads them back in that same order.
 */
package com.evvivex.tv.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAlbumBean implements Parcelable {
    private String create_time;
    private String id;
    private String image;
    private String thumb;
    private String user_id;

    public UserAlbumBean() {
    }

    /**
     * Five readString calls mirror the five writeString calls. A Parcel carries no field names, so
     * reordering either side silently swaps values, for example image and thumb.
     */
    protected UserAlbumBean(Parcel in) {
        create_time = in.readString();
        id = in.readString();
        image = in.readString();
        thumb = in.readString();
        user_id = in.readString();
    }

    /**
     * Android finds this field by name when recreating the object; newArray supplies correctly
     * typed arrays of it.
     */
    public static final Creator<UserAlbumBean> CREATOR = new Creator<UserAlbumBean>() {
        @Override
        public UserAlbumBean createFromParcel(Parcel in) {
            return new UserAlbumBean(in);
        }

        @Override
        public UserAlbumBean[] newArray(int size) {
            return new UserAlbumBean[size];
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
        dest.writeString(create_time);
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(thumb);
        dest.writeString(user_id);
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
