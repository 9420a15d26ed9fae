/*
 * Serializable bean of five String fields: descr, share_key, thumb, title and url. A whole
 * instance can go through Java serialization without a custom format, and each value stays as
 * plain text.
 */
package com.evvivex.tv.entity.response;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so no extra handling is needed for the
 * class to serialize.
 */
public class ShareResponse implements Serializable {
    private String descr;
    private String share_key;
    private String thumb;
    private String title;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String url;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getShare_key() {
        return share_key;
    }

    public void setShare_key(String share_key) {
        this.share_key = share_key;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
