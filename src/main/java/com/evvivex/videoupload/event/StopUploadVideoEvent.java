package com.evvivex.videoupload.event;

import com.evvivex.videoupload.uploadmodule.VideoUpload;

/**
 * The user paused the upload of bean.
 */
public class StopUploadVideoEvent {

    public VideoUpload bean;

    public StopUploadVideoEvent(VideoUpload bean) {
        this.bean = bean;
    }
}
