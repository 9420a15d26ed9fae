package com.tencent.liteav.demo.videoediter.util;

import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;
import com.tencent.ugc.TXVideoEditer;

/**
 * Puts motion effects on the edit session's video. An effect runs from startEffect to
 * stopEffect; deleteLastEffect takes back the last finished one. The count of effects in place
 * is kept so an undo is offered only when there is something to take back.
 */
public class EffectEditer {
    private static EffectEditer sInstance;
    private int mEffectCount;
    private int mRunningType = -1;

    public static synchronized EffectEditer getInstance() {
        if (sInstance == null) {
            sInstance = new EffectEditer();
        }
        return sInstance;
    }

    private EffectEditer() {
    }

    /**
     * @param time ms into the video
     */
    public void startEffect(int type, long time) {
        TXVideoEditer editer = TCVideoEditerWrapper.getInstance().getEditer();
        if (editer == null || mRunningType != -1) {
            return;
        }
        editer.startEffect(type, time);
        mRunningType = type;
    }

    /**
     * Ends the running effect; without one nothing happens.
     */
    public void stopEffect(long time) {
        TXVideoEditer editer = TCVideoEditerWrapper.getInstance().getEditer();
        if (editer == null || mRunningType == -1) {
            return;
        }
        editer.stopEffect(mRunningType, time);
        mRunningType = -1;
        mEffectCount++;
    }

    public boolean hasEffect() {
        return mEffectCount > 0;
    }

    public void deleteLastEffect() {
        TXVideoEditer editer = TCVideoEditerWrapper.getInstance().getEditer();
        if (editer == null || mEffectCount == 0) {
            return;
        }
        editer.deleteLastEffect();
        mEffectCount--;
    }

    /**
     * Forgets the effects after the video was generated with them.
     */
    public void clear() {
        mEffectCount = 0;
        mRunningType = -1;
    }
}
