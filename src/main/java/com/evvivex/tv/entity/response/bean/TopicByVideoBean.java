/*
 * Combines topic text fields with an int is_collection and a list of VideoInfo entries, all
 * exposed through plain getters and setters.
 */
package com.evvivex.tv.entity.response.bean;

import com.evvivex.tv.entity.response.VideoInfo;
import java.util.List;

public class TopicByVideoBean {
    private String descr;
    private String icon;
    /**
     * An int rather than a boolean, so it reads 0 until set, and any value is stored without a
     * range check.
     */
    private int is_collection;
    private String play_total;
    private String title;
    /**
     * The list is kept by reference, so edits made through getVideo change this object's list, and
     * it is null, not empty, until set.
     */
    private List<VideoInfo> video;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getPlay_total() {
        return play_total;
    }

    public void setPlay_total(String play_total) {
        this.play_total = play_total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoInfo> getVideo() {
        return video;
    }

    public void setVideo(List<VideoInfo> video) {
        this.video = video;
    }
}
