package com.evvivex.tv.listener;

/**
 * A music list asks its host to act, e.g. "closeCommon" or "closeRecommend".
 */
public interface MusicCallBack {
    void callback(String eventType);
}
