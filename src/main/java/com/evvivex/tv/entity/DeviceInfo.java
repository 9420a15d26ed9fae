/*
 * Holds two int values, notch_screen and notch_screen_height, with getters and setters, and
 * renders itself as JSON text.
 */
package com.evvivex.tv.entity;

import com.blankj.utilcode.util.GsonUtils;

public class DeviceInfo {

    private int notch_screen;
    private int notch_screen_height;

    public int getNotch_screen() {
        return notch_screen;
    }

    public void setNotch_screen(int notch_screen) {
        this.notch_screen = notch_screen;
    }

    public int getNotch_screen_height() {
        return notch_screen_height;
    }

    public void setNotch_screen_height(int notch_screen_height) {
        this.notch_screen_height = notch_screen_height;
    }

    /**
     * Serializes through the utilcode Gson wrapper, so the keys are the field names; values 1 and
     * 80 print as {"notch_screen":1,"notch_screen_height":80}.
     */
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
