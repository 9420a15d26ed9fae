/*
 * Event announcing a video action, named by one of the FLAG_ string constants, together with
 * whatever context that action needs. Four constructors fill different subsets of fields and leave
 * the rest at their defaults: null for references, 0 for numbers.
 */
package com.evvivex.tv.event;

import android.view.MotionEvent;
import android.view.View;

import com.evvivex.tv.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

/**
 * 视频收藏，分享等事件
 */
public class VideoInfoChange extends BaseEvent {
    //视频点赞
    public static final String FLAG_VIDEOCOMMEND = "videocommend";
    //视频评论点赞
    public static final String FLAG_COMMEND = "commend";
    //视频收藏
    public static final String FLAG_COLLECT = "collect";
    //视频分享
    public static final String FLAG_SHARE = "share";
    //视频关注
    public static final String FLAG_FOLLOW = "follow";
    //视频播放
    public static final String FLAG_LOOK = "look";
    //视频不喜欢
    public static final String FLAG_DISLIKE = "dislike";


    public String flag = "";
    public MotionEvent event;
    public VideoInfo videoInfo;
    public float x;
    public float y;
    public View v;
    public int pos = 0;//位置

    public VideoInfoChange(String flag, VideoInfo videoInfo) {
        this.flag = flag;
        this.videoInfo = videoInfo;
    }

    /**
     * Without this form or the next one, pos keeps its default of 0.
     */
    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
    }

    /**
     * Adds touch coordinates x and y; every other constructor leaves both at 0.
     */
    public VideoInfoChange(String flag, VideoInfo videoInfo, int pos, float x, float y) {
        this.flag = flag;
        this.videoInfo = videoInfo;
        this.pos = pos;
        this.x = x;
        this.y = y;
    }

    /**
     * Carries the view and raw MotionEvent instead of a VideoInfo, so videoInfo stays null and pos
     * stays 0.
     */
    public VideoInfoChange(String flag, View v, MotionEvent event) {
        this.flag = flag;
        this.v = v;
        this.event = event;
    }
}
