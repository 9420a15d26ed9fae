package com.evvivex.tv.listener;

/**
 * The room settings dialog reports the chosen room type and its password (or level, or price).
 */
public interface RoomTypeListener {
    void onCallBack(String type, String password);
}
