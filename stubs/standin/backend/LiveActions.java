/*
 * Stand-in for the app's backend: live rooms (make, the entry gates, enter, close, income), room
 * lists, managers, guards, kicks and mutes, link-mic lists, impressions, PK options, live gifts and
 * the backpack.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static standin.backend.Backend.each;
import static standin.backend.Backend.map;
import static standin.backend.Backend.newestFirst;
import static standin.backend.Backend.now;

final class LiveActions {
    /** Room types as ReadyStartLiveActivity sends them. */
    static final String PUBLIC = "0", PASSWORD = "1", TICKET = "2", PER_MINUTE = "3", VIP = "4", LEVEL = "5";

    private LiveActions() {
    }

    static void register(Backend b) {
        b.on("Room.liveChannel", r -> b.catalogue("live_channels"));
        b.on("Room.makeRoom", r -> {
            Backend.User me = r.me();
            if (me.phone.isEmpty()) {
                throw new Backend.ApiError(1004, "开播前请先绑定手机号");
            }
            String type = r.s("type").isEmpty() ? PUBLIC : r.s("type"), val = r.s("type_val");
            checkRoomType(type, val);
            String channel = r.s("room_channel");
            if (!channel.isEmpty()) {
                b.catalogueItem("live_channels", "id", channel);
            }
            Backend.Room old = b.liveRoomOf(me.id);
            if (old != null) {
                close(b, old);
            }
            Backend.Room room = new Backend.Room();
            room.id = b.newId();
            room.anchorId = me.id;
            room.title = r.s("title").isEmpty() ? me.s("nickname") + "的直播间" : r.s("title");
            room.cover = r.s("cover_url").isEmpty() ? me.s("avatar") : r.s("cover_url");
            room.channel = channel;
            room.type = type;
            room.typeVal = val;
            room.stream = "room_" + room.id;
            room.start = now();
            room.lat = r.d("lat", 0);
            room.lng = r.d("lng", 0);
            r.keepPlace(me);
            // A movie room (film_id from the catalogue): its film starts once the film's ads have played.
            if (!r.s("film_id").isEmpty()) {
                room.film = r.s("film_id");
                room.filmStart = room.start + b.catalogueItem("films", "id", room.film).get("ad_seconds").getAsLong() * 1000;
            }
            b.rooms.put(room.id, room);
            r.msg = "开播成功";
            Map<String, Object> out = roomReply(b, room, me, r);
            out.put("pk_conf", b.catalogue("pk_conf"));
            return out;
        });
        b.on("Room.verifyRoom", r -> {
            Backend.Room room = liveRoom(b, r.need("room_id", "房间"));
            Backend.User me = r.user;
            String[] gate = gate(b, room, me);
            return map("type", gate[0], "tips", gate[1], "mode", room.film.isEmpty() ? "1" : "2");
        });
        b.on("Room.livepaa", r -> {
            Backend.User me = r.me();
            Backend.Room room = liveRoom(b, r.need("room_id", "房间"));
            if (!TICKET.equals(room.type)) {
                throw new Backend.ApiError(1, "该直播间不需要门票");
            }
            payTicket(b, room, me);
            r.msg = "支付成功";
            return null;
        });
        b.on("Room.enterRoom", r -> {
            Backend.Room room = liveRoom(b, r.need("room_id", "房间"));
            Backend.User me = r.user;
            String[] gate = gate(b, room, me);
            switch (gate[0]) {
                case "1":
                    if (!room.typeVal.equals(r.s("password"))) {
                        throw new Backend.ApiError(1, "密码错误");
                    }
                    break;
                case "2":
                    throw new Backend.ApiError(1005, gate[1]);
                case "4":
                case "5":
                    throw new Backend.ApiError(1, gate[1]);
                default:
            }
            if (me != null) {
                room.everSeen.add(me.id);
            }
            Map<String, Object> out = roomReply(b, room, me, r);
            out.put("user", map("act_balance", String.valueOf(me == null ? 0 : b.balance(me)),
                    "vip_expire_str", me != null && b.isVip(me) ? Backend.date(me.vipExpire) : ""));
            out.put("film", room.film.isEmpty() ? null : film(b, room, r.base));
            out.put("message", new ArrayList<>(room.recentChat));
            return out;
        });
        b.on("Room.closeRoom", r -> {
            Backend.Room room = ownRoom(b, r);
            close(b, room);
            r.msg = "直播已结束";
            return new ArrayList<>();
        });
        b.on("Room.liveIncome", r -> {
            Backend.Room room = ownRoom(b, r);
            Backend.User me = r.me();
            long end = room.live ? now() : room.end;
            return map("user_id", me.id, "nickname", me.s("nickname"), "avatar", me.s("avatar"),
                    "duration", duration(end - room.start), "live_like", String.valueOf(room.likes),
                    "new_fans", String.valueOf(room.newFans.size()), "profit", String.valueOf(room.income),
                    "total_audience", String.valueOf(room.everSeen.size()));
        });
        b.on("Room.clientLiveIncome", r -> {
            Backend.Room room = room(b, r.need("room_id", "房间"));
            Backend.User a = b.user(room.anchorId);
            List<Object> others = b.rooms.values().stream().filter(x -> x.live && x != room).limit(4)
                    .map(x -> map("cover_url", x.cover, "jump", b.roomJump(x))).collect(Collectors.toList());
            String[] at = b.placeAt(room.lat, room.lng);
            return map("user_id", a.id, "nickname", a.s("nickname"), "avatar", a.s("avatar"), "province", at[0],
                    "city", at[1], "is_follow", r.user != null && r.user.follows.contains(a.id) ? 1 : 0,
                    "recommendLive", map("item", others));
        });
        b.on("Room.getLiveAppendInfo", r -> {
            Backend.Room room = room(b, r.need("room_id", "房间"));
            boolean follows = r.user != null && (r.user.follows.contains(room.anchorId) || r.user.id.equals(room.anchorId));
            return map("follow_remind", follows ? "" : "喜欢主播就关注一下吧");
        });
        b.on("Room.joinAgainAck", r -> {
            Backend.Room room = room(b, r.need("room_id", "房间"));
            return map("status", room.live && room.anchorId.equals(r.me().id) ? 1 : 0);
        });
        b.on("Room.ackLive", r -> {
            Backend.Room room = ownRoom(b, r);
            room.ack = "1".equals(r.s("ack"));
            return map("status", room.live ? 1 : 0);
        });

        b.on("Room.liveUserPop", r -> {
            Backend.Room room = room(b, r.need("room_id", "房间"));
            Backend.User u = b.user(r.need("user_id", "用户"));
            Backend.User me = r.user;
            Backend.User anchor = b.user(room.anchorId);
            boolean self = me != null && me == u, isAnchor = me != null && me == anchor;
            boolean canManage = isAnchor || me != null && anchor.managers.contains(me.id);
            boolean targetIsAnchor = u == anchor;
            Map<String, Object> user = b.userFull(u);
            user.remove("phone");
            user.put("is_follow", me != null && me.follows.contains(u.id) ? 1 : 0);
            user.put("control_status", anchor.managers.contains(u.id) ? 1 : 0);
            user.put("guard_status", guards(b, anchor).contains(u) ? 1 : 0);
            user.put("followCount", String.valueOf(u.follows.size()));
            user.put("fansCount", String.valueOf(b.fans(u).size()));
            user.put("sendCount", String.valueOf(b.gifts.stream().filter(g -> u.id.equals(g.get("from")))
                    .mapToLong(g -> (long) g.get("coins")).sum()));
            user.put("total_millet", String.valueOf(u.millet));
            user.put("address", u.s("city_name"));
            user.put("level_progress", b.levelOf(u.spent) % 1);
            user.put("anchor_level_progress", b.levelOf(u.millet) % 1);
            Map<String, Object> perms = map("report_on", self ? 0 : 1,
                    "setting_manage", isAnchor && !self && !anchor.managers.contains(u.id) ? 1 : 0,
                    "cancel_manage", isAnchor && !self && anchor.managers.contains(u.id) ? 1 : 0,
                    "kicking", canManage && !self && !targetIsAnchor ? 1 : 0,
                    "shutSpeak", canManage && !self && !targetIsAnchor ? 1 : 0,
                    "close_room", 0, "stop_room", 0, "pull_black", self ? 0 : 1,
                    "private_letter", self ? 0 : 1, "send_private_letter", self ? 0 : 1);
            return map("user", user, "permissions", perms, "impression", impressionsOf(b, u).stream()
                    .filter(i -> (int) i.get("anchor_select") > 0).map(i -> map("name", i.get("name"), "color", i.get("color")))
                    .collect(Collectors.toList()));
        });
        b.on("Room.kicking", r -> {
            Backend.Room room = liveRoom(b, r.need("room_id", "房间"));
            Backend.User target = manageable(b, r, room);
            room.kicked.add(target.id);
            room.audience.remove(target.id);
            r.msg = "已踢出直播间";
            return map("status", 1);
        });
        b.on("Room.shutSpeak", r -> {
            Backend.Room room = liveRoom(b, r.need("room_id", "房间"));
            Backend.User target = manageable(b, r, room);
            boolean muted = room.muted.add(target.id) || !room.muted.remove(target.id);
            r.msg = muted ? "已禁言" : "已解除禁言";
            return map("status", muted ? 1 : 0);
        });
        b.on("Room.manageSwitch", r -> {
            Backend.User me = r.me();
            if (!r.s("anchor_id").isEmpty() && !r.s("anchor_id").equals(me.id)) {
                throw new Backend.ApiError(1, "只有主播可以设置管理员");
            }
            Backend.User target = b.user(r.need("user_id", "用户"));
            if (target == me) {
                throw new Backend.ApiError(1, "不能设置自己为管理员");
            }
            boolean manager = me.managers.add(target.id) || !me.managers.remove(target.id);
            r.msg = manager ? "已设为管理员" : "已取消管理员";
            return map("status", manager ? 1 : 0);
        });
        b.on("Room.manageList", r -> each(newestFirst(each(r.me().managers, b::user)), u -> b.userBrief(u, r.user)));
        b.on("Room.guardList", r -> {
            Backend.User anchor = r.s("user_id").isEmpty() ? r.me() : b.user(r.s("user_id"));
            return each(guards(b, anchor), u -> b.userBrief(u, r.user));
        });
        b.on("Room.onlineAudience", r -> each(room(b, r.need("room_id", "房间")).audience, id -> {
            Backend.User u = b.user(id);
            return map("user_id", id, "avatar", u.s("avatar"), "level", u.level);
        }));
        b.on("Room.getLinkReplyList", r -> linkMics(b, r, "apply"));
        b.on("Room.getLinkMicList", r -> linkMics(b, r, "live"));
        b.on("Room.getLiveActiveUser", r -> {
            Backend.Room room = room(b, r.need("room_id", "房间"));
            return r.page(room.audience.stream().filter(id -> !id.equals(room.anchorId)).map(id -> {
                Map<String, Object> m = b.userBrief(b.user(id), r.user);
                m.put("invite_connect", room.linkMics.values().stream().anyMatch(l -> id.equals(l.get("user_id"))) ? 1 : 0);
                return m;
            }).collect(Collectors.toList()));
        });
        b.on("Room.impression", r -> impressionsOf(b, b.user(r.need("user_id", "主播"))).stream().map(i -> {
            Map<String, Object> m = new java.util.LinkedHashMap<>(i);
            Set<String> mine = r.user == null ? null : b.impressions.getOrDefault(r.s("user_id"), new java.util.HashMap<>()).get(r.user.id);
            m.put("user_select", mine != null && mine.contains((String) i.get("id")) ? 1 : 0);
            return m;
        }).collect(Collectors.toList()));
        b.on("Room.saveImpression", r -> {
            Backend.User me = r.me();
            Backend.User anchor = b.user(r.need("user_id", "主播"));
            if (anchor == me) {
                throw new Backend.ApiError(1, "不能给自己贴印象");
            }
            Set<String> mine = new java.util.HashSet<>();
            for (String id : r.s("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    b.catalogueItem("impressions", "id", id.trim());
                    mine.add(id.trim());
                }
            }
            if (mine.size() > 3) {
                throw new Backend.ApiError(1, "最多选择3个印象");
            }
            b.impressions.computeIfAbsent(anchor.id, k -> new java.util.HashMap<>()).put(me.id, mine);
            r.msg = "保存成功";
            return null;
        });

        b.on("Room.getHotLiveList", r -> {
            List<Backend.Room> hot = live(b);
            hot.sort(Comparator.comparing((Backend.Room x) -> -x.audience.size()).thenComparing(x -> -x.income));
            return map("hotList", each(r.page(hot), x -> b.roomCard(x, r.user)), "recommendOne", new ArrayList<>(),
                    "recommendTwo", new ArrayList<>());
        });
        // nearest the viewer's last place first (rooms without one last); newest first while the viewer has none
        b.on("Room.newLiveList", r -> {
            List<Backend.Room> near = newestFirst(live(b));
            Backend.User me = r.user;
            if (me != null && (me.lat != 0 || me.lng != 0)) {
                near.sort(Comparator.comparingDouble(x -> x.lat == 0 && x.lng == 0 ? Double.MAX_VALUE : Backend.km(me.lat, me.lng, x.lat, x.lng)));
            }
            return each(r.page(near), x -> b.roomCard(x, me));
        });
        b.on("Room.liveList", r -> each(r.page(newestFirst(live(b)).stream()
                .filter(x -> r.s("nav_type").equals(x.channel)).collect(Collectors.toList())), x -> b.roomCard(x, r.user)));
        b.on("Room.filmLiveList", r -> new ArrayList<>());
        b.on("Room.pkLiveList", r -> each(r.page(b.pks.values().stream().filter(p -> !p.over).collect(Collectors.toList())), p -> {
            Backend.Room a = b.rooms.get(p.activeRoom), t = b.rooms.get(p.targetRoom);
            return map("active_info", map("nickname", b.user(a.anchorId).s("nickname"), "cover_url", a.cover, "jump", b.roomJump(a)),
                    "target_info", map("nickname", b.user(t.anchorId).s("nickname"), "cover_url", t.cover, "jump", b.roomJump(t)),
                    "energy", p.share());
        }));
        b.on("Room.getNavTree", r -> b.catalogue("nav_tree"));
        // the banners of the catalogue, each showing the shipped placeholder image and opening its link
        b.on("Slider.getSliderArt", r -> map("ad", map("contents", each(Backend.list(b.catalogue.getAsJsonArray("banners")),
                e -> map("image", map("common", AccountActions.waterMarker(r)), "url", e.get("url").getAsString()))), "articleList",
                each(Backend.list(b.catalogue.getAsJsonArray("articles")), e -> map("title", e.get("title").getAsString(),
                        "subtitle", e.get("author").getAsString(), "image", ""))));
        b.on("Article.getArticleList", r -> r.page(each(Backend.list(b.catalogue.getAsJsonArray("articles")), e -> {
            Map<String, Object> a = Backend.obj(e);
            a.put("h5_url", r.base + "h5/article?id=" + a.get("id"));
            a.put("imageList", new ArrayList<>());
            a.put("imageCount", 0);
            return a;
        })));
        b.on("FilmTrailer.getNotice", r -> map("notice", ""));
        b.on("FilmTrailer.getTimeLine", r -> new ArrayList<>());
        b.on("Pk.defaultPkOption", r -> b.catalogue("pk_options"));
        b.on("Pk.friendsList", r -> {
            Backend.User me = r.me();
            return each(live(b).stream().filter(x -> me.follows.contains(x.anchorId) && !x.anchorId.equals(me.id))
                    .collect(Collectors.toList()), x -> b.roomCard(x, me));
        });

        b.on("Gift.getLiveGift", r -> each(Backend.list(b.catalogue.getAsJsonArray("gifts")), e -> giftView(e, 0)));
        b.on("Props.getUserPackage", r -> r.me().backpack.entrySet().stream().filter(e -> e.getValue() > 0)
                .map(e -> giftView(b.catalogueItem("gifts", "id", e.getKey()), e.getValue())).collect(Collectors.toList()));
        b.on("Gift.getGiftResources", r -> each(giftPacks(b), f -> map("id", f.getName().replaceAll("\\D", ""),
                "file", r.base + "files/" + f.getName(), "size", String.valueOf(f.length()))));
        // The catalogue's gift version with all the packs to download; none (null) when the app has that version.
        b.on("Gift.onlineUpgrade", r -> {
            String version = b.catalogue.get("gift_version").getAsString();
            return map("version", version, "is_incr", 0, "resource", version.equals(r.s("version")) ? null
                    : each(giftPacks(b), f -> r.base + "files/" + f.getName()));
        });
        b.on("RedPacket.wordMenu", r -> b.catalogue("red_packet_menus"));
        b.on("RedPacket.wordList", r -> r.page(Backend.list(b.catalogue.getAsJsonArray("red_packet_words")).stream()
                .filter(e -> e.get("menu_id").getAsString().equals(r.s("menu_id")))
                .map(e -> Backend.obj(e)).collect(Collectors.toList())));
    }

    /** The animation packs: one for each gift whose zip (gift_ID.zip) is in the files folder. */
    static List<java.io.File> giftPacks(Backend b) {
        return Backend.list(b.catalogue.getAsJsonArray("gifts")).stream()
                .map(g -> new java.io.File(StandInServer.uploadDir(), "gift_" + g.get("id").getAsString() + ".zip"))
                .filter(java.io.File::isFile).collect(Collectors.toList());
    }

    /** A room's link-mics in one state (apply: the applications; live: the guests on the mic). */
    static List<Map<String, Object>> linkMics(Backend b, Backend.Req r, String status) {
        Backend.Room room = room(b, r.need("room_id", "房间"));
        return r.page(room.linkMics.entrySet().stream().filter(e -> status.equals(e.getValue().get("status")))
                .map(e -> {
                    Map<String, Object> m = b.userBrief(b.user(e.getValue().get("user_id")), r.user);
                    m.put("link_mic_id", e.getKey());
                    return m;
                }).collect(Collectors.toList()));
    }

    static void checkRoomType(String type, String val) {
        switch (type) {
            case PUBLIC:
            case VIP:
                return;
            case PASSWORD:
                if (!val.matches("\\d{6}")) {
                    throw new Backend.ApiError(1, "请设置6位数字密码");
                }
                return;
            case TICKET:
            case PER_MINUTE:
            case LEVEL:
                if (!val.matches("\\d{1,7}") || Long.parseLong(val) <= 0) {
                    throw new Backend.ApiError(1, LEVEL.equals(type) ? "请设置进入等级" : "请设置收费金额");
                }
                return;
            default:
                throw new Backend.ApiError(1, "未知的房间类型");
        }
    }

    /**
     * The entry gate of a room for a user, as Room.verifyRoom answers it: {type, tips} where type 1 asks
     * for the password, 2 for a ticket, 3 confirms a per-minute charge, 4 and 5 refuse (VIP, level,
     * kicked), 0 lets in. The anchor always gets in.
     */
    static String[] gate(Backend b, Backend.Room room, Backend.User me) {
        if (me != null && me.id.equals(room.anchorId)) {
            return new String[]{"0", ""};
        }
        if (me != null && room.kicked.contains(me.id)) {
            return new String[]{"4", "你已被踢出该直播间"};
        }
        switch (room.type) {
            case PASSWORD:
                return new String[]{"1", "请输入房间密码"};
            case TICKET:
                return me != null && room.paid.contains(me.id) ? new String[]{"0", ""}
                        : new String[]{"2", "本直播间需要支付" + room.typeVal + b.coinName() + "门票才能观看"};
            case PER_MINUTE:
                return new String[]{"3", "本直播间按分钟收费，每分钟" + room.typeVal + b.coinName()};
            case VIP:
                return me != null && b.isVip(me) ? new String[]{"0", ""} : new String[]{"4", "本直播间仅限VIP会员观看"};
            case LEVEL:
                return me != null && me.level >= Long.parseLong(room.typeVal) ? new String[]{"0", ""}
                        : new String[]{"5", "等级达到" + room.typeVal + "级才能进入本直播间"};
            default:
                return new String[]{"0", ""};
        }
    }

    static void payTicket(Backend b, Backend.Room room, Backend.User me) {
        if (room.paid.contains(me.id) || me.id.equals(room.anchorId)) {
            return;
        }
        long price = Long.parseLong(room.typeVal);
        b.charge(me, price, "直播间门票");
        b.earn(b.user(room.anchorId), price, "门票收入");
        room.income += price;
        room.paid.add(me.id);
    }

    static Map<String, Object> roomReply(Backend b, Backend.Room room, Backend.User viewer, Backend.Req r) {
        String host = r.base.replaceAll("^https?://([^/:]+).*$", "$1");
        Backend.User a = b.user(room.anchorId);
        Map<String, Object> info = map("room_id", room.id, "type", room.type, "type_val", room.typeVal,
                "room_channel", room.channel.isEmpty() ? 0 : Integer.parseInt(room.channel), "title", room.title,
                "cover_url", room.cover, "stream", room.stream, "chat_server", "ws://" + host,
                "chat_server_port", String.valueOf(b.chatPort), "game_server", "", "game_server_port", "",
                "barrage", b.setting("barrage_price").getAsString(),
                "push", "rtmp://" + host + "/live/" + room.stream, "pull", "rtmp://" + host + "/live/" + room.stream,
                "audience", room.audience.size(), "province", "", "city", "", "service_platform", "local");
        Backend.Pk pk = b.pkOf(room.id);
        info.put("is_pk", pk == null ? 0 : 1);
        if (pk != null) {
            info.put("pk_time", String.valueOf(Math.max(0, (pk.endsAt - now()) / 1000)));
            info.put("pk_data", pk.data(b, host));
            info.put("pk_energy", pk.energy());
        }
        info.put("link_mic_data", room.linkMics.entrySet().stream().filter(e -> "live".equals(e.getValue().get("status")))
                .map(e -> map("link_mic_id", e.getKey(), "user_pull", "rtmp://" + host + "/live/linkmic_" + e.getKey()))
                .collect(Collectors.toList()));
        Map<String, Object> anchor = b.userBrief(a, viewer);
        anchor.put("total_millet", String.valueOf(a.millet));
        anchor.put("act_balance", String.valueOf(b.balance(a)));
        anchor.put("game_coin", "0");
        List<Backend.User> guards = guards(b, a);
        Map<String, Object> activity = map("guard", map("guard_uid", guards.isEmpty() ? "" : guards.get(0).id,
                "guard_avatar", guards.isEmpty() ? "" : guards.get(0).s("avatar"), "guard_show", guards.isEmpty() ? 0 : 1),
                "ad_url", "", "activity_url", map("url", "", "position", ""));
        return map("room", info, "anchor", anchor, "activity", activity);
    }

    /** An anchor's guards: those who gave the anchor at least the catalogue's guard_coins in the last 30 days. */
    static List<Backend.User> guards(Backend b, Backend.User anchor) {
        long since = now() - 30 * 86400000L, need = b.setting("guard_coins").getAsLong();
        Map<String, Long> sums = new java.util.HashMap<>();
        for (Map<String, Object> g : b.gifts) {
            if (anchor.id.equals(g.get("to")) && (long) g.get("time") >= since) {
                sums.merge((String) g.get("from"), (long) g.get("coins"), Long::sum);
            }
        }
        return sums.entrySet().stream().filter(e -> e.getValue() >= need)
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> b.user(e.getKey())).collect(Collectors.toList());
    }

    static List<Map<String, Object>> impressionsOf(Backend b, Backend.User anchor) {
        Map<String, Set<String>> votes = b.impressions.getOrDefault(anchor.id, new java.util.HashMap<>());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject e : Backend.list(b.catalogue.getAsJsonArray("impressions"))) {
            String id = e.get("id").getAsString();
            out.add(map("id", id, "name", e.get("name").getAsString(),
                    "color", e.get("color").getAsString(),
                    "anchor_select", (int) votes.values().stream().filter(s -> s.contains(id)).count(), "user_select", 0));
        }
        return out;
    }

    /**
     * A movie room's film as Room.enterRoom gives it: start_time_stamp is the seconds since the film
     * started, negative while its ads still play.
     */
    static Map<String, Object> film(Backend b, Backend.Room room, String base) {
        JsonObject f = b.catalogueItem("films", "id", room.film);
        return map("title", f.get("title").getAsString(), "notice", f.get("notice").getAsString(),
                "start_time_stamp", String.valueOf(Math.floorDiv(now() - room.filmStart, 1000L)),
                "ad", each(Backend.list(f.getAsJsonArray("ads")), a -> map("ad_video", base + "files/" + a.get("ad_video").getAsString(),
                        "ad_link", a.get("ad_link").getAsString().isEmpty() ? "" : base + a.get("ad_link").getAsString())));
    }

    static Map<String, Object> giftView(JsonObject g, int num) {
        Map<String, Object> m = Backend.obj(g);
        m.put("num", num);
        return m;
    }

    static Backend.Room room(Backend b, String id) {
        Backend.Room room = b.rooms.get(id);
        if (room == null) {
            throw new Backend.ApiError(1, "直播间不存在");
        }
        return room;
    }

    static Backend.Room liveRoom(Backend b, String id) {
        Backend.Room room = room(b, id);
        if (!room.live) {
            throw new Backend.ApiError(1, "直播已结束");
        }
        return room;
    }

    static Backend.Room ownRoom(Backend b, Backend.Req r) {
        Backend.Room room = room(b, r.need("room_id", "房间"));
        if (!room.anchorId.equals(r.me().id)) {
            throw new Backend.ApiError(1, "这不是你的直播间");
        }
        return room;
    }

    /** The target of a kick or mute: the caller must be the anchor or one of the anchor's managers. */
    static Backend.User manageable(Backend b, Backend.Req r, Backend.Room room) {
        Backend.User me = r.me();
        Backend.User anchor = b.user(room.anchorId);
        Backend.User target = b.user(r.need("user_id", "用户"));
        if (me != anchor && !anchor.managers.contains(me.id)) {
            throw new Backend.ApiError(1, "没有管理权限");
        }
        if (target == anchor || target == me || me != anchor && anchor.managers.contains(target.id)) {
            throw new Backend.ApiError(1, "不能对该用户操作");
        }
        return target;
    }

    static List<Backend.Room> live(Backend b) {
        return b.rooms.values().stream().filter(x -> x.live).collect(Collectors.toList());
    }

    /** Ends a room: its audience hears "close", and any PK of it ends. */
    static void close(Backend b, Backend.Room room) {
        if (!room.live) {
            return;
        }
        room.live = false;
        room.end = now();
        Backend.Pk pk = b.pkOf(room.id);
        if (pk != null) {
            b.chat.endPk(pk);
        }
        b.chat.toRoom(room.id, "close", map(), room.anchorId);
    }

    static String duration(long ms) {
        long s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
