package com.evvivex.tv.widget.wkvideoplayer.model;

/**
 * One play address of a video: the format name shown to the user (e.g. "720P"), the stream or
 * file URL, and for an advert the page it links to.
 */
public class VideoUrl {
    private String mFormatName;
    private String mFormatUrl;
    private String mAdUrl;

    public String getFormatName() {
        return mFormatName;
    }

    public void setFormatName(String formatName) {
        mFormatName = formatName;
    }

    public String getFormatUrl() {
        return mFormatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        mFormatUrl = formatUrl;
    }

    public String getAdUrl() {
        return mAdUrl;
    }

    public void setAdUrl(String adUrl) {
        mAdUrl = adUrl;
    }
}
