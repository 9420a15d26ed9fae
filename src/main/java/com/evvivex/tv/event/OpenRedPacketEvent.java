/*
 * Wraps one RedPacketInfo so it can be passed on as a single object; the setter can replace it
 * later, and null is stored unchecked.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.RedPacketInfo;

public class OpenRedPacketEvent {

    private RedPacketInfo mRedPacketInfo;

    public OpenRedPacketEvent(RedPacketInfo redPacketInfo) {
        mRedPacketInfo = redPacketInfo;
    }

    public RedPacketInfo getRedPacketInfo() {
        return mRedPacketInfo;
    }

    public void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        mRedPacketInfo = redPacketInfo;
    }
}
