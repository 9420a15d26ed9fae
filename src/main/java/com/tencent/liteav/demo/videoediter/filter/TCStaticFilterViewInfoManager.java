package com.tencent.liteav.demo.videoediter.filter;

/**
 * The position of the filter chosen in the current edit session; 0 is "no filter".
 */
public class TCStaticFilterViewInfoManager {
    private static TCStaticFilterViewInfoManager sInstance;
    private int mCurrentPosition;

    public static synchronized TCStaticFilterViewInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new TCStaticFilterViewInfoManager();
        }
        return sInstance;
    }

    private TCStaticFilterViewInfoManager() {
    }

    public void clearCurrentPosition() {
        mCurrentPosition = 0;
    }
}
