/*
 * Stand-in for NetEase NIM's RecentContact (com.netease.nimlib:basesdk; the served SDK needs NetEase's
 * servers and Android native libraries): one conversation of the recent list.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    String getContent();

    MsgAttachment getAttachment();

    int getUnreadCount();
}
