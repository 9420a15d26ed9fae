/*
 * Holds one chat-room socket event as a mutable carrier of optional parts. The parts are a ComMsg,
 * HTML text, the sender's nick, text, id, level, VIP value and avatar, plus one nullable field per
 * message type, such as gift, enter, PK, LinkMic, red packet and kick messages. Each getter
 * returns the stored reference as is, and each setter replaces it with no check. There are no
 * copies and no required call order. Unset reference fields stay null, so any reader of a field
 * must handle null, and toString turns most of the fields into one line for logging.
 */
package com.evvivex.tv.websocket;

import android.text.SpannableStringBuilder;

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
import com.evvivex.tv.entity.response.socket.Exit;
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
import com.evvivex.tv.entity.response.socket.ReplyLinkMicMsg;
import com.evvivex.tv.entity.response.socket.ShowGift;
import com.evvivex.tv.entity.response.socket.ShowLight;
import com.evvivex.tv.entity.response.socket.ShutupMsg;
import com.evvivex.tv.entity.response.socket.SuperClose;
import com.evvivex.tv.entity.response.socket.SwitchMode;
import com.evvivex.tv.entity.response.socket.SystemMsg;
import com.evvivex.tv.entity.response.socket.TipMsg;
import com.evvivex.tv.entity.response.socket.UpdatePkEnergy;
import com.evvivex.tv.entity.response.socket.WebMsg;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance with every
 * reference field null, the int fields 0 and isH5 false. No field is tied to another, so several
 * message fields can be set on one instance at once.
 */
public class ChatBean {
    /**
     * Not printed by toString, along with msgHtml, isH5 and the seven red-packet refresh and
     * LinkMic fields declared below. Read them through their getters when debugging.
     */
    private ComMsg comMsg;
    /**
     * Kept as a plain String with no parsing or escaping here. It stays null until setMsgHtml
     * runs.
     */
    private String msgHtml;

    public ComMsg getComMsg() {
        return comMsg;
    }

    public void setComMsg(ComMsg comMsg) {
        this.comMsg = comMsg;
    }

    public String getMsgHtml() {
        return msgHtml;
    }

    public void setMsgHtml(String msgHtml) {
        this.msgHtml = msgHtml;
    }

    /**
     * Typed RefreshRedPacketMsg, though its accessors are getRedPacketMsg and setRedPacketMsg. It
     * is a different slot and type from the redMsg field of type RedMsg further down, so search by
     * type rather than by accessor name.
     */
    private RefreshRedPacketMsg mRedPacketMsg;

    public RefreshRedPacketMsg getRedPacketMsg() {
        return mRedPacketMsg;
    }

    public void setRedPacketMsg(RefreshRedPacketMsg mRedPacketMsg) {
        this.mRedPacketMsg = mRedPacketMsg;
    }

    /**
     * This field and the finish, build, reply and deny-connect fields after it each hold their own
     * message type. Setting one neither fills nor clears the others.
     */
    private RefreshReplyLinkmicMsg mRefreshReplyLinkmicMsg;

    public RefreshReplyLinkmicMsg getRefreshReplyLinkmicMsg() {
        return mRefreshReplyLinkmicMsg;
    }

    public void setRefreshReplyLinkmicMsg(RefreshReplyLinkmicMsg mRefreshReplyLinkmicMsg) {
        this.mRefreshReplyLinkmicMsg = mRefreshReplyLinkmicMsg;
    }

    private FinishLinkMicMsg mFinishLinkMicMsg;

    public FinishLinkMicMsg getFinishLinkMicMsg() {
        return mFinishLinkMicMsg;
    }

    public void setFinishLinkMicMsg(FinishLinkMicMsg mFinishLinkMicMsg) {
        this.mFinishLinkMicMsg = mFinishLinkMicMsg;
    }

    private BuildLinkMicMsg mBuildLinkMicMsg;

    public BuildLinkMicMsg getBuildLinkMicMsg() {
        return mBuildLinkMicMsg;
    }

    public void setBuildLinkMicMsg(BuildLinkMicMsg mBuildLinkMicMsg) {
        this.mBuildLinkMicMsg = mBuildLinkMicMsg;
    }

    private ReplyLinkMicMsg mReplyLinkMicMsg;

    public ReplyLinkMicMsg getReplyLinkMicMsg() {
        return mReplyLinkMicMsg;
    }

    public void setReplyLinkMicMsg(ReplyLinkMicMsg mReplyLinkMicMsg) {
        this.mReplyLinkMicMsg = mReplyLinkMicMsg;
    }

    private DenyConnectMsg mDenyConnectMsg;

    public DenyConnectMsg getDenyConnectMsg() {
        return mDenyConnectMsg;
    }

    public void setDenyConnectMsg(DenyConnectMsg mDenyConnectMsg) {
        this.mDenyConnectMsg = mDenyConnectMsg;
    }

    /**
     * Holds an InviteLinkMicMsg, although the field and accessor names say only LinkMicMsg. It is
     * not derived from the other LinkMic-related fields above.
     */
    private InviteLinkMicMsg mLinkMicMsg;

    public InviteLinkMicMsg getLinkMicMsg() {
        return mLinkMicMsg;
    }

    public void setLinkMicMsg(InviteLinkMicMsg mLinkMicMsg) {
        this.mLinkMicMsg = mLinkMicMsg;
    }

    /**
     * 用来判断是否是h5的消息
     */
    private boolean isH5 = false;

    public boolean isH5() {
        return isH5;
    }

    /**
     * Named setH5 rather than setIsH5, so under JavaBean naming the property is h5 and isH5 is its
     * reader. The explicit false start value is the same as the language default.
     */
    public void setH5(boolean h5) {
        isH5 = h5;
    }

    /**
     * A plain String with no format check. toString is the only place it is wrapped in single
     * quotes, so a null avatar prints as 'null' with the quotes.
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The PK-related fields from here through askPk are independent slots. Setting pkMsg does not
     * touch updatePkEnergy, pking, pkResult, acing, endPk, beginPk or askPk.
     */
    private PkMsg pkMsg;

    public PkMsg getPkMsg() {
        return pkMsg;
    }

    public void setPkMsg(PkMsg pkMsg) {
        this.pkMsg = pkMsg;
    }

    private UpdatePkEnergy updatePkEnergy;

    public UpdatePkEnergy getUpdatePkEnergy() {
        return updatePkEnergy;
    }

    public void setUpdatePkEnergy(UpdatePkEnergy updatePkEnergy) {
        this.updatePkEnergy = updatePkEnergy;
    }

    private Pking pking;

    public Pking getPking() {
        return pking;
    }

    public void setPking(Pking pking) {
        this.pking = pking;
    }

    private PkResult pkResult;

    public PkResult getPkResult() {
        return pkResult;
    }

    public void setPkResult(PkResult pkResult) {
        this.pkResult = pkResult;
    }

    private Acing acing;

    public Acing getAcing() {
        return acing;
    }

    public void setAcing(Acing acing) {
        this.acing = acing;
    }

    private EndPk endPk;

    public EndPk getEndPk() {
        return endPk;
    }

    public void setEndPk(EndPk endPk) {
        this.endPk = endPk;
    }

    private BeginPk beginPk;

    public BeginPk getBeginPk() {
        return beginPk;
    }

    public void setBeginPk(BeginPk beginPk) {
        this.beginPk = beginPk;
    }

    private AskPk askPk;

    public AskPk getAskPk() {
        return askPk;
    }

    public void setAskPk(AskPk askPk) {
        this.askPk = askPk;
    }

    /**
     * Three kick-related fields exist as separate types: this KickRoomBean, kicking of type
     * Kicking below, and kickingMsg of type KickingMsg. Each has its own accessors, and none is
     * copied into another.
     */
    private KickRoomBean kickRoom;

    public KickRoomBean getKickRoom() {
        return kickRoom;
    }

    public void setKickRoom(KickRoomBean kickRoom) {
        this.kickRoom = kickRoom;
    }

    /**
     * RedMsg here and RefreshRedPacketMsg in mRedPacketMsg are set independently. A bean may hold
     * either, both or neither.
     */
    private RedMsg redMsg;

    public RedMsg getRedMsg() {
        return redMsg;
    }

    public void setRedMsg(RedMsg redMsg) {
        this.redMsg = redMsg;
    }

    private Kicking kicking;

    public Kicking getKicking() {
        return kicking;
    }

    public void setKicking(Kicking kicking) {
        this.kicking = kicking;
    }

    private ControlMsg controlMsg;

    public ControlMsg getControlMsg() {
        return controlMsg;
    }

    public void setControlMsg(ControlMsg controlMsg) {
        this.controlMsg = controlMsg;
    }

    private FollowMsg followMsg;

    public FollowMsg getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(FollowMsg followMsg) {
        this.followMsg = followMsg;
    }

    /**
     * Both fields are SpannableStringBuilder, a mutable Android type, and the getters return the
     * same instance. Appending text or adding spans to a returned builder therefore changes what
     * this bean holds. In toString only their characters appear, not their spans.
     */
    private SpannableStringBuilder userNick;
    private SpannableStringBuilder sendChatMsg;
    /**
     * userId, level and isVip are ints that default to 0. No setter checks range or sign, and
     * isVip is stored as a number rather than a boolean. The accessors for level and isVip sit
     * much further down the class.
     */
    private int userId;
    private int level;
    private int isVip;

    public SpannableStringBuilder getUserNick() {
        return userNick;
    }

    public void setUserNick(SpannableStringBuilder userNick) {
        this.userNick = userNick;
    }

    public SpannableStringBuilder getSendChatMsg() {
        return sendChatMsg;
    }

    public void setSendChatMsg(SpannableStringBuilder sendChatMsg) {
        this.sendChatMsg = sendChatMsg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


    /**
     * Each field in this block is null until its own setter runs. Their getters and setters follow
     * in the same order as the declarations.
     */
    private CuckooInfo info;
    private EnterMsg enterMsg;
    private BroadCast broadCast;
    private ChatMsg chatMsg;
    private CloseRoom closeRoom;
    private KickingMsg kickingMsg;
    private OnlineTotal onlineTotal;
    private GiftMsg giftMsg;
    private Exit exit;
    private ShowLight showLight;
    private ShowGift showGift;
    private SystemMsg systemMsg;
    private LightMsg lightMsg;
    private ShutupMsg shutupMsg;
    private SuperClose superClose;
    private TipMsg tipMsg;
    private SwitchMode switchMode;
    /**
     * LivePay is held like the other message fields: no parsing happens here, and the getter
     * returns exactly the reference last passed to setLivePay, or null.
     */
    private LivePay livePay;

    public CuckooInfo getInfo() {
        return info;
    }

    /**
     * Replaces the whole CuckooInfo reference. Passing null clears it, since none of the setters
     * guards against null.
     */
    public void setInfo(CuckooInfo info) {
        this.info = info;
    }

    public EnterMsg getEnterMsg() {
        return enterMsg;
    }

    public void setEnterMsg(EnterMsg enterMsg) {
        this.enterMsg = enterMsg;
    }

    public BroadCast getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(BroadCast broadCast) {
        this.broadCast = broadCast;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public CloseRoom getCloseRoom() {
        return closeRoom;
    }

    public void setCloseRoom(CloseRoom closeRoom) {
        this.closeRoom = closeRoom;
    }

    public KickingMsg getKickingMsg() {
        return kickingMsg;
    }

    public void setKickingMsg(KickingMsg kickingMsg) {
        this.kickingMsg = kickingMsg;
    }

    public OnlineTotal getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(OnlineTotal onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public GiftMsg getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(GiftMsg giftMsg) {
        this.giftMsg = giftMsg;
    }

    public Exit getExit() {
        return exit;
    }

    public void setExit(Exit exit) {
        this.exit = exit;
    }

    public ShowLight getShowLight() {
        return showLight;
    }

    public void setShowLight(ShowLight showLight) {
        this.showLight = showLight;
    }

    public ShowGift getShowGift() {
        return showGift;
    }

    public void setShowGift(ShowGift showGift) {
        this.showGift = showGift;
    }

    public SystemMsg getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(SystemMsg systemMsg) {
        this.systemMsg = systemMsg;
    }

    public LightMsg getLightMsg() {
        return lightMsg;
    }

    public void setLightMsg(LightMsg lightMsg) {
        this.lightMsg = lightMsg;
    }

    public ShutupMsg getShutupMsg() {
        return shutupMsg;
    }

    public void setShutupMsg(ShutupMsg shutupMsg) {
        this.shutupMsg = shutupMsg;
    }

    public SuperClose getSuperClose() {
        return superClose;
    }

    public void setSuperClose(SuperClose superClose) {
        this.superClose = superClose;
    }

    public TipMsg getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(TipMsg tipMsg) {
        this.tipMsg = tipMsg;
    }

    public SwitchMode getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(SwitchMode switchMode) {
        this.switchMode = switchMode;
    }

    public LivePay getLivePay() {
        return livePay;
    }

    public void setLivePay(LivePay livePay) {
        this.livePay = livePay;
    }

    /**
     * Only reads the int stored by setLevel, with no conversion or bounds. An instance that never
     * had setLevel called reports 0.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Declared last, but toString prints it between endPk and pkMsg, so the order in the log line
     * does not follow declaration order.
     */
    private WebMsg webMsg;

    public WebMsg getWebMsg() {
        return webMsg;
    }

    public void setWebMsg(WebMsg webMsg) {
        this.webMsg = webMsg;
    }

    /**
     * Builds the line by string concatenation, so each null field prints as null instead of
     * throwing, and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        // For example, on a fresh instance where only setUserId(7) and setLevel(3) were called,
        // the result begins ChatBean{userNick=null, sendChatMsg=null, userId=7, level=3, isVip=0,
        // avatar='null', info=null. It goes on with null for each remaining listed field and ends
        // with followMsg=null}. A new field added to the class appears here only if it is also
        // appended to this chain.
        return "ChatBean{" +
                "userNick=" + userNick +
                ", sendChatMsg=" + sendChatMsg +
                ", userId=" + userId +
                ", level=" + level +
                ", isVip=" + isVip +
                ", avatar='" + avatar + '\'' +
                ", info=" + info +
                ", enterMsg=" + enterMsg +
                ", broadCast=" + broadCast +
                ", chatMsg=" + chatMsg +
                ", closeRoom=" + closeRoom +
                ", kickingMsg=" + kickingMsg +
                ", onlineTotal=" + onlineTotal +
                ", giftMsg=" + giftMsg +
                ", exit=" + exit +
                ", showLight=" + showLight +
                ", showGift=" + showGift +
                ", systemMsg=" + systemMsg +
                ", lightMsg=" + lightMsg +
                ", shutupMsg=" + shutupMsg +
                ", superClose=" + superClose +
                ", tipMsg=" + tipMsg +
                ", redMsg=" + redMsg +
                ", kickRoom=" + kickRoom +
                ", switchMode=" + switchMode +
                ", livePay=" + livePay +
                ", askPk=" + askPk +
                ", beginPk=" + beginPk +
                ", pking=" + pking +
                ", pkResult=" + pkResult +
                ", acing=" + acing +
                ", endPk=" + endPk +
                ", webMsg=" + webMsg +
                ", pkMsg=" + pkMsg +
                ", updatePkEnergy=" + updatePkEnergy +
                ", kicking=" + kicking +
                ", controlMsg=" + controlMsg +
                ", followMsg=" + followMsg +
                '}';
    }
}
