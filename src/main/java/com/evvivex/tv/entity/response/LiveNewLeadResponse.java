/*
 * Holds one article-like item: title, author, a release time string, an H5 URL, and a list of
 * image URLs with a separate count.
 */
package com.evvivex.tv.entity.response;

import java.util.List;

public class LiveNewLeadResponse {
    private String author;
    private String h5_url;
    /**
     * imageCount is stored apart from imageList and nothing keeps them in step; a count of 3 with
     * a list of 2 is accepted as is, and the list may also be null.
     */
    private int imageCount;
    private List<String> imageList;
    private String release_time;
    private String title;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
