package com.faceunity;

/**
 * Told which sticker was picked on a sticker list.
 */
public interface onBeautyListener {

    /**
     * @param tag the list it was picked on, e.g. "hoteffect"
     * @param url the sticker's picture
     */
    void onBeautyListener(String tag, String url);
}
