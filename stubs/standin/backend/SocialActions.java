/*
 * Stand-in for the app's backend: follows, fans, friends and friend codes, blacklists, home pages,
 * search, rankings, albums, interests, messages with their unread counts, feedback and reports.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.backend.Backend.each;
import static standin.backend.Backend.map;
import static standin.backend.Backend.newestFirst;
import static standin.backend.Backend.now;

final class SocialActions {
    /** Message centre rows: cat_type → title ("service" opens the customer-service chat). */
    static final String[][] CATEGORIES = {{"system", "系统通知"}, {"follow", "新增粉丝"}, {"like", "赞"},
            {"at", "@我的"}, {"comment", "评论"}, {"reward", "打赏"}, {"service", "在线客服"}};

    private SocialActions() {
    }

    static void register(Backend b) {
        b.on("Follow.follow", r -> {
            Backend.User me = r.me();
            Backend.User target = b.user(r.need("user_id", "用户"));
            if (target == me) {
                throw new Backend.ApiError(1, "不能关注自己");
            }
            int status;
            if (me.follows.remove(target.id)) {
                status = 0;
                r.msg = "已取消关注";
            } else {
                if (target.blacklist.contains(me.id)) {
                    throw new Backend.ApiError(1, "对方已将你拉黑，无法关注");
                }
                me.follows.add(target.id);
                me.blacklist.remove(target.id);
                Backend.Room live = b.liveRoomOf(target.id);
                if (live != null) {
                    live.newFans.add(me.id);
                }
                b.notify(target.id, me.id, "follow", "follow", "关注了你", "");
                status = 1;
                r.msg = "关注成功";
            }
            Map<String, Object> out = map("status", status, "fans_num_str", String.valueOf(b.fans(target).size()));
            if ("1".equals(r.s("is_return"))) {
                out.put("recommend", recommendations(b, me).stream().findFirst().map(u -> b.userBrief(u, me)).orElse(null));
            }
            return out;
        });
        b.on("Follow.fansList", r -> {
            Backend.User u = r.s("user_id").isEmpty() ? r.me() : b.user(r.s("user_id"));
            return each(r.page(newestFirst(b.fans(u))), f -> b.userBrief(f, r.user));
        });
        b.on("Follow.followList", r -> {
            Backend.User u = r.s("user_id").isEmpty() ? r.me() : b.user(r.s("user_id"));
            return each(r.page(newestFirst(each(u.follows, b::user))), f -> followed(b, f, r.user));
        });
        b.on("Follow.currentFollow", r -> {
            Backend.User me = r.me();
            List<Backend.User> list = each(me.follows, b::user);
            list.sort(Comparator.comparing(u -> b.liveRoomOf(u.id) == null));
            return map("list", each(list, f -> followed(b, f, me)), "totals", String.valueOf(list.size()));
        });
        b.on("Follow.recommend", r -> each(r.page(recommendations(b, r.me())), u -> b.userBrief(u, r.user)));
        b.on("Follow.newPublish", r -> {
            Backend.User me = r.me();
            return b.videoList(newestFirst(b.videos.values()).stream().filter(v -> me.follows.contains(v.userId)), me, r);
        });
        b.on("Follow.dynamics", r -> {
            Backend.User me = r.me();
            List<Map<String, Object>> live = new ArrayList<>();
            if (r.n("offset", 0) == 0) {
                for (Backend.Room room : b.rooms.values()) {
                    if (room.live && me.follows.contains(room.anchorId)) {
                        Map<String, Object> card = b.roomCard(room, me);
                        card.put("index", live.size());
                        card.put("audience", String.valueOf(room.audience.size()));
                        live.add(card);
                    }
                }
            }
            return map("live", live, "video", b.videoList(newestFirst(b.videos.values()).stream()
                    .filter(v -> me.follows.contains(v.userId)), me, r));
        });

        b.on("Friends.getFriendsList", r -> each(r.page(friends(b, r.me())), f -> b.userBrief(f, r.user)));
        b.on("Friends.getFriends", r -> {
            Backend.User me = r.me();
            return map("contact", each(r.page(friends(b, me)), f -> b.userBrief(f, me)),
                    "follows", each(r.page(newestFirst(each(me.follows, b::user))), f -> b.userBrief(f, me)));
        });
        b.on("Friends.search", r -> {
            Backend.User me = r.me();
            String words = r.s("key_words");
            return b.users.values().stream().filter(u -> u != me && !words.isEmpty() && (u.s("nickname").contains(words) || u.id.equals(words)))
                    .map(u -> b.userBrief(u, me)).collect(Collectors.toList());
        });
        b.on("Friends.recommend", r -> {
            Backend.User me = r.me();
            return each(r.page(recommendations(b, me)), u -> {
                Map<String, Object> m = b.userBrief(u, me);
                m.put("friend_id", u.id);
                m.put("tip", b.fans(u).size() + "个粉丝");
                // the id Friends.unrecommend takes back (FindFriendActivity sends addbook_id)
                m.put("addbook_id", u.id);
                m.put("addbook_name", "");
                return m;
            });
        });
        b.on("Friends.unrecommend", r -> {
            b.collection(r.me(), "unrecommend").add(r.need("id", "用户"));
            return null;
        });
        b.on("Friends.addbooks", r -> {
            Backend.User me = r.me();
            List<Map<String, Object>> books = Backend.GSON.fromJson(r.need("books", "通讯录"),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            for (Map<String, Object> book : books) {
                me.books.put(String.valueOf(book.get("phone")), String.valueOf(book.get("addbook_name")));
            }
            return null;
        });
        // the accounts whose phones are in my uploaded address book
        b.on("Friends.bookslist", r -> {
            Backend.User me = r.me();
            return each(r.page(b.users.values().stream().filter(u -> u != me && me.books.containsKey(u.phone))
                    .collect(Collectors.toList())), u -> {
                Map<String, Object> m = b.userBrief(u, me);
                m.put("friend_id", u.id);
                m.put("addbook_id", u.id);
                m.put("addbook_name", me.books.get(u.phone));
                m.put("tip", "通讯录好友");
                return m;
            });
        });
        // my code, or that of the user named by "friend" (id or code)
        b.on("Friends.getfriendcode", r -> {
            Backend.User u = r.s("friend").isEmpty() ? r.me() : named(b, r.s("friend"), "用户不存在");
            return map("code", u.friendCode, "avatar", u.s("avatar"),
                    "text", "复制口令 " + u.friendCode + " 打开App，找到我：" + u.s("nickname"));
        });
        b.on("Friends.friendcodeto", r -> {
            // any copied text comes here (MainActivity.initSlogan): text holding no code finds no one
            String code = r.need("codestr", "口令").toUpperCase();
            Backend.User u = b.users.values().stream().filter(x -> code.contains(x.friendCode)).findFirst().orElse(null);
            if (u == null) {
                r.msg = "口令无效";
                return map();
            }
            return b.userBrief(u, r.user);
        });
        // my code as a QR image: scanned (QrCodeActivity), its text is looked up as a friend code
        b.on("Friends.generate", r -> map("user_id", r.me().id, "nickname", r.me().s("nickname"),
                "img_url", qrImage(r, r.me().friendCode)));
        // the invite card of the anchor named by id or friend code (InviteFriendDialog), else mine
        b.on("Invite.generate", r -> {
            Backend.User me = r.s("anchor").isEmpty() ? r.me() : named(b, r.s("anchor"), "邀请码不存在");
            return map("user_id", me.id, "nickname", me.s("nickname"),
                    "img_url", qrImage(r, r.base + "h5/invite_apply?code=" + me.friendCode),
                    "invite_apply_url", r.base + "h5/invite_apply?code=" + me.friendCode,
                    "invite_people_num", invited(b, me).size(), "reward_millet", 0);
        });
        b.on("Invite.getList", r -> each(r.page(invited(b, r.me())), u -> map("user", b.userBrief(u, r.user),
                "create_time", Backend.date(now()))));

        b.on("Blacklist.add", r -> {
            Backend.User me = r.me();
            Backend.User target = b.user(r.need("user_id", "用户"));
            if (target == me) {
                throw new Backend.ApiError(1, "不能拉黑自己");
            }
            me.blacklist.add(target.id);
            me.follows.remove(target.id);
            target.follows.remove(me.id);
            r.msg = "已加入黑名单";
            return null;
        });
        b.on("Blacklist.delete", r -> {
            r.me().blacklist.remove(r.need("user_id", "用户"));
            r.msg = "已移出黑名单";
            return null;
        });
        b.on("Blacklist.index", r -> each(r.page(newestFirst(each(r.me().blacklist, b::user))), u -> b.userBrief(u, r.user)));

        b.on("Personal.getHomeInfo", r -> {
            Backend.User u = b.user(r.need("user_id", "用户"));
            Map<String, Object> m = b.userFull(u);
            m.put("is_follow", r.user != null && r.user.follows.contains(u.id) ? 1 : 0);
            // as the app reads it: I put this user on my blacklist
            m.put("is_black", r.user != null && r.user.blacklist.contains(u.id) ? 1 : 0);
            m.put("creation_name", "1".equals(u.s("is_anchor")) ? "主播" : "");
            if (r.user != u) {
                m.remove("phone");
            }
            return m;
        });

        b.on("Search.index", r -> map("recommends", b.videoList(Backend.sorted(b.videos.values(),
                Comparator.comparing((Backend.Video v) -> -v.likes.size())).stream(), r.user, r)));
        b.on("Search.complex", r -> {
            String type = r.s("type"), word = r.s("keyword");
            List<Map<String, Object>> films = b.videoList(newestFirst(b.videos.values()).stream()
                    .filter(v -> v.describe.contains(word)), r.user, r);
            List<Map<String, Object>> lives = each(r.page(b.rooms.values().stream().filter(x -> x.live && (x.title.contains(word)
                    || b.user(x.anchorId).s("nickname").contains(word))).collect(Collectors.toList())), x -> b.roomCard(x, r.user));
            List<Map<String, Object>> users = each(r.page(searchUsers(b, word)), u -> b.userBrief(u, r.user));
            if ("all".equals(type)) {
                // the 综合 tab: the first page of each kind in one reply
                return map("user", users, "film", films, "live", lives);
            }
            return "film".equals(type) ? films : "live".equals(type) ? lives : users;
        });
        b.on("Search.user", r -> {
            Backend.User me = r.me();
            return each(r.page(searchUsers(b, r.s("keyword"))), u -> {
                Map<String, Object> m = b.userFull(u);
                m.remove("phone");
                m.put("is_follow", me.follows.contains(u.id) ? 1 : 0);
                m.put("is_manage", me.managers.contains(u.id) ? 1 : 0);
                return m;
            });
        });

        b.on("Millet.getCharmRank", r -> map("list", rank(b, r, "to", null)));
        b.on("Millet.getHeroesRank", r -> map("list", rank(b, r, "from", null)));
        b.on("User.getContrRank", r -> {
            String anchor = r.s("user_id").isEmpty() ? r.me().id : r.s("user_id");
            return map("list", rank(b, r, "from", anchor));
        });

        b.on("UserAlbum.getList", r -> r.page(newestFirst(r.me().album)));
        b.on("UserAlbum.save", r -> {
            Backend.User me = r.me();
            for (String image : r.need("image", "图片").split(",")) {
                me.album.add(map("id", b.newId(), "user_id", me.id, "image", image, "thumb", image,
                        "create_time", Backend.date(now())));
            }
            r.msg = "上传成功";
            return newestFirst(me.album);
        });
        b.on("UserAlbum.delete", r -> {
            String id = r.need("id", "照片");
            if (!r.me().album.removeIf(m -> id.equals(m.get("id")))) {
                throw new Backend.ApiError(1, "照片不存在");
            }
            r.msg = "删除成功";
            return null;
        });
        b.on("Interest.index", r -> {
            java.util.Set<String> mine = r.user == null ? new java.util.HashSet<>() : b.collection(r.user, "interest");
            return each(Backend.list(b.catalogue.getAsJsonArray("interests")), e -> {
                String id = e.get("id").getAsString();
                return map("id", id, "name", e.get("name").getAsString(), "selected", mine.contains(id) ? 1 : 0);
            });
        });
        b.on("Interest.save", r -> {
            java.util.Set<String> mine = b.collection(r.me(), "interest");
            mine.clear();
            for (String id : r.s("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    b.catalogueItem("interests", "id", id.trim());
                    mine.add(id.trim());
                }
            }
            return new ArrayList<>(mine);
        });

        b.on("Message.index", r -> {
            Backend.User me = r.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                List<Backend.Msg> list = inbox(b, me, c[0]);
                Backend.Msg last = list.isEmpty() ? null : list.get(0);
                rows.add(map("title", c[1], "icon", "", "url", "ck://app/message_list?cat_type=" + c[0],
                        "unread", list.stream().filter(m -> !m.read).count(),
                        "summary", last == null ? "暂无消息" : summary(b, last),
                        "last_send_time", last == null ? "" : Backend.date(last.time)));
            }
            return rows;
        });
        b.on("Message.getUnreadTotal", r -> map("unread_total",
                b.messages.stream().filter(m -> !m.read && m.toUid.equals(r.me().id)).count()));
        b.on("Message.getList", r -> {
            Backend.User me = r.me();
            List<Backend.Msg> list = r.page(inbox(b, me, r.need("cat_type", "消息类型")));
            list.forEach(m -> m.read = true);
            return each(list, m -> msgView(b, m, me, r.base));
        });
        b.on("Message.replyMsg", r -> {
            Backend.User me = r.me();
            String id = r.need("id", "消息");
            Backend.Msg m = b.messages.stream().filter(x -> x.id.equals(id) && x.toUid.equals(me.id)).findFirst()
                    .orElseThrow(() -> new Backend.ApiError(1, "消息不存在"));
            if (!m.reply.isEmpty()) {
                throw new Backend.ApiError(1, "已经回复过了");
            }
            m.reply = r.need("content", "回复内容");
            b.notify(m.fromUid, me.id, "system", "reward_reply", me.s("nickname") + "回复了你的打赏：" + m.reply, m.videoId);
            r.msg = "回复成功";
            return null;
        });
        b.on("Common.getNotices", r -> {
            String mark = r.s("mark").isEmpty() ? r.s("meid") : r.s("mark");
            java.util.Set<String> closed = b.closedNotices.computeIfAbsent(mark, k -> new java.util.HashSet<>());
            if (!r.s("id").isEmpty()) {
                closed.add(r.s("id"));
                return new ArrayList<>();
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject e : Backend.list(b.catalogue.getAsJsonArray("notices"))) {
                if (!closed.contains(e.get("id").getAsString())) {
                    Map<String, Object> n = Backend.obj(e);
                    n.put("url", r.base + n.get("url"));
                    out.add(n);
                }
            }
            return out;
        });

        b.on("Feedback.reportList", r -> {
            JsonArray reasons = b.catalogue.getAsJsonObject("report_reasons").getAsJsonArray(r.s("target"));
            if (reasons == null) {
                throw new Backend.ApiError(1, "未知的举报对象: " + r.s("target"));
            }
            return Backend.GSON.fromJson(reasons, List.class);
        });
        b.on("Feedback.complaint", r -> {
            Backend.User me = r.me();
            String reason = r.need("id", "举报原因"), target = r.need("target_id", "举报对象");
            String type = r.s("target_type");
            boolean known = "film".equals(type) ? b.videos.containsKey(target) : "comment".equals(type)
                    ? b.comments.containsKey(target) : b.users.containsKey(target);
            if (!known) {
                throw new Backend.ApiError(1, "举报对象不存在");
            }
            if (b.reports.stream().anyMatch(x -> me.id.equals(x.get("user_id")) && target.equals(x.get("target_id"))
                    && type.equals(x.get("target_type")))) {
                throw new Backend.ApiError(1, "您已经举报过了，请等待处理");
            }
            b.reports.add(map("user_id", me.id, "reason", reason, "target_id", target, "target_type", type,
                    "to_uid", r.s("to_uid"), "content", r.s("content"), "time", now()));
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
        b.on("Feedback.viewBack", r -> {
            Backend.User me = r.me();
            b.feedback.add(map("user_id", me.id, "content", r.need("content", "反馈内容"), "contact", r.s("contact"),
                    "cover_url", r.s("cover_url"), "time", now()));
            r.msg = "感谢您的反馈";
            return null;
        });
    }

    static Map<String, Object> followed(Backend b, Backend.User f, Backend.User viewer) {
        Map<String, Object> m = b.userBrief(f, viewer);
        m.put("is_see", 1);
        m.put("itemType", 1);
        return m;
    }

    static List<Backend.User> friends(Backend b, Backend.User me) {
        return me.follows.stream().map(b::user).filter(u -> u.follows.contains(me.id)).collect(Collectors.toList());
    }

    /** Users to suggest: not me, not followed, not blocked, not turned down; most fans first. */
    static List<Backend.User> recommendations(Backend b, Backend.User me) {
        java.util.Set<String> no = b.collection(me, "unrecommend");
        return b.users.values().stream().filter(u -> u != me && !me.follows.contains(u.id) && !me.blacklist.contains(u.id)
                && !u.blacklist.contains(me.id) && !no.contains(u.id))
                .sorted(Comparator.comparing(u -> -b.fans(u).size())).collect(Collectors.toList());
    }

    /** A QR code of the text as a PNG kept with the uploads (served at {base}files/NAME); its URL. */
    static String qrImage(Backend.Req r, String text) {
        return StandInServer.keptFile(r, "qr_" + Backend.sha1(text).substring(0, 16) + ".png", "二维码生成失败", file -> {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                }
            }
            javax.imageio.ImageIO.write(image, "png", file);
        });
    }

    /** The user whose id or friend code this is. */
    static Backend.User named(Backend b, String idOrCode, String missing) {
        return b.users.values().stream().filter(u -> u.id.equals(idOrCode) || u.friendCode.equals(idOrCode.toUpperCase()))
                .findFirst().orElseThrow(() -> new Backend.ApiError(1, missing));
    }

    static List<Backend.User> invited(Backend b, Backend.User me) {
        return b.users.values().stream().filter(u -> me.id.equals(u.info.get("invited_by"))).collect(Collectors.toList());
    }

    static List<Backend.User> searchUsers(Backend b, String word) {
        return b.users.values().stream().filter(u -> !word.isEmpty() && (u.s("nickname").contains(word) || u.id.equals(word)))
                .collect(Collectors.toList());
    }

    /** Users ranked by gift coins given ("from") or received ("to") in the interval, optionally to one anchor. */
    static List<Map<String, Object>> rank(Backend b, Backend.Req r, String side, String anchor) {
        String interval = r.s("interval");
        long day = 86400000L;
        long since = interval.matches("day|日榜|0") ? now() - day : interval.matches("week|周榜|1") ? now() - 7 * day
                : interval.matches("month|月榜|2") ? now() - 30 * day : 0;
        Map<String, Long> sums = new LinkedHashMap<>();
        for (Map<String, Object> g : b.gifts) {
            if ((long) g.get("time") >= since && (anchor == null || anchor.equals(g.get("to")))) {
                sums.merge((String) g.get(side), (long) g.get("coins"), Long::sum);
            }
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : r.page(sorted)) {
            Backend.User u = b.user(e.getKey());
            boolean hidden = "1".equals(u.s("rank_stealth"));
            Map<String, Object> m = b.userBrief(u, r.user);
            m.put("millet", String.valueOf(e.getValue()));
            m.put("is_show", hidden ? 0 : 1);
            if (hidden) {
                m.put("nickname", "神秘人");
                m.put("avatar", "");
            }
            out.add(m);
        }
        return out;
    }

    static List<Backend.Msg> inbox(Backend b, Backend.User me, String cat) {
        return newestFirst(b.messages.stream().filter(m -> m.toUid.equals(me.id) && m.catType.equals(cat)
                && !me.blacklist.contains(m.fromUid)).collect(Collectors.toList()));
    }

    static String summary(Backend b, Backend.Msg m) {
        Backend.User from = b.users.get(m.fromUid);
        return (from == null || "system".equals(m.catType) ? "" : from.s("nickname") + " ") + m.content;
    }

    static Map<String, Object> msgView(Backend b, Backend.Msg m, Backend.User me, String base) {
        Backend.User from = b.users.get(m.fromUid);
        Backend.Video v = b.videos.get(m.videoId);
        Map<String, Object> out = map("id", m.id, "cat_type", m.catType, "type", m.type, "content", m.content,
                "summary", summary(b, m), "alt", m.content, "at_alt", m.content, "time_before", Backend.date(m.time),
                "create_time_s", m.time / 1000, "read_status", m.read ? 1 : 0, "url", "",
                "send_uid", m.fromUid, "send_nickname", from == null ? "" : from.s("nickname"),
                "send_avatar", from == null ? "" : from.s("avatar"), "is_follow", from != null && me.follows.contains(from.id) ? 1 : 0,
                "film_id", m.videoId, "video_id", m.videoId.isEmpty() ? 0 : Long.parseLong(m.videoId),
                "cover_url", v == null ? "" : v.coverUrl, "friend_group", new ArrayList<>(),
                "gift_id", m.giftId, "price", String.valueOf(m.price), "leave_msg", m.content,
                "reply_msg", m.reply, "msg_status", m.reply.isEmpty() ? 0 : 2, "itemType", 0);
        if (!m.giftId.isEmpty()) {
            com.google.gson.JsonObject gift = b.catalogueItem("gifts", "id", m.giftId);
            out.put("gift_name", gift.get("name").getAsString());
            out.put("picture_url", gift.get("picture_url").getAsString());
        }
        return out;
    }
}
