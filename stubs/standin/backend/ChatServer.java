/*
 * Stand-in for the app's websocket chat server (the chat_server/chat_server_port that room replies hand
 * out). Frames are JSON {mod, act, api_v, args, sign:{token, user_id}} written as hex both ways; a socket
 * joins its room by Live.create / Live.enter / Live.joinAgain, and what the room's sockets send (chat,
 * likes, gifts, follows, kicks and mutes, link-mic and PK requests and answers, closing) goes to the
 * room as the "emit" messages the app's WsChatService reads. PK phases run on a one-second clock.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static standin.backend.Backend.map;
import static standin.backend.Backend.now;

final class ChatServer extends WebSocketServer implements Backend.Chat {
    /** Seconds of the punishment phase after a PK's result. */
    static final int PUNISH_SECONDS = 60;
    /** Chat lines a room keeps for newcomers (Room.enterRoom's "message"). */
    static final int RECENT_CHAT = 20;

    private final Backend b;
    private final CountDownLatch started = new CountDownLatch(1);
    private ScheduledExecutorService clock;
    private String host = "127.0.0.1";
    /** Anchors waiting for a random PK match: user id → pk_type. */
    private final Map<String, String> matching = new java.util.LinkedHashMap<>();

    /** Who a socket is and which room it sits in. */
    static final class Conn {
        String userId = "", roomId = "";
        long paidUntil;
    }

    ChatServer(Backend b, int port) {
        super(new InetSocketAddress(port));
        this.b = b;
        setReuseAddr(true);
        b.chat = this;
    }

    void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-pk-clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    void stopNow() throws InterruptedException {
        if (clock != null) {
            clock.shutdownNow();
        }
        stop(1000);
    }

    @Override
    public void onStart() {
        b.chatPort = getPort();
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket ws, ClientHandshake handshake) {
        ws.setAttachment(new Conn());
        String h = handshake.getFieldValue("Host");
        if (h != null && !h.isEmpty()) {
            host = h.replaceAll(":\\d+$", "");
        }
    }

    @Override
    public void onClose(WebSocket ws, int code, String reason, boolean remote) {
        synchronized (b) {
            leave(ws);
        }
    }

    @Override
    public void onError(WebSocket ws, Exception e) {
        Backend.LOG.warning("chat socket: " + e);
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        JsonObject frame;
        try {
            String json = text.matches("(?s)[0-9A-Fa-f]+") && text.length() % 2 == 0 ? unhex(text) : text;
            frame = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ws, map("emit", "tipMsg", "code", 1, "msg", "消息格式错误"));
            return;
        }
        Map<String, String> args = new java.util.HashMap<>();
        if (frame.has("args") && frame.get("args").isJsonObject()) {
            frame.getAsJsonObject("args").entrySet().forEach(e -> args.put(e.getKey(),
                    e.getValue().isJsonNull() ? "" : e.getValue().getAsString()));
        }
        String token = frame.has("sign") && frame.get("sign").isJsonObject() && frame.getAsJsonObject("sign").has("token")
                ? frame.getAsJsonObject("sign").get("token").getAsString() : "";
        String act = str(frame, "mod") + "." + str(frame, "act");
        synchronized (b) {
            Conn c = ws.getAttachment();
            String uid = b.tokens.get(token);
            if (uid == null || uid.startsWith(Backend.REPLACED)) {
                send(ws, map("emit", "tipMsg", "code", uid == null ? 1000 : 1002, "msg", uid == null ? "access_token不合法" : "您的账号已在其他设备登录"));
                return;
            }
            c.userId = uid;
            try {
                handle(ws, c, act, args);
            } catch (Backend.ApiError e) {
                send(ws, map("emit", "tipMsg", "code", e.code, "msg", e.getMessage()));
            }
        }
    }

    private void handle(WebSocket ws, Conn c, String act, Map<String, String> a) {
        Backend.User me = c.userId.isEmpty() ? null : b.users.get(c.userId);
        switch (act) {
            case "Live.heart":
                return;
            case "Live.create": {
                Backend.Room room = LiveActions.liveRoom(b, a.get("room_id"));
                if (me == null || !room.anchorId.equals(me.id)) {
                    throw new Backend.ApiError(1, "这不是你的直播间");
                }
                c.roomId = room.id;
                emit(ws, "systemMsg", map("content", notice()));
                onlineTotal(room);
                return;
            }
            case "Live.enter":
            case "Live.joinAgain": {
                Backend.Room room = b.rooms.get(a.get("room_id"));
                if (room == null || !room.live) {
                    emit(ws, "close", map());
                    return;
                }
                String[] gate = LiveActions.gate(b, room, me);
                if (gate[0].matches("[245]")) {
                    emit(ws, "kickRoom", map("msg", gate[1]));
                    return;
                }
                c.roomId = room.id;
                if (me != null && !me.id.equals(room.anchorId)) {
                    room.audience.add(me.id);
                    room.everSeen.add(me.id);
                }
                if ("Live.enter".equals(act)) {
                    emit(ws, "systemMsg", map("content", notice()));
                    if (me != null && !me.id.equals(room.anchorId)) {
                        Map<String, Object> info = userInfo(me, room);
                        info.put("mount_url", me.propInUse.isEmpty() || me.props.getOrDefault(me.propInUse, 0L) < now() ? ""
                                : b.catalogueItem("props", "id", me.propInUse).get("icon").getAsString());
                        info.put("props_id", me.propInUse);
                        toRoom(room.id, "enterMsg", map("content", "进入了直播间", "type", 0, "user_info", info), null);
                    }
                }
                onlineTotal(room);
                return;
            }
            case "Live.exitRoom":
                leave(ws);
                return;
            default:
        }
        Backend.Room room = b.rooms.get(c.roomId);
        if (room == null || !room.live) {
            throw new Backend.ApiError(1, "请先进入直播间");
        }
        if (me == null) {
            throw new Backend.ApiError(1003, "请先登录");
        }
        Backend.User anchor = b.user(room.anchorId);
        boolean isAnchor = me == anchor, canManage = isAnchor || anchor.managers.contains(me.id);
        switch (act) {
            case "Live.sendMsg": {
                String content = a.getOrDefault("content", "").trim();
                if (content.isEmpty()) {
                    return;
                }
                if (room.muted.contains(me.id)) {
                    throw new Backend.ApiError(1, "你已被禁言");
                }
                if ("2".equals(a.get("type"))) {
                    b.charge(me, b.setting("barrage_price").getAsLong(), "发送弹幕");
                }
                Map<String, Object> data = map("type", "2".equals(a.get("type")) ? "2" : "1", "content", content,
                        "user_info", userInfo(me, room));
                room.recentChat.add(map("data", data));
                if (room.recentChat.size() > RECENT_CHAT) {
                    room.recentChat.remove(0);
                }
                toRoom(room.id, "chatMsg", data, null);
                return;
            }
            case "Live.sendLighting":
                room.likes++;
                if (room.lit.add(me.id)) {
                    toRoom(room.id, "lightMsg", map("content", "点亮了", "user_info", userInfo(me, room)), null);
                }
                toRoom(room.id, "showLighting", map("icon", ""), null);
                return;
            case "Live.sendGift": {
                JsonObject gift = b.catalogueItem("gifts", "id", a.getOrDefault("gift_id", ""));
                int amount = a.getOrDefault("gift_amount", "1").matches("\\d{1,4}") ? Integer.parseInt(a.get("gift_amount")) : 0;
                if (isAnchor) {
                    throw new Backend.ApiError(1, "不能给自己送礼物");
                }
                long coins = b.giveGift(me, anchor, gift, amount, room.id, "", "props".equals(a.get("type")));
                room.income += coins;
                room.contribution.merge(me.id, coins, Long::sum);
                String name = gift.get("name").getAsString();
                toRoom(room.id, "giftMsg", map("content", "送出了" + amount + "个" + name, "user_info", userInfo(me, room)), null);
                Map<String, Object> info = userInfo(me, room);
                info.put("vip_status", b.isVip(me) ? 1 : 0);
                toRoom(room.id, "showGift", map("user_info", info, "anchor_income", String.valueOf(anchor.millet),
                        "gift_info", map("id", gift.get("id").getAsString(), "name", name, "icon", gift.get("picture_url").getAsString(),
                                "type", gift.get("type").getAsString(), "show_params", map("duration", "3"))), null);
                Backend.Pk pk = b.pkOf(room.id);
                if (pk != null && now() < pk.endsAt) {
                    if (room.id.equals(pk.activeRoom)) {
                        pk.activeEnergy += coins;
                    } else {
                        pk.targetEnergy += coins;
                    }
                    toRoom(pk.activeRoom, "updatePkEnergy", pk.energy(pk.activeRoom), null);
                    toRoom(pk.targetRoom, "updatePkEnergy", pk.energy(pk.targetRoom), null);
                }
                return;
            }
            case "Live.sendFollow":
                toRoom(room.id, "followMsg", map("content", "关注了主播", "user_info", userInfo(me, room)), null);
                return;
            case "Live.sendShare":
                toRoom(room.id, "comMsg", map("content", me.s("nickname") + " 分享了直播间"), null);
                return;
            case "Live.sendKicking": {
                Backend.User target = target(a, canManage, anchor);
                room.kicked.add(target.id);
                room.audience.remove(target.id);
                toRoom(room.id, "kicking", map("user_id", target.id), null);
                toRoom(room.id, "kickingMsg", map("content", "被踢出了直播间", "user_info", userInfo(target, room)), null);
                for (WebSocket s : sockets(room.id)) {
                    if (target.id.equals(((Conn) s.getAttachment()).userId)) {
                        ((Conn) s.getAttachment()).roomId = "";
                    }
                }
                onlineTotal(room);
                return;
            }
            case "Live.sendShutup": {
                Backend.User target = target(a, canManage, anchor);
                String what = room.muted.contains(target.id) ? "被禁言了" : "被解除禁言";
                toRoom(room.id, "shutupMsg", map("content", what, "user_info", userInfo(target, room)), null);
                return;
            }
            case "Live.sendControl": {
                Backend.User target = target(a, isAnchor, anchor);
                String what = anchor.managers.contains(target.id) ? "被设为管理员" : "被取消管理员";
                toRoom(room.id, "controlMsg", map("content", what, "user_info", userInfo(target, room)), null);
                return;
            }
            case "Live.switchRoomMode": {
                if (!isAnchor) {
                    throw new Backend.ApiError(1, "只有主播可以切换房间模式");
                }
                String type = a.getOrDefault("type", "0"), val = a.getOrDefault("type_val", "");
                LiveActions.checkRoomType(type, val);
                room.type = type;
                room.typeVal = val;
                room.paid.clear();
                String content = LiveActions.gate(b, room, null)[1];
                toRoom(room.id, "switchMode", null, null, map("code", "0", "msg", "房间模式已切换",
                        "data", map("type", type, "type_val", val, "content", content)));
                return;
            }
            case "Live.payByLive":
                payByLive(ws, c, room, me);
                return;
            case "Live.change":
                toRoom(room.id, "systemMsg", map("content", "1".equals(a.get("status")) ? "主播回来了" : "主播暂时离开，马上回来"), me.id);
                return;
            case "Live.close":
                if (!isAnchor) {
                    throw new Backend.ApiError(1, "这不是你的直播间");
                }
                LiveActions.close(b, room);
                return;
            case "LinkMic.reply": {
                if (isAnchor) {
                    throw new Backend.ApiError(1, "主播不能申请连麦");
                }
                if (room.linkMics.values().stream().anyMatch(l -> me.id.equals(l.get("user_id")))) {
                    throw new Backend.ApiError(1, "已经申请过了，请等待主播回应");
                }
                room.linkMics.put(b.newId(), linkMic(me.id, "apply"));
                refreshLinkMics(room, me.s("nickname") + "申请连麦");
                send(ws, map("emit", "tipMsg", "code", 0, "msg", "连麦申请已发送"));
                return;
            }
            case "LinkMic.invite": {
                if (!isAnchor) {
                    throw new Backend.ApiError(1, "只有主播可以邀请连麦");
                }
                Backend.User target = b.user(a.getOrDefault("invite_uid", ""));
                if (!room.audience.contains(target.id)) {
                    throw new Backend.ApiError(1, "对方不在直播间");
                }
                String id = b.newId();
                room.linkMics.put(id, linkMic(target.id, "invite"));
                toUser(target.id, "invite_link_mic", map("content", "主播邀请你连麦", "link_mic_data", map("link_mic_id", id)));
                return;
            }
            case "LinkMic.allow":
            case "LinkMic.deny":
            case "LinkMic.finish": {
                String id = a.getOrDefault("link_mic_id", "");
                Map<String, String> l = room.linkMics.get(id);
                if (l == null) {
                    throw new Backend.ApiError(1, "连麦已结束");
                }
                boolean guest = me.id.equals(l.get("user_id"));
                boolean mayAnswer = "apply".equals(l.get("status")) ? isAnchor : "invite".equals(l.get("status")) && guest;
                if ("LinkMic.finish".equals(act)) {
                    if (!isAnchor && !guest) {
                        throw new Backend.ApiError(1, "无权结束连麦");
                    }
                    room.linkMics.remove(id);
                    long secs = "live".equals(l.get("status")) ? (now() - Long.parseLong(l.get("since"))) / 1000 : 0;
                    // the guest's fans gained on the mic
                    long fans = "live".equals(l.get("status")) ? Math.max(0, b.fans(b.user(l.get("user_id"))).size() - Long.parseLong(l.get("fans"))) : 0;
                    toRoom(room.id, "finish_link_mic", map("content", "连麦已结束", "link_mic_data", map("link_mic_id", id,
                            "link_mic_duration", LiveActions.duration(secs * 1000), "link_fans", String.valueOf(fans),
                            "link_audience", String.valueOf(room.audience.size()))), null);
                    refreshLinkMics(room, "");
                } else if (!mayAnswer) {
                    throw new Backend.ApiError(1, "无权处理该连麦");
                } else if ("LinkMic.deny".equals(act)) {
                    room.linkMics.remove(id);
                    toUser(guest ? anchor.id : l.get("user_id"), "deny_link_mic",
                            map("content", guest ? "对方拒绝了连麦邀请" : "主播拒绝了你的连麦申请"));
                    refreshLinkMics(room, "");
                } else {
                    l.put("status", "live");
                    l.put("since", String.valueOf(now()));
                    Backend.User u = b.user(l.get("user_id"));
                    l.put("fans", String.valueOf(b.fans(u).size()));
                    String stream = "rtmp://" + host + "/live/linkmic_" + id;
                    toRoom(room.id, "build_link_mic", null, null, map("msg", "连麦成功", "connection_id", id,
                            "data", map("link_mic_data", map("link_mic_id", id, "user_id", u.id, "avatar", u.s("avatar"),
                                    "user_push", stream, "user_pull", stream))));
                    refreshLinkMics(room, "");
                }
                return;
            }
            case "Pk.verifyPk":
                verifyPk(ws, room);
                return;
            case "RedPacket.sendRedPacket": {
                String price = a.getOrDefault("red_id", "");
                if (!price.matches("\\d{1,6}") || Long.parseLong(price) <= 0) {
                    throw new Backend.ApiError(1, "红包金额错误");
                }
                b.charge(me, Long.parseLong(price), "发红包");
                toRoom(room.id, "refresh_redPacket", map("redPacket_info", map("type", "share", "red_id", b.newId(),
                        "desc", me.s("nickname") + "的红包", "share_amount", Long.parseLong(price),
                        "share_result_amount", 0, "command", "", "isOpen", false, "command_score", 0, "update", 1)), null);
                return;
            }
            default:
        }
        if (act.startsWith("Pk.")) {
            if (!isAnchor) {
                throw new Backend.ApiError(1, "只有主播可以PK");
            }
            pk(act, a, room, me);
            return;
        }
        throw new Backend.ApiError(1, "未知的消息: " + act);
    }

    private void pk(String act, Map<String, String> a, Backend.Room room, Backend.User me) {
        switch (act) {
            case "Pk.systemMatch": {
                matching.remove(me.id);
                for (String other : new ArrayList<>(matching.keySet())) {
                    Backend.Room theirs = b.liveRoomOf(other);
                    if (theirs != null && b.pkOf(theirs.id) == null && b.pkOf(room.id) == null) {
                        matching.remove(other);
                        begin(theirs, room, a.getOrDefault("pk_type", "rand"), "", "", 300);
                        return;
                    }
                }
                matching.put(me.id, a.getOrDefault("pk_type", "rand"));
                toUser(me.id, "pkMsg", null, map("msg", "正在匹配对手…"));
                return;
            }
            case "Pk.endMatch":
                matching.remove(me.id);
                return;
            case "Pk.requestPk": {
                Backend.Room theirs = b.liveRoomOf(a.getOrDefault("target_id", ""));
                if (theirs == null || theirs == room) {
                    throw new Backend.ApiError(1, "对方不在直播");
                }
                if (b.pkOf(theirs.id) != null || b.pkOf(room.id) != null) {
                    throw new Backend.ApiError(1, "对方正在PK中");
                }
                String duration = a.getOrDefault("pk_duration", "300");
                b.pkRequests.put(me.id + ">" + theirs.anchorId, map("duration", duration, "topic", a.getOrDefault("pk_topic", ""),
                        "ac_topic", a.getOrDefault("ac_topic", ""), "type", a.getOrDefault("pk_type", "friend")));
                toUser(theirs.anchorId, "askPk", map("active_info", map("user_id", me.id, "nickname", me.s("nickname"),
                        "avatar", me.s("avatar"), "gender", me.info.get("gender"), "level", me.level, "vip_status", b.isVip(me) ? 1 : 0),
                        "target_info", map("user_id", theirs.anchorId), "pk_duration", duration,
                        "pk_topic", a.getOrDefault("pk_topic", ""), "ac_topic", a.getOrDefault("ac_topic", ""),
                        "pk_type", a.getOrDefault("pk_type", "friend")));
                return;
            }
            case "Pk.startPk":
            case "Pk.refusePk": {
                String from = a.getOrDefault("active_id", "");
                Map<String, Object> ask = b.pkRequests.remove(from + ">" + me.id);
                if (ask == null) {
                    throw new Backend.ApiError(1, "PK邀请已失效");
                }
                Backend.Room theirs = b.liveRoomOf(from);
                if ("Pk.refusePk".equals(act) || theirs == null) {
                    toUser(from, "pkMsg", null, map("msg", me.s("nickname") + "拒绝了你的PK邀请"));
                    return;
                }
                long secs = ((String) ask.get("duration")).matches("\\d{1,5}") ? Long.parseLong((String) ask.get("duration")) : 300;
                begin(theirs, room, (String) ask.get("type"), (String) ask.get("topic"), (String) ask.get("ac_topic"), secs);
                return;
            }
            case "Pk.endPk": {
                Backend.Pk pk = b.pkOf(room.id);
                if (pk == null) {
                    throw new Backend.ApiError(1, "当前没有PK");
                }
                endPk(pk);
                return;
            }
            default:
                throw new Backend.ApiError(1, "未知的消息: " + act);
        }
    }

    /** A viewer's Pk.verifyPk: the PK under way in its room, if any. */
    private void verifyPk(WebSocket ws, Backend.Room room) {
        Backend.Pk pk = b.pkOf(room.id);
        if (pk != null) {
            emit(ws, "beginPk", pk.data(b, host, room.id));
            emit(ws, "updatePkEnergy", pk.energy(room.id));
        }
    }

    private void begin(Backend.Room active, Backend.Room target, String type, String topic, String acTopic, long seconds) {
        Backend.Pk pk = new Backend.Pk();
        pk.id = b.newId();
        pk.activeRoom = active.id;
        pk.targetRoom = target.id;
        pk.type = type;
        pk.topic = topic;
        pk.acTopic = acTopic;
        pk.endsAt = now() + Math.max(10, seconds) * 1000;
        pk.punishEndsAt = pk.endsAt + PUNISH_SECONDS * 1000L;
        b.pks.put(pk.id, pk);
        for (String roomId : new String[]{active.id, target.id}) {
            toRoom(roomId, "beginPk", pk.data(b, host, roomId), null);
            toRoom(roomId, "updatePkEnergy", pk.energy(roomId), null);
        }
    }

    @Override
    public void endPk(Backend.Pk pk) {
        if (pk.over) {
            return;
        }
        pk.over = true;
        toRoom(pk.activeRoom, "endPk", map("pk_id", pk.id), null);
        toRoom(pk.targetRoom, "endPk", map("pk_id", pk.id), null);
    }

    /** Every second: the PK clocks (pking, then the result, acing, and endPk). */
    private void tick() {
        synchronized (b) {
            for (Backend.Pk pk : new ArrayList<>(b.pks.values())) {
                if (pk.over) {
                    continue;
                }
                long left = (pk.endsAt - now() + 999) / 1000;
                for (String roomId : new String[]{pk.activeRoom, pk.targetRoom}) {
                    if (left > 0) {
                        toRoom(roomId, "pking", map("time", String.valueOf(left)), null);
                    } else if (!pk.resultSent) {
                        long mine = pk.energyOf(roomId), theirs = pk.energyOf(pk.other(roomId));
                        toRoom(roomId, "pkResult", map("win_status", mine > theirs ? "1" : mine < theirs ? "0" : "-1"), null);
                    } else {
                        toRoom(roomId, "acing", map("text", "惩罚时间 ", "time",
                                String.valueOf(Math.max(0, (pk.punishEndsAt - now()) / 1000))), null);
                    }
                }
                if (left <= 0 && !pk.resultSent) {
                    pk.resultSent = true;
                } else if (now() >= pk.punishEndsAt) {
                    endPk(pk);
                }
            }
        }
    }

    /** Live.payByLive: the ticket, or one minute of a per-minute room; answered with livePay 0, 1005 or 1008. */
    private void payByLive(WebSocket ws, Conn c, Backend.Room room, Backend.User me) {
        String code = "0", msg = "";
        try {
            if (LiveActions.TICKET.equals(room.type)) {
                LiveActions.payTicket(b, room, me);
            } else if (LiveActions.PER_MINUTE.equals(room.type) && !me.id.equals(room.anchorId) && now() >= c.paidUntil) {
                long price = Long.parseLong(room.typeVal);
                b.charge(me, price, "计时直播");
                b.earn(b.user(room.anchorId), price, "计时直播收入");
                room.income += price;
                c.paidUntil = now() + 55000;
            } else if (LiveActions.VIP.equals(room.type) && !b.isVip(me)) {
                code = "1008";
                msg = "本直播间仅限VIP会员观看";
            }
        } catch (Backend.ApiError e) {
            code = String.valueOf(e.code);
            msg = e.getMessage();
        }
        send(ws, map("emit", "livePay", "code", code, "msg", msg));
    }

    /** Tells the anchor the room's link-mic counts and the applicants' avatars. */
    private void refreshLinkMics(Backend.Room room, String content) {
        List<Map<String, Object>> applicants = new ArrayList<>();
        for (Map<String, String> l : room.linkMics.values()) {
            if ("apply".equals(l.get("status"))) {
                applicants.add(map("avatar", b.user(l.get("user_id")).s("avatar")));
            }
        }
        long live = room.linkMics.values().stream().filter(l -> "live".equals(l.get("status"))).count();
        toUser(room.anchorId, "refresh_reply_linkmic", map("content", content, "link_mic_data", map("reply_total",
                applicants.size(), "active_total", room.audience.size(), "link_mic_total", live, "data", applicants)));
    }

    private Backend.User target(Map<String, String> a, boolean allowed, Backend.User anchor) {
        if (!allowed) {
            throw new Backend.ApiError(1, "没有管理权限");
        }
        Backend.User target = b.user(a.getOrDefault("target_id", ""));
        if (target == anchor) {
            throw new Backend.ApiError(1, "不能对主播操作");
        }
        return target;
    }

    private Map<String, String> linkMic(String userId, String status) {
        Map<String, String> l = new java.util.HashMap<>();
        l.put("user_id", userId);
        l.put("status", status);
        return l;
    }

    private String notice() {
        return b.setting("room_notice").getAsString();
    }

    Map<String, Object> userInfo(Backend.User u, Backend.Room room) {
        Backend.User anchor = b.user(room.anchorId);
        return map("user_id", u.id, "nice_name", u.s("nickname"), "avatar", u.s("avatar"), "level", u.level,
                "vip_status", b.isVip(u) ? 1 : 0, "control_status", anchor.managers.contains(u.id) ? 1 : 0,
                "guard_status", LiveActions.guards(b, anchor).contains(u) ? 1 : 0, "medal", "");
    }

    private void leave(WebSocket ws) {
        Conn c = ws.getAttachment();
        if (c == null || c.roomId.isEmpty()) {
            return;
        }
        Backend.Room room = b.rooms.get(c.roomId);
        c.roomId = "";
        if (room != null && !c.userId.isEmpty() && sockets(room.id).stream().noneMatch(s -> c.userId.equals(((Conn) s.getAttachment()).userId))) {
            room.audience.remove(c.userId);
            onlineTotal(room);
        }
    }

    /** The count after the audience changed; need_pull 1 has the room screens fetch the audience row again. */
    private void onlineTotal(Backend.Room room) {
        toRoom(room.id, "onlineTotal", map("total", String.valueOf(room.audience.size()), "need_pull", 1), null);
    }

    private List<WebSocket> sockets(String roomId) {
        List<WebSocket> out = new ArrayList<>();
        for (WebSocket s : getConnections()) {
            Conn c = s.getAttachment();
            if (c != null && roomId.equals(c.roomId) && s.isOpen()) {
                out.add(s);
            }
        }
        return out;
    }

    @Override
    public void toRoom(String roomId, String emit, Object data, String exceptUserId) {
        toRoom(roomId, emit, data, exceptUserId, null);
    }

    /** Sends {emit, data} (or the given whole frame) to every socket in the room. */
    private void toRoom(String roomId, String emit, Object data, String exceptUserId, Map<String, Object> whole) {
        Map<String, Object> frame = whole != null ? whole : map("data", data);
        frame.put("emit", emit);
        for (WebSocket s : sockets(roomId)) {
            if (exceptUserId == null || !exceptUserId.equals(((Conn) s.getAttachment()).userId)) {
                send(s, frame);
            }
        }
    }

    private void toUser(String userId, String emit, Object data) {
        toUser(userId, emit, data, null);
    }

    private void toUser(String userId, String emit, Object data, Map<String, Object> whole) {
        Map<String, Object> frame = whole != null ? whole : map("data", data);
        frame.put("emit", emit);
        for (WebSocket s : getConnections()) {
            Conn c = s.getAttachment();
            if (c != null && userId.equals(c.userId) && s.isOpen()) {
                send(s, frame);
            }
        }
    }

    private void emit(WebSocket ws, String emit, Object data) {
        send(ws, map("emit", emit, "data", data));
    }

    private void send(WebSocket ws, Map<String, Object> frame) {
        if (ws.isOpen()) {
            ws.send(hex(Backend.GSON.toJson(frame)));
        }
    }

    static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte x : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }

    static String unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
