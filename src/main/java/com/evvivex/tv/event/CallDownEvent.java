/*
 * Wraps one ApplyConnectVoice.ApplyConnect, the same payload type AcceptEvent carries; the setter
 * can replace it later, and null is stored unchecked.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.ApplyConnectVoice;

public class CallDownEvent {

    private ApplyConnectVoice.ApplyConnect mApplyConnect;

    public CallDownEvent(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }

    public ApplyConnectVoice.ApplyConnect getApplyConnect() {
        return mApplyConnect;
    }

    public void setApplyConnect(ApplyConnectVoice.ApplyConnect applyConnect) {
        mApplyConnect = applyConnect;
    }
}
