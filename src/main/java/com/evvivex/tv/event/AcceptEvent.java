/*
 * Wraps one ApplyConnectVoice.ApplyConnect so it can be passed on as a single object; the setter
 * can swap it later, and null is stored unchecked.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.ApplyConnectVoice;

public class AcceptEvent {

    private ApplyConnectVoice.ApplyConnect mApplyConnect;

    public AcceptEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return mApplyConnect;
    }

    public void setApplyConnect(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }
}
