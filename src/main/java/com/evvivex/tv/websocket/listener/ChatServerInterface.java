/*
 * Callbacks for chat room events, one method per kind of message. Each receives the parsed
 * ChatBean for that event.
 */
package com.evvivex.tv.websocket.listener;

import com.evvivex.tv.websocket.ChatBean;

/**
 * Every method is abstract with no default body, so an implementer must supply all of them, even
 * the events it ignores.
 */
public  interface ChatServerInterface {
    void onWebMsg(ChatBean data);

    void onChatMsg(ChatBean data);

    void onBroadCast(ChatBean data);//全局广播

    void onCloseRoom(ChatBean data);//关闭房间

    void onExit(ChatBean data);//用户退出

    void onKickRoom(ChatBean data);//踢出房间

    void onShutupMsg(ChatBean data);//禁言直播间

    void onOnlineTotal(ChatBean data);//在线人数更新

    void onLightMsg(ChatBean data); //发送的心数

    void onGiftMsg(ChatBean data);

    void onEnterMsg(ChatBean data);//进入房间的消息

    void onFollowMsg(ChatBean data);

    void onTipMsg(ChatBean data);

    void onPkMsg(ChatBean data);

    void onAskPk(ChatBean data);//PK 请求中

    void onBeginPk(ChatBean data);//PK阶段进行中

    void onEndPk(ChatBean data);

    void onPkResult(ChatBean data);

    void onAcing(ChatBean data);

    void onKicking(ChatBean data);

    void onPking(ChatBean data);

    void refreshRedPacket(ChatBean data);

    void refreshReplyLinkmic(ChatBean data);
    //发红包
    void onRedPacket(ChatBean data);

    void onComMsg(ChatBean data);
    //系统消息
    void onSystemMsg(ChatBean data);
    //PK的能量更新
    void onUpdatePkEnergy(ChatBean data);

    void onKickingMsg(ChatBean data);

    void onControlMsg(ChatBean data);

    //切换模式
    void onSwitchMode(ChatBean data);

    void onSuperClose(ChatBean data);

    void onLivePay(ChatBean data);

    void onShowGift(ChatBean data);

    void onCuckooInfo(ChatBean data);

    void onShowLight(ChatBean data);

    void inviteLinkMic(ChatBean data);

    void buildLinkMic(ChatBean data);

    void finishLinkMic(ChatBean data);

    void replyLinkMic(ChatBean data);

    void denyConnect(ChatBean data);

    /**
     * The only callback without a ChatBean argument, fired for the connection itself, not for a
     * message.
     */
    void onConnected();
}
