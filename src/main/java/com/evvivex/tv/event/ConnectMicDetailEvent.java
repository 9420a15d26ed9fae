/*
 * Wraps the LinkMicData nested in RefreshReplyLinkmicMsg.RefreshReplyLinkmic, not the like-named
 * type nested in ReplyLinkMicMsg, so the two are not interchangeable; the setter can replace it
 * later.
 */
package com.evvivex.tv.event;

import com.evvivex.tv.entity.response.socket.RefreshReplyLinkmicMsg;

public class ConnectMicDetailEvent {

    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    public ConnectMicDetailEvent(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        mLinkMicData = linkMicData;
    }

    public RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData getLinkMicData() {
        return mLinkMicData;
    }

    public void setLinkMicData(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        mLinkMicData = linkMicData;
    }
}
