/*
 * Pairs the upload item that ended with the outcome code given in the class comment.
 */
package com.evvivex.videoupload.event;

import com.evvivex.videoupload.uploadmodule.VideoUpload;

/**
 * An upload ended: state 1 succeeded, 2 failed.
 */
public class VideoUploadChangedEvent {

    public VideoUpload bean;
    public int state;

    public VideoUploadChangedEvent(VideoUpload bean, int state) {
        this.bean = bean;
        this.state = state;
    }
}
