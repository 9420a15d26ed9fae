/*
 * Event carrying like state and related counts for a list item, or instead a VideoInfo with a
 * source code. Four constructors each fill a different subset of fields, and anything a
 * constructor skips stays null for strings and 0 for ints, so receivers must know which form was
 * sent before reading fields.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class UpdateZanNumsEvent extends BaseEvent {
    public String tag;
    public String zanNums;
    public String isZan;
    public String commentNums;
    public String shareNums;
    public String playNums;
    private int pos;//在列表中的位置

    private VideoInfo videoInfo;
    private int from;


    /**
     * Parameter order is tag, isZan, zanNums, pos, so swapping the two string arguments silently
     * swaps the like flag and the count.
     */
    public UpdateZanNumsEvent(String tag, String isZan, String zanNums, int pos) {
        this.isZan = isZan;
        this.tag = tag;
        this.zanNums = zanNums;
        this.pos = pos;
    }

    /**
     * Only this form sets videoInfo and from; tag stays null and pos stays 0.
     */
    public UpdateZanNumsEvent(VideoInfo videoInfo,int from){
        this.videoInfo = videoInfo;
        this.from = from;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getFrom() {
        return from;
    }

    public UpdateZanNumsEvent(String tag, String playNums, String zanNums, String isZan, String commentNums, String shareNums, int pos) {
        this.isZan = isZan;
        this.tag = tag;
        this.zanNums = zanNums;
        this.pos = pos;
        this.commentNums = commentNums;
        this.shareNums = shareNums;
        this.playNums = playNums;
    }

    /**
     * Leaves zanNums and isZan null, so receivers must not read like data from this form.
     */
    public UpdateZanNumsEvent(String tag, String playNums, String commentNums, String shareNums, int pos) {
        this.tag = tag;
        this.playNums = playNums;
        this.commentNums = commentNums;
        this.shareNums = shareNums;
        this.pos = pos;
    }

    public String getZanNums() {
        return zanNums;
    }

    public String getIsZan() {
        return isZan;
    }

    public int getPos() {
        return pos;
    }

    public String getCommentNums() {
        return commentNums;
    }

    public String getShareNums() {
        return shareNums;
    }

    public String getPlayNums() {
        return playNums;
    }

    public String getTag() {
        return tag;
    }
}
