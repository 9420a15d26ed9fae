/*
 * Holds one VideoInfo in a public, mutable field set by the constructor.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.VideoInfo;

public class BuyVideoByDouDouEnent {

    public VideoInfo bean;

    public BuyVideoByDouDouEnent(VideoInfo bean) {

        this.bean = bean;
    }

}
