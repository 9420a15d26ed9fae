package com.evvivex.tv.entity.response;

import java.io.Serializable;

/**
 * A picture picked from the device: its uri, its position in the gallery query and whether it is
 * ticked. The setters of uri and id return the bean so a new one can be filled in one chain. The
 * photo wall hands the ticked ones back as a Serializable list.
 */
public class ImageBean implements Serializable {
    private String imageUri;
    private int id;
    private boolean isChecked;

    public String getImageUri() {
        return imageUri;
    }

    public ImageBean setImageUri(String imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    public int getID() {
        return id;
    }

    public ImageBean setID(int id) {
        this.id = id;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
