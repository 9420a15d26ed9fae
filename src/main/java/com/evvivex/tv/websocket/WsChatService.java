/*
 * Connects the live-room chat WebSocket to the app in both directions. Incoming frames arrive in
 * onMessage, which reads "type" or "emit" from a JSONObject and then parses the whole text again
 * with Gson into a typed message. That message is wrapped in a ChatBean, given a styled
 * SpannableStringBuilder for chat-like kinds, and passed to the registered ChatServerInterface.
 * Outgoing actions check WebSocketUtils.chatSocket, fill a string map, and go through
 * jsonToString, which adds mod, act, api version and a token-bearing sign, then hex-encodes the
 * result. initWsManager must run first, because it supplies the Context and the WsManager.
 */
package com.evvivex.tv.websocket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.socket.Acing;
import com.evvivex.tv.entity.response.socket.AskPk;
import com.evvivex.tv.entity.response.socket.BeginPk;
import com.evvivex.tv.entity.response.socket.BroadCast;
import com.evvivex.tv.entity.response.socket.BuildLinkMicMsg;
import com.evvivex.tv.entity.response.socket.ChatMsg;
import com.evvivex.tv.entity.response.socket.CloseRoom;
import com.evvivex.tv.entity.response.socket.ComMsg;
import com.evvivex.tv.entity.response.socket.ControlMsg;
import com.evvivex.tv.entity.response.socket.CuckooInfo;
import com.evvivex.tv.entity.response.socket.DenyConnectMsg;
import com.evvivex.tv.entity.response.socket.EndPk;
import com.evvivex.tv.entity.response.socket.EnterMsg;
import com.evvivex.tv.entity.response.socket.FinishLinkMicMsg;
import com.evvivex.tv.entity.response.socket.FollowMsg;
import com.evvivex.tv.entity.response.socket.GiftMsg;
import com.evvivex.tv.entity.response.socket.InviteLinkMicMsg;
import com.evvivex.tv.entity.response.socket.KickRoomBean;
import com.evvivex.tv.entity.response.socket.Kicking;
import com.evvivex.tv.entity.response.socket.KickingMsg;
import com.evvivex.tv.entity.response.socket.LightMsg;
import com.evvivex.tv.entity.response.socket.LivePay;
import com.evvivex.tv.entity.response.socket.OnlineTotal;
import com.evvivex.tv.entity.response.socket.PkMsg;
import com.evvivex.tv.entity.response.socket.PkResult;
import com.evvivex.tv.entity.response.socket.Pking;
import com.evvivex.tv.entity.response.socket.RedMsg;
import com.evvivex.tv.entity.response.socket.RefreshRedPacketMsg;
import com.evvivex.tv.entity.response.socket.RefreshReplyLinkmicMsg;
import com.evvivex.tv.entity.response.socket.ShowGift;
import com.evvivex.tv.entity.response.socket.ShowLight;
import com.evvivex.tv.entity.response.socket.ShutupMsg;
import com.evvivex.tv.entity.response.socket.SuperClose;
import com.evvivex.tv.entity.response.socket.SwitchMode;
import com.evvivex.tv.entity.response.socket.SystemMsg;
import com.evvivex.tv.entity.response.socket.TipMsg;
import com.evvivex.tv.entity.response.socket.UpdatePkEnergy;
import com.evvivex.tv.entity.response.socket.WebMsg;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.WebSocketUtils;
import com.evvivex.tv.websocket.listener.ChatServerInterface;
import com.evvivex.tv.widget.VerticalImageSpan;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息处理
 */

public class WsChatService implements WsManager.MessageListener {

    /**
     * Set only by initWsManager; closeWebSocket and retConnectChatSocket call through it, so they
     * throw NullPointerException if called before init.
     */
    private WsManager wsManager;
    /**
     * Receiver of every parsed message. It may stay null: each branch still builds its ChatBean,
     * then skips the callback because every call is guarded by a null check.
     */
    private ChatServerInterface chatServer;
    /**
     * Context from initWsManager, used to load icon drawables, convert dp to px and read the token
     * in jsonToString; those paths need init to have run first.
     */
    private Context mContext;

    /**
     * Replaces any earlier listener, so only one receives messages at a time; passing null
     * silences all callbacks but frames are still parsed and formatted.
     */
    public void setChatServer(ChatServerInterface chatServer) {
        this.chatServer = chatServer;
    }

    /**
     * Private so the only instance is the one held by SingletonHolder.
     */
    private WsChatService() {

    }

    /**
     * The JVM initialises this holder class the first time getWsChatServiceManager reads it, so
     * the instance is created lazily and only once, even with concurrent first callers.
     */
    private static class SingletonHolder {
        private static final WsChatService instance = new WsChatService();
    }

    /**
     * Every caller gets the same object, so the listener, context and WsManager set by one screen
     * are shared with all others.
     */
    public static WsChatService getWsChatServiceManager() {
        return WsChatService.SingletonHolder.instance;
    }

    /**
     * Stores the context, fetches WsManager's instance and hands this object to its init as the
     * MessageListener, so received frames reach onMessage. Calling it again replaces the stored
     * context.
     */
    public void initWsManager(Context context) {
        mContext = context;
        wsManager = WsManager.getInstance();
        wsManager.init(this);

    }

    /**
     * Entry point for each received text frame. A frame whose type is "hi" signals the connection;
     * otherwise the emit value picks one branch, Gson re-parses the whole text into that branch's
     * class, and user id, avatar, level and VIP are copied into a ChatBean where the payload has
     * them. An emit value with no branch, or a frame with neither key, is ignored without a
     * callback.
     */
    @Override
    public void onMessage(String text) {
        try {
            // A frame that is not a JSON object throws JSONException here and falls to the catch
            // at the end, so nothing is delivered for it.
            JSONObject jsonObject = new JSONObject(text);
            // has() is checked first because getString throws when the key is absent. When a frame
            // carries both keys, a "hi" type wins and emit is not read.
            if (jsonObject.has("type") && jsonObject.getString("type").equals("hi")) {
                //已经连接到服务器
                if (chatServer != null)
                    chatServer.onConnected();
            } else if (jsonObject.has("emit")) {
                // Branches compare this exact string, so case and spelling must match the server's
                // emit value for a branch to run.
                String emit = jsonObject.getString("emit");
                if (emit.equals("systemMsg")) {
                    //系统消息
                    SystemMsg systemMsg = new Gson().fromJson(text, SystemMsg.class);
                    // System messages carry no user, so no id, avatar or level is set; onSystemMsg
                    // builds the text from content alone.
                    ChatBean bean = new ChatBean();
                    bean.setSystemMsg(systemMsg);
                    onSystemMsg(bean);
                } else if (emit.equals("chatMsg")) {
                    //聊天消息
                    ChatMsg chatMsg = new Gson().fromJson(text, ChatMsg.class);
                    ChatBean bean = new ChatBean();
                    // If the payload lacks data or user_info, these getters throw
                    // NullPointerException, which the catch below swallows, dropping the message.
                    // Level and VIP go through toInt with 1 and 0 as the second argument.
                    bean.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                    bean.setChatMsg(chatMsg);
                    bean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));
                    // Routed through onChatMsg rather than straight to the listener so the
                    // coloured line with badge icons is attached to the bean first.
                    onChatMsg(bean);
                } else if (emit.equals("enterMsg")) {
                    //用户进入
                    EnterMsg enterMsg = new Gson().fromJson(text, EnterMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getUser_id()));
                    bean.setEnterMsg(enterMsg);
                    bean.setAvatar(enterMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(enterMsg.getData().getUser_info().getVip_status(), 0));
                    // onEnterMsg adds the styled line; the identity fields set above travel in the
                    // same bean.
                    onEnterMsg(bean);
                } else if (emit.equals("giftMsg")) {
                    //礼物消息
                    GiftMsg giftMsg = new Gson().fromJson(text, GiftMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getUser_id()));
                    bean.setGiftMsg(giftMsg);
                    bean.setAvatar(giftMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getVip_status(), 0));
                    // onGiftMsg attaches the gift line before the listener sees the bean.
                    onGiftMsg(bean);
                } else if (emit.equals("cuckooInfo")) {
                    //布谷鸟消息
                    CuckooInfo info = new Gson().fromJson(text, CuckooInfo.class);
                    ChatBean bean = new ChatBean();
                    bean.setInfo(info);
                    // Kinds handled like this need no rendered text, so the bean goes straight to
                    // the listener with only the parsed message set.
                    if (chatServer != null)
                        chatServer.onCuckooInfo(bean);
                } else if (emit.equals("tipMsg")) {
                    // 提示消息
                    TipMsg tipMsg = new Gson().fromJson(text, TipMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setTipMsg(tipMsg);
                    if (chatServer != null)
                        chatServer.onTipMsg(bean);
                } else if (emit.equals("showGift")) {
                    // 显示礼物
                    ShowGift showGift = new Gson().fromJson(text, ShowGift.class);
                    ChatBean bean = new ChatBean();
                    // The gift-display bean carries the sender's identity so the listener can show
                    // who sent it.
                    bean.setUserId(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
                    bean.setAvatar(showGift.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(showGift.getData().getUser_info().getVip_status());
                    bean.setShowGift(showGift);
                    if (chatServer != null)
                        chatServer.onShowGift(bean);
                } else if (emit.equals("onlineTotal")) {
                    // 在线人数
                    OnlineTotal onlineTotal = new Gson().fromJson(text, OnlineTotal.class);
                    ChatBean bean = new ChatBean();
                    bean.setOnlineTotal(onlineTotal);
                    if (chatServer != null)
                        chatServer.onOnlineTotal(bean);
                } else if (emit.equals("close")) {
                    // 房間關閉
                    CloseRoom closeRoom = new Gson().fromJson(text, CloseRoom.class);
                    ChatBean bean = new ChatBean();
                    bean.setCloseRoom(closeRoom);
                    if (chatServer != null)
                        chatServer.onCloseRoom(bean);
                } else if (emit.equals("lightMsg")) {
                    //点亮消息
                    LightMsg lightMsg = new Gson().fromJson(text, LightMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getUser_id()));
                    bean.setLightMsg(lightMsg);
                    bean.setAvatar(lightMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(lightMsg.getData().getUser_info().getVip_status(), 0));
                    // onLightMsg appends a light icon after the content, so the listener receives
                    // text ending in an image span.
                    onLightMsg(bean);
                } else if (emit.equals("followMsg")) {
                    // 关注消息
                    FollowMsg followMsg = new Gson().fromJson(text, FollowMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getUser_id()));
                    bean.setFollowMsg(followMsg);
                    bean.setAvatar(followMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(followMsg.getData().getUser_info().getVip_status(), 0));
                    onFollowMsg(bean);
                } else if (emit.equals("showLighting")) {
                    // 显示点亮消息
                    ShowLight showLight = new Gson().fromJson(text, ShowLight.class);
                    ChatBean bean = new ChatBean();
                    bean.setShowLight(showLight);
                    if (chatServer != null)
                        chatServer.onShowLight(bean);
                } else if (emit.equals("broadCast")) {
                    // 广播
                    BroadCast broadCast = new Gson().fromJson(text, BroadCast.class);
                    ChatBean bean = new ChatBean();
                    // Only id and avatar are copied for broadcasts; level and VIP are left at
                    // ChatBean's own values.
                    bean.setUserId(StringUtils.getInsatance().toInt(broadCast.getData().getUser_info().getUser_id()));
                    bean.setAvatar(broadCast.getData().getUser_info().getAvatar());
                    bean.setBroadCast(broadCast);
                    if (chatServer != null)
                        chatServer.onBroadCast(bean);
                } else if (emit.equals("shutupMsg")) {
                    //禁言
                    ShutupMsg shutupMsg = new Gson().fromJson(text, ShutupMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getUser_id()));
                    bean.setShutupMsg(shutupMsg);
                    bean.setAvatar(shutupMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(shutupMsg.getData().getUser_info().getVip_status(), 0));
                    // onShutupMag formats with the same helper as kick messages, so both share one
                    // content colour.
                    onShutupMag(bean);
                } else if (emit.equals("kicking")) {
                    //踢出当期的房间
                    Kicking kicking = new Gson().fromJson(text, Kicking.class);
                    ChatBean bean = new ChatBean();
                    // Kicking data carries user_id directly on data, not nested under user_info as
                    // in kickingMsg.
                    bean.setUserId(StringUtils.getInsatance().toInt(kicking.getData().getUser_id()));
                    bean.setKicking(kicking);

                    if (chatServer != null)
                        chatServer.onKicking(bean);
                } else if (emit.equals("kickingMsg")) {
                    //踢出后的消息
                    KickingMsg kickingMsg = new Gson().fromJson(text, KickingMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getUser_id()));
                    bean.setKickingMsg(kickingMsg);
                    bean.setAvatar(kickingMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(kickingMsg.getData().getUser_info().getVip_status(), 0));
                    // The after-kick notice is turned into a styled line by onKickingMsg.
                    onKickingMsg(bean);
                } else if (emit.equals("controlMsg")) {
                    //获得控制权的消息
                    ControlMsg controlMsg = new Gson().fromJson(text, ControlMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setUserId(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getUser_id()));
                    bean.setControlMsg(controlMsg);
                    bean.setAvatar(controlMsg.getData().getUser_info().getAvatar());
                    bean.setLevel(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getLevel(), 1));
                    bean.setIsVip(StringUtils.getInsatance().toInt(controlMsg.getData().getUser_info().getVip_status(), 0));
                    // onControlMsg styles this with its own content colour.
                    onControlMsg(bean);
                } else if (emit.equals("superClose")) {
                    //房间关闭
                    SuperClose superClose = new Gson().fromJson(text, SuperClose.class);
                    ChatBean bean = new ChatBean();
                    bean.setSuperClose(superClose);
                    if (chatServer != null)
                        chatServer.onSuperClose(bean);
                } else if (emit.equals("redpacketData")) {
                    //红包雨
                    RedMsg redMsg = new Gson().fromJson(text, RedMsg.class);
                    ChatBean bean = new ChatBean();
                    // Red-packet data may arrive without user_info; this is the only branch that
                    // checks, leaving the user id unset in that case.
                    if (redMsg.getData().getUser_info() != null)
                        bean.setUserId(StringUtils.getInsatance().toInt(redMsg.getData().getUser_info().getUser_id()));
                    bean.setRedMsg(redMsg);
                    onRedMsg(bean);
                } else if (emit.equals("kickRoom")) {
                    //踢出直播间
                    KickRoomBean kickRoomBean = new Gson().fromJson(text, KickRoomBean.class);
                    ChatBean bean = new ChatBean();
                    bean.setKickRoom(kickRoomBean);
                    if (chatServer != null)
                        chatServer.onKickRoom(bean);
                } else if (emit.equals("switchMode")) {
                    //免费转收费
                    SwitchMode switchMode = new Gson().fromJson(text, SwitchMode.class);
                    ChatBean bean = new ChatBean();
                    bean.setSwitchMode(switchMode);
                    if (chatServer != null)
                        chatServer.onSwitchMode(bean);
                } else if (emit.equals("livePay")) {
                    //观众进入扣费房
                    LivePay livePay = new Gson().fromJson(text, LivePay.class);
                    ChatBean bean = new ChatBean();
                    bean.setLivePay(livePay);
                    if (chatServer != null)
                        chatServer.onLivePay(bean);
                } else if (emit.equals("askPk")) {
                    //发送pk
                    AskPk askPk = new Gson().fromJson(text, AskPk.class);
                    ChatBean bean = new ChatBean();
                    bean.setAskPk(askPk);
                    if (chatServer != null)
                        chatServer.onAskPk(bean);
                } else if (emit.equals("beginPk")) {
                    //建立pk
                    BeginPk beginPk = new Gson().fromJson(text, BeginPk.class);
                    ChatBean bean = new ChatBean();
                    bean.setBeginPk(beginPk);
                    if (chatServer != null)
                        chatServer.onBeginPk(bean);
                } else if (emit.equals("pking")) {
                    //建立pk状态中
                    Pking pking = new Gson().fromJson(text, Pking.class);
                    ChatBean bean = new ChatBean();
                    bean.setPking(pking);
                    if (chatServer != null)
                        chatServer.onPking(bean);
                } else if (emit.equals("pkResult")) {
                    //pk结果已经出了
                    PkResult pkResult = new Gson().fromJson(text, PkResult.class);
                    ChatBean bean = new ChatBean();
                    bean.setPkResult(pkResult);
                    if (chatServer != null)
                        chatServer.onPkResult(bean);
                } else if (emit.equals("acing")) {
                    //pk活动中
                    Acing acing = new Gson().fromJson(text, Acing.class);
                    ChatBean bean = new ChatBean();
                    bean.setAcing(acing);
                    if (chatServer != null)
                        chatServer.onAcing(bean);
                } else if (emit.equals("endPk")) {
                    //pk结束
                    EndPk endPk = new Gson().fromJson(text, EndPk.class);
                    ChatBean bean = new ChatBean();
                    bean.setEndPk(endPk);
                    if (chatServer != null)
                        chatServer.onEndPk(bean);
                } else if (emit.equals("updatePkEnergy")) {
                    //能量更新
                    UpdatePkEnergy updatePkEnergy = new Gson().fromJson(text, UpdatePkEnergy.class);
                    ChatBean bean = new ChatBean();
                    bean.setUpdatePkEnergy(updatePkEnergy);
                    if (chatServer != null)
                        chatServer.onUpdatePkEnergy(bean);
                } else if (emit.equals("pkMsg")) {
                    //当前pk信息
                    PkMsg pkMsg = new Gson().fromJson(text, PkMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setPkMsg(pkMsg);
                    if (chatServer != null)
                        chatServer.onPkMsg(bean);
                } else if (emit.equals("h5Msg")) {
                    //h5，只解析，不回调
                    WebMsg webMsg = new Gson().fromJson(text, WebMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setWebMsg(webMsg);
                    bean.setH5(true);
                } else if (TextUtils.equals(emit, "invite_link_mic")) {
                    // The link-mic branches use TextUtils.equals, which gives the same result as
                    // equals here because emit came from getString and is not null.
                    InviteLinkMicMsg invitedLinkMicMsg = new Gson().fromJson(text, InviteLinkMicMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setLinkMicMsg(invitedLinkMicMsg);
                    if (chatServer != null)
                        chatServer.inviteLinkMic(bean);
                } else if (TextUtils.equals(emit, "deny_link_mic")) {
                    DenyConnectMsg denyConnectMicMsg = new Gson().fromJson(text, DenyConnectMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setDenyConnectMsg(denyConnectMicMsg);
                    if (chatServer != null)
                        chatServer.denyConnect(bean);
                } else if (TextUtils.equals(emit, "build_link_mic")) {
                    BuildLinkMicMsg buildLinkMicMsg = new Gson().fromJson(text, BuildLinkMicMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setBuildLinkMicMsg(buildLinkMicMsg);
                    if (chatServer != null)
                        chatServer.buildLinkMic(bean);
                } else if (TextUtils.equals("finish_link_mic", emit)) {
                    FinishLinkMicMsg finishLinkMicMsg = new Gson().fromJson(text, FinishLinkMicMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setFinishLinkMicMsg(finishLinkMicMsg);
                    if (chatServer != null)
                        chatServer.finishLinkMic(bean);
                } else if (TextUtils.equals(emit, "refresh_reply_linkmic")) {
                    RefreshReplyLinkmicMsg refreshReplyMsg = new Gson().fromJson(text, RefreshReplyLinkmicMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setRefreshReplyLinkmicMsg(refreshReplyMsg);
                    if (chatServer != null)
                        chatServer.refreshReplyLinkmic(bean);
                } else if (TextUtils.equals(emit, "refresh_redPacket")) {
                    RefreshRedPacketMsg refreshRedPacket = new Gson().fromJson(text, RefreshRedPacketMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setRedPacketMsg(refreshRedPacket);
                    if (chatServer != null)
                        chatServer.refreshRedPacket(bean);
                } else if (TextUtils.equals(emit, "comMsg")) {
                    ComMsg comMsg = new Gson().fromJson(text, ComMsg.class);
                    ChatBean bean = new ChatBean();
                    bean.setComMsg(comMsg);
                    // The content string is copied into the bean's HTML field unchanged; no
                    // Spannable is built for this kind.
                    bean.setMsgHtml(comMsg.getData().getContent());
                    if (chatServer != null)
                        chatServer.onComMsg(bean);
                }
            }
        } catch (Exception e) {
            // Any failure in parsing or formatting ends here, including NumberFormatException from
            // a non-numeric level in getRank and NullPointerException from a missing field or
            // flag. The stack trace is printed and the frame is dropped without any callback.
            e.printStackTrace();
        }

    }

    /**
     * 红包雨消息
     *
     * @param bean
     */
    private void onRedMsg(ChatBean bean) {
        // Red packets get no formatted line; the bean goes on as onMessage built it.
        if (chatServer != null)
            chatServer.onRedPacket(bean);

    }

    /**
     * 获得控制权消息
     *
     * @param bean
     */
    private void onControlMsg(ChatBean bean) {
        // Control notices use the same name padding and level colouring as the other kinds; only
        // the content colour chosen in getControlMsg differs.
        SpannableStringBuilder sb = getControlMsg(bean.getControlMsg().getData().getUser_info().getNice_name(),
                bean.getControlMsg().getData().getUser_info().getLevel(),
                bean.getControlMsg().getData().getUser_info().getVip_status(),
                bean.getControlMsg().getData().getUser_info().getControl_status(),
                bean.getControlMsg().getData().getUser_info().getGuard_status(),
                bean.getControlMsg().getData().getContent());
        // Stored on the bean so the listener receives both the parsed message and the styled line.
        bean.setSendChatMsg(sb);

        if (chatServer != null)
            chatServer.onControlMsg(bean);
    }

    /**
     * 踢出后的消息
     *
     * @param bean
     */
    private void onKickingMsg(ChatBean bean) {
        // Kick notices are styled by getDealAfterByShutUp, the same helper mute notices use.
        KickingMsg msg = bean.getKickingMsg();
        SpannableStringBuilder sb = getDealAfterByShutUp(msg.getData().getUser_info().getNice_name(),
                msg.getData().getUser_info().getLevel(),
                msg.getData().getUser_info().getVip_status(),
                msg.getData().getUser_info().getControl_status(),
                msg.getData().getUser_info().getGuard_status(),
                msg.getData().getContent());
        bean.setSendChatMsg(sb);

        if (chatServer != null)
            chatServer.onKickingMsg(bean);
    }

    /**
     * 禁言
     *
     * @param bean
     */
    private void onShutupMag(ChatBean bean) {
        // All six values come from the mute payload; a null flag or level makes the helper throw,
        // which onMessage catches.
        SpannableStringBuilder sb = getDealAfterByShutUp(bean.getShutupMsg().getData().getUser_info().getNice_name(),
                bean.getShutupMsg().getData().getUser_info().getLevel(),
                bean.getShutupMsg().getData().getUser_info().getVip_status(),
                bean.getShutupMsg().getData().getUser_info().getControl_status(),
                bean.getShutupMsg().getData().getUser_info().getGuard_status(),
                bean.getShutupMsg().getData().getContent());
        bean.setSendChatMsg(sb);

        if (chatServer != null)
            chatServer.onShutupMsg(bean);
    }


    /**
     * 关注消息
     *
     * @param bean
     */
    private void onFollowMsg(ChatBean bean) {
        FollowMsg msg = bean.getFollowMsg();
        // getDealAfterByFollow gives follow notices their own content colour.
        SpannableStringBuilder sb = getDealAfterByFollow(msg.getData().getUser_info().getNice_name(),
                msg.getData().getUser_info().getLevel(),
                msg.getData().getUser_info().getVip_status(),
                msg.getData().getUser_info().getControl_status(),
                msg.getData().getUser_info().getGuard_status(),
                msg.getData().getContent());
        bean.setSendChatMsg(sb);

        if (chatServer != null)
            chatServer.onFollowMsg(bean);
    }

    /**
     * 点亮信息
     *
     * @param bean
     */
    private void onLightMsg(ChatBean bean) {
        LightMsg msg = bean.getLightMsg();

        // The same name padding as the shared helpers is inlined here because a trailing icon is
        // added after getRank returns.
        LightMsg.DataBean.UserInfoBean user_info = msg.getData().getUser_info();
        String nice_name;
        // Every branch appends the same three spaces, so the padded name length, where the content
        // colour later begins, does not depend on the VIP, control or guard flags; a null flag
        // throws NullPointerException.
        if (user_info.getVip_status().equals("1") && user_info.getControl_status().equals("1") && user_info.getGuard_status().equals("1")) {
            nice_name = msg.getData().getUser_info().getNice_name() + "   ";
        } else if ((user_info.getVip_status().equals("1") && user_info.getControl_status().equals("1"))
                || (user_info.getControl_status().equals("1") && user_info.getGuard_status().equals("1"))
                || (user_info.getVip_status().equals("1") && user_info.getGuard_status().equals("1"))) {
            nice_name = msg.getData().getUser_info().getNice_name() + "   ";
        } else if (user_info.getVip_status().equals("1") || user_info.getControl_status().equals("1") || user_info.getGuard_status().equals("1")) {
            nice_name = msg.getData().getUser_info().getNice_name() + "   ";
        } else {
            nice_name = msg.getData().getUser_info().getNice_name() + "   ";
        }
        // Two spaces follow the content: the last one is covered by the icon span below, and the
        // first leaves a gap between text and icon.
        SpannableStringBuilder sb = getRank(nice_name,
                msg.getData().getContent() + "  ",
                msg.getData().getUser_info().getLevel());
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.livelight_1);
        // Bounds are set to 15 by 15 dp, converted to pixels, before the drawable is wrapped in
        // the span.
        drawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mContext, 15), DimensUtil.getInsatance().dp2px(mContext, 15));
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        //图标替换末尾的占位字符
        sb.setSpan(imageSpan, sb.length() - 1, sb.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This colour starts right after the padded name, so it covers the content, both trailing
        // spaces and the icon's character, laid over the content colour getRank applied.
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#FABE2F"));
        sb.setSpan(color, nice_name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 14 is in dip units because of the true flag; it covers the whole line, name
        // included.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bean.setSendChatMsg(sb);
        if (chatServer != null)
            chatServer.onLightMsg(bean);
    }

    /**
     * 礼物消息
     *
     * @param bean
     */
    private void onGiftMsg(ChatBean bean) {
        GiftMsg msg = bean.getGiftMsg();
        // Gift lines reuse the three-space name padding; only their content colour differs.
        SpannableStringBuilder sb = getDealAfterByGiftMessage(msg.getData().getUser_info().getNice_name(),
                msg.getData().getUser_info().getLevel(),
                msg.getData().getUser_info().getVip_status(),
                msg.getData().getUser_info().getControl_status(),
                msg.getData().getUser_info().getGuard_status(),
                msg.getData().getContent());
        bean.setSendChatMsg(sb);

        if (chatServer != null)
            chatServer.onGiftMsg(bean);
    }

    /**
     * 进入房间消息
     *
     * @param bean
     */
    private void onEnterMsg(ChatBean bean) {
        EnterMsg msg = bean.getEnterMsg();
        // Enter lines go through the plain helper, whose content colour is white.
        SpannableStringBuilder sb = getDealAfterByMessage(msg.getData().getUser_info().getNice_name(),
                msg.getData().getUser_info().getLevel(),
                msg.getData().getUser_info().getVip_status(),
                msg.getData().getUser_info().getControl_status(),
                msg.getData().getUser_info().getGuard_status(),
                msg.getData().getContent());
        bean.setSendChatMsg(sb);
        if (chatServer != null)
            chatServer.onEnterMsg(bean);
    }

    /**
     * 聊天消息
     */
    public void onChatMsg(ChatBean bean) {
        // Only chat messages pass the medal flag, which adds a fourth possible badge; the helper
        // also places a level icon at the start of the line.
        SpannableStringBuilder sb = getDealAfterByMessageAvatar(bean.getChatMsg().getData().getUser_info().getNice_name(),
                bean.getChatMsg().getData().getUser_info().getLevel(),
                bean.getChatMsg().getData().getUser_info().getVip_status(),
                bean.getChatMsg().getData().getUser_info().getControl_status(),
                bean.getChatMsg().getData().getUser_info().getGuard_status(),
                bean.getChatMsg().getData().getContent(),
                bean.getChatMsg().getData().getUser_info().getMedal());
        bean.setSendChatMsg(sb);
        if (chatServer != null)
            chatServer.onChatMsg(bean);
    }

    /**
     * 系统消息
     */
    private void onSystemMsg(ChatBean bean) {
        // System text has no name prefix, so getDealBySystem colours the whole content with one
        // colour.
        SpannableStringBuilder sb = getDealBySystem(bean.getSystemMsg().getData().getContent());
        bean.setSendChatMsg(sb);
        if (chatServer != null)
            chatServer.onSystemMsg(bean);
    }

    /**
     * 处理消息
     *
     * @param nice_name
     * @param level
     * @param vip_status
     * @param control_status
     * @param content
     * @return
     */
    private SpannableStringBuilder getDealAfterByMessage(String nice_name, String level, String vip_status, String control_status, String guard_status, String content) {
        // All four branches append the same three spaces, so the content colour below always
        // begins at the name length plus 3, whatever the flags. A null flag throws
        // NullPointerException here.
        if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else if ((vip_status.equals("1") && control_status.equals("1"))
                || (control_status.equals("1") && guard_status.equals("1"))
                || (vip_status.equals("1") && guard_status.equals("1"))) {
            nice_name = nice_name + "   ";
        } else if (vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else {
            nice_name = nice_name + "   ";
        }

        // getRank joins name and content and colours the name by level; the span added next
        // recolours only the content part.
        SpannableStringBuilder sb = getRank(nice_name, content, level);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // Starts at the padded name's length: for the name "Ann", padded to 6 characters, it
        // covers index 6 to the end.
        sb.setSpan(color, nice_name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        // Added last over the whole line, so name and content share one 14dp size.
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Same steps as getDealAfterByMessage with a different content colour; used for control
     * notices.
     */
    private SpannableStringBuilder getControlMsg(String nice_name, String level, String vip_status, String control_status, String guard_status, String content) {
        if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else if ((vip_status.equals("1") && control_status.equals("1"))
                || (control_status.equals("1") && guard_status.equals("1"))
                || (vip_status.equals("1") && guard_status.equals("1"))) {
            nice_name = nice_name + "   ";
        } else if (vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else {
            nice_name = nice_name + "   ";
        }

        // The level colour from getRank stays on the padded name; only the content is recoloured
        // below.
        SpannableStringBuilder sb = getRank(nice_name, content, level);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#01D0C5"));
        sb.setSpan(color, nice_name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 处理聊天消息
     *
     * @param nice_name
     * @param level
     * @param vip_status
     * @param control_status
     * @param content
     * @param medal
     * @return
     */
    public SpannableStringBuilder getDealAfterByMessageAvatar(String nice_name, String level, String vip_status, String control_status, String guard_status, String content, String medal) {
        //前缀里每个占位字符对应一个图标
        if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1") && medal.equals("1")) {
            // The prefix holds one character for the level icon, one per set flag among VIP,
            // control, guard and medal, then one separating space. Four flags give an underscore
            // plus five spaces; none give "_ ". For vip=0, control=1, guard=0, medal=1, the
            // two-flag branch yields "_   ", putting level at index 0, control at 1 and medal at
            // 2. Each icon span below covers one placeholder, and " : " ends the name.
            nice_name = "_     " + nice_name + " : ";
        } else if ((control_status.equals("1") && guard_status.equals("1") && vip_status.equals("1"))
                || (control_status.equals("1") && guard_status.equals("1") && medal.equals("1"))
                || (control_status.equals("1") && vip_status.equals("1") && medal.equals("1"))
                || (guard_status.equals("1") && vip_status.equals("1") && medal.equals("1"))) {
            // Exactly three of the four flags set: underscore plus four spaces.
            nice_name = "_    " + nice_name + " : ";
        } else if ((vip_status.equals("1") && control_status.equals("1"))
                || (control_status.equals("1") && guard_status.equals("1"))
                || (vip_status.equals("1") && guard_status.equals("1"))
                || (control_status.equals("1") && medal.equals("1"))
                || (guard_status.equals("1") && medal.equals("1"))
                || (vip_status.equals("1") && medal.equals("1"))) {
            // Exactly two flags set: underscore plus three spaces.
            nice_name = "_   " + nice_name + " : ";
        } else if (vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1") || medal.equals("1")) {
            nice_name = "_  " + nice_name + " : ";
        } else {
            nice_name = "_ " + nice_name + " : ";
        }

        // nice_name now includes the prefix and " : ", so getRank's level colour covers the
        // placeholders, the name and the colon. This runs inside onMessage's try when reached from
        // onChatMsg, but a direct caller of this public method gets any NumberFormatException
        // itself.
        SpannableStringBuilder sb = getRank(nice_name, content, level);

        //等级图标
        Drawable drawable = mContext.getResources().getDrawable(LiveUtils.getLevelRes(level));
        // The level icon replaces the underscore at index 0; LiveUtils picks the drawable from the
        // level string. Its bounds run 24dp wide and from 1.5dp down to 14dp.
        drawable.setBounds(0, DimensUtil.getInsatance().dp2px(mContext, 1.5f), DimensUtil.getInsatance().dp2px(mContext, 24), DimensUtil.getInsatance().dp2px(mContext, 14));
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        sb.setSpan(imageSpan, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //vip
        if (vip_status.equals("1")) {
            // When VIP is set, its icon always takes index 1, the first placeholder after the
            // level icon.
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.ic_vip_room);
            drawable1.setBounds(DimensUtil.dp2px(mContext, 5), 0, DimensUtil.dp2px(mContext, 19), DimensUtil.dp2px(mContext, 14));
            VerticalImageSpan imageSpan1 = new VerticalImageSpan(drawable1);
            sb.setSpan(imageSpan1, 1, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //controlstatus
        if (control_status.equals("1")) {
            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.ic_field_controlled_flag);
            // Control's icon sits at index 2 when VIP is also set, and at index 1 otherwise.
            drawable2.setBounds(DimensUtil.dp2px(mContext, 5), 0, DimensUtil.dp2px(mContext, 19), DimensUtil.dp2px(mContext, 14));
            VerticalImageSpan imageSpan2 = new VerticalImageSpan(drawable2);
            if ((vip_status.equals("1") && control_status.equals("1"))) {
                sb.setSpan(imageSpan2, 2, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((vip_status.equals("1") || control_status.equals("1"))) {
                sb.setSpan(imageSpan2, 1, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //guard
        if (guard_status.equals("1")) {
            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.ic_guard);
            // Guard's icon has a wider box, 25dp on the right, and lands at 1 plus the number of
            // set flags among VIP and control: 3 when both, 2 when one, 1 when neither.
            drawable2.setBounds(DimensUtil.dp2px(mContext, 5), 0, DimensUtil.dp2px(mContext, 25), DimensUtil.dp2px(mContext, 14));
            VerticalImageSpan imageSpan2 = new VerticalImageSpan(drawable2);
            if ((vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1"))) {
                sb.setSpan(imageSpan2, 3, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((vip_status.equals("1") && control_status.equals("1"))
                    || (control_status.equals("1") && guard_status.equals("1"))
                    || (vip_status.equals("1") && guard_status.equals("1"))) {
                sb.setSpan(imageSpan2, 2, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1"))) {
                sb.setSpan(imageSpan2, 1, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //medal
        if (medal.equals("1")) {
            Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.icon_best_queen);
            // The medal icon lands after every other set badge, at 1 plus the count of set flags
            // among VIP, control and guard, so anywhere from index 1 to 4.
            drawable2.setBounds(DimensUtil.dp2px(mContext, 5), 0, DimensUtil.dp2px(mContext, 25), DimensUtil.dp2px(mContext, 14));
            VerticalImageSpan imageSpan2 = new VerticalImageSpan(drawable2);
            if ((vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1") && medal.equals("1"))) {
                sb.setSpan(imageSpan2, 4, 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((control_status.equals("1") && guard_status.equals("1") && vip_status.equals("1"))
                    || (control_status.equals("1") && guard_status.equals("1") && medal.equals("1"))
                    || (control_status.equals("1") && vip_status.equals("1") && medal.equals("1"))
                    || (guard_status.equals("1") && vip_status.equals("1") && medal.equals("1"))) {
                sb.setSpan(imageSpan2, 3, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((vip_status.equals("1") && control_status.equals("1"))
                    || (control_status.equals("1") && guard_status.equals("1"))
                    || (vip_status.equals("1") && guard_status.equals("1"))
                    || (control_status.equals("1") && medal.equals("1"))
                    || (guard_status.equals("1") && medal.equals("1"))
                    || (vip_status.equals("1") && medal.equals("1"))) {
                sb.setSpan(imageSpan2, 2, 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1") || medal.equals("1"))) {
                sb.setSpan(imageSpan2, 1, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Size is applied before the content colour here, the reverse of the other helpers; the
        // two span types style different properties, so the order does not change the result.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // The content colour starts after " : ": for the name "Ann" with no flags, "_ " plus "Ann"
        // plus " : " makes 8 characters, so the colour begins at index 8.
        sb.setSpan(color, nice_name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    /**
     * Follow notices: the same three-space padding and level colouring, with their own content
     * colour.
     */
    private SpannableStringBuilder getDealAfterByFollow(String nice_name, String level, String vip_status, String control_status, String guard_status, String content) {
        if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else if ((vip_status.equals("1") && control_status.equals("1"))
                || (control_status.equals("1") && guard_status.equals("1"))
                || (vip_status.equals("1") && guard_status.equals("1"))) {
            nice_name = nice_name + "   ";
        } else if (vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else {
            nice_name = nice_name + "   ";
        }
        SpannableStringBuilder sb = getRank(nice_name, content, level);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#9555F7"));
        sb.setSpan(color, nice_name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Shared by mute and kick notices; the same padding and level colouring as the other helpers,
     * with one content colour for both kinds.
     */
    private SpannableStringBuilder getDealAfterByShutUp(String nice_name, String level, String vip_status, String control_status, String guard_status, String content) {
        if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else if ((vip_status.equals("1") && control_status.equals("1"))
                || (control_status.equals("1") && guard_status.equals("1"))
                || (vip_status.equals("1") && guard_status.equals("1"))) {
            nice_name = nice_name + "   ";
        } else if (vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else {
            nice_name = nice_name + "   ";
        }
        SpannableStringBuilder sb = getRank(nice_name, content, level);
        ForegroundColorSpan sizeSpan = new ForegroundColorSpan(Color.parseColor("#01D0C5"));
        sb.setSpan(sizeSpan, nice_name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 处理消息
     *
     * @param nice_name
     * @param level
     * @param vip_status
     * @param control_status
     * @param content
     * @return
     */
    private SpannableStringBuilder getDealAfterByGiftMessage(String nice_name, String level, String vip_status, String control_status, String guard_status, String content) {
        // Gift notices: the same padding and level colouring, with a gift-specific content colour.
        if (vip_status.equals("1") && control_status.equals("1") && guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else if ((vip_status.equals("1") && control_status.equals("1"))
                || (control_status.equals("1") && guard_status.equals("1"))
                || (vip_status.equals("1") && guard_status.equals("1"))) {
            nice_name = nice_name + "   ";
        } else if (vip_status.equals("1") || control_status.equals("1") || guard_status.equals("1")) {
            nice_name = nice_name + "   ";
        } else {
            nice_name = nice_name + "   ";
        }
        SpannableStringBuilder sb = getRank(nice_name, content, level);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#F13F6E"));
        sb.setSpan(color, nice_name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }


    /**
     * 处理消息
     *
     * @param content
     * @return
     */
    private SpannableStringBuilder getDealBySystem(String content) {

        // No name prefix or level colouring: the system content gets one colour and a 14dp size
        // across its full length.
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#01D0C5"));
        sb.setSpan(color, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(14, true);
        sb.setSpan(textSizeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 处理排名信息
     *
     * @param nice_name
     * @param level
     * @return
     */
    private SpannableStringBuilder getRank(String nice_name, String content, String level) {
        // The whole string is coloured first so the content has a colour even when a caller adds
        // none; the name range then gets a second, level-based colour laid over the first on those
        // characters.
        SpannableStringBuilder sb = new SpannableStringBuilder(nice_name + content);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#F13F6E"));
        sb.setSpan(color, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // level must be a decimal integer string; anything else, or null, throws
        // NumberFormatException, which propagates to the caller.
        int rank = Integer.parseInt(level);
        // Bands are half-open: up to 10, 11–15, 16–20, 21–25, 26–30, then ten-wide up to 71–80.
        // Level 15 gets the second colour and 16 the third, and zero or negative levels fall in
        // the first band.
        if (rank < 11) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#eeeeee"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 11 && rank < 16) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#00DDEF"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 16 && rank < 21) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#1FACFF"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 21 && rank < 26) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#5167FF"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 26 && rank < 31) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#9925FF"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 31 && rank < 41) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#f4474a"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 41 && rank < 51) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#FFBC1E"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 51 && rank < 61) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#FF813A"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 61 && rank < 71) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#F85353"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (rank >= 71 && rank < 81) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#FA298D"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Levels above 80 reuse the 71–80 colour.
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#FA298D"));
            sb.setSpan(color1, 0, nice_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 发送聊天消息
     */

    public void sendchatMsg(String roomId, String userId, String type, String text) {
        // Nothing is sent when the socket is missing or closed; the case is logged and a
        // MessageEvent is posted on EventBus for whatever subscriber shows the error.
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            map.put("content", text);
            // Sends mod Live, act sendMsg and args room_id, type and content, with userId inside
            // the sign, all hex-encoded by jsonToString.
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendMsg", userId, map));
            TLog.error("onDataAvailable-->消息发送成功");

        }
    }

    /**
     * 邀请连麦
     */

    public void inviteConnectMic(String roomId, String inviteUid) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("invite_uid", inviteUid);
            map.put("type", "video");
            // The invited user's id, not the sender's, goes into the sign's user_id, and it is
            // also in args as invite_uid.
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "invite", inviteUid, map));
            TLog.error("连麦-->发送成功");

        }
    }

    /**
     * 邀请连麦（关于回复请求）
     */

    public void replyConnectMic(String roomId, String userId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", "video");
            // Only the room and the fixed type "video" go in args; userId goes into the sign.
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "reply", userId, map));
            TLog.error("连麦-->发送成功");

        }
    }

    /**
     * 邀请连麦（同意请求）
     */

    public void allowConnect(String userId, String roomId, String linkMicId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            // allow, deny and finish share one shape, with room_id and link_mic_id in args and
            // userId in the sign; only act differs.
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "allow", userId, map));
            TLog.error("连麦-->发送成功");

        }
    }

    /**
     * 邀请连麦（拒绝请求）
     */

    public void denyConnect(String userId, String roomId, String linkMicId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "deny", userId, map));
            TLog.error("连麦-->发送成功");

        }
    }


    /**
     * 邀请连麦（结束连麦）
     */

    public void finishConnect(String userId, String roomId, String linkMicId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            TLog.error("onDataAvailable-->消息服务器未连接");
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("link_mic_id", linkMicId);
            WebSocketUtils.chatSocket.send(jsonToString("LinkMic", "finish", userId, map));
            TLog.error("连麦-->发送成功");

        }
    }

    /**
     * 用户退出直播间
     */
    public void exitRoom(String roomId, String uid) {
        // Unlike most send methods, a closed socket here is silent: nothing is logged or posted to
        // EventBus.
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "exitRoom", uid, map));

        }
    }

    /**
     * 发红包
     */
    public void sendRedPacket(String roomId, String price) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            // The second parameter, price, is sent under the key red_id.
            map.put("red_id", price);
            map.put("room_id", roomId);
            // The sign's user_id comes from MyApplication's stored id rather than from a
            // parameter; a closed socket is silent here too.
            WebSocketUtils.chatSocket.send(jsonToString("RedPacket", "sendRedPacket", MyApplication.getInstance().getUserId_2(), map));
        }
    }

    /**
     * 切换界面
     *
     * @param roomId
     * @param uid
     * @param flow
     */
    public void change(String roomId, String uid, String flow) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // flow is sent under the key status; a closed socket is silent.
            map.put("status", flow);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "change", uid, map));
        }
    }

    /**
     * 关闭房间
     *
     * @param roomId
     * @param uid
     * @param type
     */
    public void onClose(String roomId, String uid, String type, String pkId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", type);
            // pk_id always goes into the map; see jsonToString for what happens to a null value.
            map.put("pk_id", pkId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "close", uid, map));
        }else{
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 踢出房间
     *
     * @param roomId
     * @param uid
     * @param targetId
     */
    public void sendKicking(String roomId, String uid, String targetId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // uid goes into the sign and targetId into args as target_id.
            map.put("target_id", targetId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendKicking", uid, map));
        }else{
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 禁言
     *
     * @param roomId
     * @param uid
     * @param targetId
     */
    public void sendShutup(String roomId, String uid, String targetId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            // Same shape as sendKicking, with act sendShutup.
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendShutup", uid, map));
        }else{
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 关注
     *
     * @param roomId
     * @param uid
     */
    public void sendFollow(String roomId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // Only the room id goes in args; the user is identified through the sign.
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendFollow", uid, map));
        }else{
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 分享
     *
     * @param roomId
     * @param uid
     */
    public void sendShare(String roomId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendShare", uid, map));
        }else{
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 点亮
     *
     * @param roomId
     * @param uid
     */
    public void sendLight(String roomId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // The act sent is sendLighting, which differs from this method's name.
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendLighting", uid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送礼物
     *
     * @param roomId
     * @param uid
     */
    public void sendGift(String roomId, String uid, String giftId, String giftAmount, String pkId, String type) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("gift_id", giftId);
            map.put("gift_amount", giftAmount);
            // pk_id and type are always put, even outside a PK; a null value is dropped by
            // jsonToString.
            map.put("pk_id", pkId);
            map.put("type", type);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendGift", uid, map));

        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }


    public void closeWebSocket() {
        // Requires initWsManager to have run; otherwise wsManager is null.
        wsManager.disconnect();
    }

    public void retConnectChatSocket() {
        // Requires initWsManager to have run; otherwise wsManager is null.
        wsManager.reconnect();
    }

    /**
     * 创建房间
     *
     * @param roomId
     * @param uid
     */
    public void onCreate(String roomId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // Only room_id goes in args; uid goes into the sign.
            WebSocketUtils.chatSocket.send(jsonToString("Live", "create", uid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 进入房间
     *
     * @param roomId
     * @param uid
     */
    public void onEnter(String roomId, String uid, String pkId, String fromRoom) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("pk_id", pkId);
            // fromRoom is sent under the key from.
            map.put("from", fromRoom);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "enter", uid, map));
        }else{
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 用户重新进入直播间
     *
     * @param roomId
     * @param uid
     */
    public void joinAgain(String roomId, String uid) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // Same envelope as onEnter, with only room_id in args.
            WebSocketUtils.chatSocket.send(jsonToString("Live", "joinAgain", uid, map));
        } else {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }

    }

    /**
     * 用户夺取控制权
     *
     * @param roomId
     * @param uid
     */
    public void sendControl(String roomId, String uid, String targetId) {
        if (WebSocketUtils.chatSocket != null && WebSocketUtils.chatSocket.isOpen()) {
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("target_id", targetId);
            // targetId goes in args as target_id and uid into the sign.
            WebSocketUtils.chatSocket.send(jsonToString("Live", "sendControl", uid, map));
        }else{
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        }
    }

    /**
     * 发送消息map需要转为json
     */

    private String jsonToString(String mod, String act, String uid, Map<String, String> args) {

        // jsonObject1 becomes the sign object, jsonObject2 the args object, and jsonToString the
        // outer envelope that holds both.
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        JSONObject jsonToString = new JSONObject();
        try {


            jsonToString.put("mod", mod);
            jsonToString.put("act", act);
            // Every hex-encoded request carries api_v "v2".
            jsonToString.put("api_v", "v2");
            // A null map leaves out args entirely rather than sending an empty object.
            if (args != null) {
                for (Map.Entry<String, String> entry : args.entrySet()) {
                    // Keys follow HashMap iteration order, not insertion order. JSONObject.put
                    // removes the key when the value is null, so a null argument is left out
                    // rather than sent as null.
                    jsonObject2.put(entry.getKey(), entry.getValue());
                }
                jsonToString.put("args", jsonObject2);
            }


            // The token is read at call time through mContext, so initWsManager must have run; the
            // sign pairs it with the uid the caller passed.
            jsonObject1.put("token", AppConfig.getAppConfig().getToken(mContext));
            jsonObject1.put("user_id", uid);
            //日志里不带含token的sign
            TLog.error("=========================>" + jsonToString.toString());
            jsonToString.put("sign", jsonObject1);
        } catch (JSONException e) {
            // On a JSONException the envelope keeps whatever was added before the failure, and
            // that partial object is still encoded and returned.
            e.printStackTrace();
        }
        // The whole JSON text is sent as hex digits rather than as JSON; see strTo16.
        return strTo16(jsonToString.toString());

    }

    /*
     * 字符串转换成十六进制字符串
     */
    private String strTo16(String s) {
        // Each byte becomes two uppercase hex digits, high nibble first, so the output is twice as
        // long as the byte array.
        char hexChars[] = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // getBytes uses the platform default charset, which is UTF-8 on Android, so a non-ASCII
        // character becomes several bytes and twice as many digits.
        byte[] bs = s.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xF0 before shifting drops the sign extension of negative bytes. Byte
            // -28 is int 0xFFFFFFE4; masked to 0xE0 and shifted, it gives 14, or 'E', and its low
            // nibble gives '4', so the pair is "E4". '{', 0x7B, gives "7B".
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(hexChars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(hexChars[bit]);

        }
        return sb.toString().trim();
    }


    /**
     * 免费切换成收费
     *
     * @param roomId
     * @param status
     * @param userId
     */
    public void switchRoomMode(String roomId, String status, String value, String userId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // status is sent under type and value under type_val.
            map.put("type", status);
            map.put("type_val", value);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "switchRoomMode", userId, map));

        }
    }

    /**
     * 进入收费房
     *
     * @param roomId
     * @param status
     * @param userId
     */
    public void payByLive(String roomId, String status, String userId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            // status is sent under type; the user is identified through the sign.
            map.put("type", status);
            WebSocketUtils.chatSocket.send(jsonToString("Live", "payByLive", userId, map));

        }
    }

    /**
     * 提交红包
     *
     * @param rpId
     * @param userId
     */
    public void submitRedPacket(String roomId, String rpId, String userId, String sendCredit, String totalRed, String payLoad) {
        // The request carries room_id, user_id and rp_id in args, with no api_v or sign, and is
        // sent as plain JSON text rather than hex.
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的，直接发送未编码的json
            WebSocketUtils.chatSocket.send("{" + "\"mod\": " + "\"Live\"," + "\"act\": " + "\"sendRedpacket\",\"args\": " +
                    "{" + "\"room_id\":" + "\"" + roomId + "\"," + "\"user_id\":" + "\"" + userId + "\"," + "\"rp_id\":" + "\"" + rpId + "\"" + "}}");

        }

    }

    /**
     * 抢红包
     */
    public void openRedPacket(String rpId, String userId) {
        // Same plain-JSON form as submitRedPacket, with act grabRedpacket and no room_id.
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的，直接发送未编码的json
            WebSocketUtils.chatSocket.send("{" + "\"mod\": " + "\"Live\"," + "\"act\": " + "\"grabRedpacket\",\"args\": " +
                    "{" + "\"user_id\":" + "\"" + userId + "\"," + "\"rp_id\":" + "\"" + rpId + "\"" + "}}");

        }

    }

    //PK相关消息

    /**
     * 自动匹配pk
     *
     * @param roomId
     * @param pkType
     */
    public void systemMatch(String roomId, String pkType) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("pk_type", pkType);

            // PK requests put roomId where other requests put a user id, so it ends up as user_id
            // inside the sign.
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "systemMatch", roomId, map));

        }
    }

    /**
     * 取消匹配
     *
     * @param roomId
     * @param targetId
     */
    public void endMatch(String roomId, String targetId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            // targetId is the only argument; roomId again goes into the sign.
            map.put("target_id", targetId);

            WebSocketUtils.chatSocket.send(jsonToString("Pk", "endMatch", roomId, map));

        }
    }

    /**
     * 邀请PK
     *
     * @param roomId
     * @param targetId
     * @param pkDuration
     * @param pkTopic
     * @param acTopic
     */
    public void requestPk(String roomId, String targetId, String pkDuration, String pkTopic, String acTopic, String pkType) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("target_id", targetId);
            map.put("pk_duration", pkDuration);
            map.put("pk_topic", pkTopic);
            map.put("ac_topic", acTopic);
            map.put("pk_type", pkType);

            // All five PK settings go in args; roomId goes into the sign.
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "requestPk", roomId, map));

        }
    }

    /**
     * 主持人确认pk
     *
     * @param pkId
     * @param roomId
     */
    public void verifyPk(String pkId, String roomId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pkId);
            // The PK id is the only argument; roomId goes into the sign.
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "verifyPk", roomId, map));

        }
    }

    /**
     * 返回true 连接上了
     *
     * @return true false
     */
    public boolean isOpen() {
        // Uses the same socket test every send method runs before writing, so a true result means
        // a send would be attempted.
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 开始pk
     *
     * @param roomId
     * @param pkId
     * @param target_id
     * @param pkType
     */
    public void startPk(String roomId, String pkId, String target_id, String pkType) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("target_id", target_id);
            // pkId is sent under active_id, the key refusePk also uses.
            map.put("active_id", pkId);
            map.put("pk_type", pkType);

            WebSocketUtils.chatSocket.send(jsonToString("Pk", "startPk", roomId, map));

        }
    }

    /**
     * pk拒绝
     */

    public void refusePk(String roomId, String activeId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("active_id", activeId);

            // Only active_id is sent, with roomId in the sign.
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "refusePk", roomId, map));

        }
    }

    /**
     * 结束pk
     */
    public void endPk(String userId, String pkId) {
        if (WebSocketUtils.chatSocket == null || !WebSocketUtils.chatSocket.isOpen()) {
            EventBus.getDefault().post(new MessageEvent("unkown", "消息服务器未连接"));
        } else {
            //连接着的
            Map<String, String> map = new HashMap<>();
            map.put("pk_id", pkId);

            // endPk puts userId into the sign, unlike the other PK methods, which pass roomId.
            WebSocketUtils.chatSocket.send(jsonToString("Pk", "endPk", userId, map));

        }
    }
}
