/*
 * Stand-in for NetEase NIM's MsgService (com.netease.nimlib:basesdk; the served SDK needs NetEase's servers
 * and Android native libraries). The stand-in keeps its conversations and messages in memory on this
 * device; with no IM server, none arrive from others.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    int getTotalUnreadCount();

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    List<RecentContact> queryRecentContactsBlock();
}
