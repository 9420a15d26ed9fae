package com.tencent.liteav.demo.videoediter.time;

/**
 * The time effect (none, reverse, repeat, speed) chosen in the current edit session.
 */
public class TCTimeViewInfoManager {
    public static final int NONE_EFFECT = -1;
    private static TCTimeViewInfoManager sInstance;
    private int mCurrentEffect = NONE_EFFECT;

    public static synchronized TCTimeViewInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new TCTimeViewInfoManager();
        }
        return sInstance;
    }

    private TCTimeViewInfoManager() {
    }

    public void clearEffect() {
        mCurrentEffect = NONE_EFFECT;
    }
}
