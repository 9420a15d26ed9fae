/*
 * Stand-in for AMap's AMapLocationClientOption (com.amap.api:location; the served SDK needs AMap's servers).
 * Only the one-shot flag and the interval change what the stand-in client does.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving
    }

    AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    boolean onceLocation;
    boolean needAddress = true;
    boolean mockEnable;
    long interval = 2000;
    boolean wifiActiveScan = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        mockEnable = enable;
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }

    public void setWifiActiveScan(boolean scan) {
        wifiActiveScan = scan;
    }
}
