/*
 * Stand-in for Tencent LiteAV's TXLivePlayConfig (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification). It keeps the settings; the stand-in player has no
 * stream cache or network retries to apply them to.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    boolean autoAdjustCacheTime = true;
    float cacheTime = 5;
    float maxAutoAdjustCacheTime = 5;
    float minAutoAdjustCacheTime = 1;
    int maxCacheItems;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    boolean enableAEC;
    boolean enableNearestIP = true;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxCacheItems(int items) {
        maxCacheItems = items;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }

    public void setEnableNearestIP(boolean enable) {
        enableNearestIP = enable;
    }
}
