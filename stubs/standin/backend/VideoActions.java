/*
 * Stand-in for the app's backend: short videos (feed, publish, likes, plays, shares), comments,
 * collections, reward gifts and treasure chests, topics, places and music.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static standin.backend.Backend.each;
import static standin.backend.Backend.map;
import static standin.backend.Backend.newestFirst;
import static standin.backend.Backend.now;

final class VideoActions {
    /** Replies shown under each comment of a comment list. */
    static final int CHILD_PREVIEW = 2;

    private VideoActions() {
    }

    static void register(Backend b) {
        b.on("Home.appHome", r -> b.videoList(feed(b, r.user), r.user, r));
        b.on("Video.detail", r -> b.videoView(visibleVideo(b, r, r.need("id", "视频")), r.user));
        b.on("Video.playFilm", r -> {
            visibleVideo(b, r, r.need("id", "视频")).plays++;
            return null;
        });
        b.on("Video.download", r -> {
            visibleVideo(b, r, r.need("id", "视频")).downloads++;
            return null;
        });
        // The watch records (a JSON list) are taken and not kept: nothing reads them back.
        b.on("Behavior.watch", r -> null);
        b.on("Video.support", r -> {
            Backend.User me = r.me();
            Backend.Video v = visibleVideo(b, r, r.need("id", "视频"));
            if ("1".equals(r.s("status"))) {
                v.likes.remove(me.id);
            } else if (v.likes.add(me.id)) {
                b.notify(v.userId, me.id, "like", "like_video", "赞了你的作品", v.id);
            }
            return map("total", String.valueOf(v.likes.size()));
        });
        b.on("Video.unLike", r -> {
            Backend.Video v = visibleVideo(b, r, r.need("id", "视频"));
            boolean now = v.dislikes.add(r.me().id) || !v.dislikes.remove(r.me().id);
            r.msg = now ? "将减少此类推荐" : "已撤销";
            return map("status", now ? 1 : 0, "total", String.valueOf(v.dislikes.size()));
        });
        b.on("Video.publish", r -> {
            Backend.User me = r.me();
            String videoId = r.need("video_id", "视频");
            Map<String, String> upload = b.uploads.get(videoId);
            if (upload == null || !me.id.equals(upload.get("user_id"))) {
                throw new Backend.ApiError(1, "视频未上传");
            }
            if (b.videos.containsKey(videoId)) {
                throw new Backend.ApiError(1, "视频已发布");
            }
            Backend.Video v = new Backend.Video();
            v.id = videoId;
            v.userId = me.id;
            v.describe = r.s("describe");
            v.videoUrl = upload.get("video_url");
            v.coverUrl = r.s("cover_url").isEmpty() ? upload.get("cover_url") : r.s("cover_url");
            v.duration = (int) r.n("duration", 0);
            v.visible = r.s("visible").matches("[012]") ? r.s("visible") : "0";
            v.time = now();
            if (!r.s("music_id").isEmpty() && !"0".equals(r.s("music_id"))) {
                b.catalogueItem("music", "music_id", r.s("music_id"));
                v.musicId = r.s("music_id");
            }
            String place = !r.s("poi_id").isEmpty() ? r.s("poi_id") : r.s("location_name").isEmpty() ? ""
                    : "n" + Integer.toHexString(r.s("location_name").hashCode());
            if (!place.isEmpty()) {
                b.locations.putIfAbsent(place, map("name", r.s("location_name"), "lat", r.s("lat"), "lng", r.s("lng"),
                        "level", r.s("regeo_level")));
                v.locationId = place;
            }
            r.keepPlace(me);
            for (String t : r.s("topic").split(",")) {
                String topic = t.trim().replaceAll("^#|#$", "");
                if (!topic.isEmpty()) {
                    v.topics.add(topicId(b, topic));
                }
            }
            for (String f : r.s("friends").split(",")) {
                if (b.users.containsKey(f.trim())) {
                    v.friends.add(f.trim());
                    b.notify(f.trim(), me.id, "at", "at_video", "在作品中@了你", v.id);
                }
            }
            b.videos.put(v.id, v);
            r.msg = "发布成功";
            // the app counts a reply without data as a failed publish
            return b.videoView(v, me);
        });
        b.on("Video.ownPublishFilm", r -> b.videoList(newestFirst(b.videos.values()).stream()
                .filter(v -> v.userId.equals(r.me().id)), r.user, r));
        b.on("Personal.getUserVideo", r -> {
            String uid = r.s("user_id").isEmpty() ? r.me().id : r.s("user_id");
            return b.videoList(feed(b, r.user).filter(v -> v.userId.equals(uid)), r.user, r);
        });
        b.on("Personal.getLikeList", r -> {
            String uid = r.s("user_id").isEmpty() ? r.me().id : r.s("user_id");
            return b.videoList(feed(b, r.user).filter(v -> v.likes.contains(uid)), r.user, r);
        });
        b.on("Video.delOwnFilm", r -> {
            Backend.Video v = b.videos.get(r.need("id", "视频"));
            if (v == null || !v.userId.equals(r.me().id)) {
                throw new Backend.ApiError(1, "只能删除自己的作品");
            }
            b.videos.remove(v.id);
            b.comments.values().removeIf(c -> c.videoId.equals(v.id));
            r.msg = "删除成功";
            return null;
        });

        b.on("Comment.commentList", r -> {
            Backend.Video v = visibleVideo(b, r, r.need("video_id", "视频"));
            List<Backend.Comment> top = newestFirst(b.comments.values()).stream()
                    .filter(c -> c.videoId.equals(v.id) && c.parentId.isEmpty()).collect(Collectors.toList());
            String selected = r.s("selected_id");
            if (b.comments.containsKey(selected)) {
                Backend.Comment s = b.comments.get(selected);
                Backend.Comment root = s.parentId.isEmpty() ? s : b.comments.get(s.parentId);
                if (top.remove(root)) {
                    top.add(0, root);
                }
            }
            return each(pageAfter(r, top), c -> commentView(b, c, r.user, true));
        });
        b.on("Comment.subCommentList", r -> {
            String id = r.need("comment_id", "评论");
            List<Backend.Comment> replies = b.comments.values().stream().filter(c -> c.parentId.equals(id))
                    .collect(Collectors.toList());
            return each(pageAfter(r, replies), c -> commentView(b, c, r.user, false));
        });
        b.on("Comment.comment", r -> {
            Backend.User me = r.me();
            Backend.Video v = visibleVideo(b, r, r.need("video_id", "视频"));
            Backend.Comment c = new Backend.Comment();
            c.id = b.newId();
            c.videoId = v.id;
            c.userId = me.id;
            c.content = r.need("content", "评论内容");
            c.time = now();
            Backend.Comment to = r.s("reply_id").isEmpty() || "0".equals(r.s("reply_id")) ? null : b.comments.get(r.s("reply_id"));
            if (!r.s("reply_id").isEmpty() && !"0".equals(r.s("reply_id")) && to == null) {
                throw new Backend.ApiError(1, "回复的评论已删除");
            }
            if (to != null) {
                c.replyTo = to.userId;
                c.parentId = to.parentId.isEmpty() ? to.id : to.parentId;
                b.notify(to.userId, me.id, "comment", "reply_comment", "回复了你：" + c.content, v.id);
            }
            b.notify(v.userId, me.id, "comment", "comment_video", "评论了你的作品：" + c.content, v.id);
            for (String f : r.s("friends").split(",")) {
                if (b.users.containsKey(f.trim())) {
                    c.friends.add(f.trim());
                    b.notify(f.trim(), me.id, "at", "at_comment", "在评论中@了你：" + c.content, v.id);
                }
            }
            b.comments.put(c.id, c);
            r.msg = "评论成功";
            long total = b.comments.values().stream().filter(x -> x.videoId.equals(v.id)).count();
            long replies = c.parentId.isEmpty() ? 0 : b.comments.values().stream().filter(x -> x.parentId.equals(c.parentId)).count();
            return map("video_comment_count", String.valueOf(total), "reply_comment_count", String.valueOf(replies),
                    "now_comment_data", commentView(b, c, me, false));
        });
        b.on("Comment.delete", r -> {
            Backend.User me = r.me();
            Backend.Comment c = b.comments.get(r.need("comment_id", "评论"));
            if (c == null) {
                throw new Backend.ApiError(1, "评论不存在");
            }
            Backend.Video v = b.videos.get(c.videoId);
            if (!c.userId.equals(me.id) && (v == null || !v.userId.equals(me.id))) {
                throw new Backend.ApiError(1, "无权删除该评论");
            }
            b.comments.values().removeIf(x -> x == c || x.parentId.equals(c.id));
            r.msg = "删除成功";
            return map("status", 1, "total", String.valueOf(b.comments.values().stream().filter(x -> x.videoId.equals(c.videoId)).count()));
        });
        b.on("Comment.like", r -> {
            Backend.User me = r.me();
            Backend.Comment c = b.comments.get(r.need("comment_id", "评论"));
            if (c == null) {
                throw new Backend.ApiError(1, "评论不存在");
            }
            boolean liked = c.likes.add(me.id);
            if (liked) {
                b.notify(c.userId, me.id, "like", "like_comment", "赞了你的评论", c.videoId);
            } else {
                c.likes.remove(me.id);
            }
            return map("status", liked ? 1 : 0, "total", String.valueOf(c.likes.size()));
        });

        b.on("Collection.add", r -> {
            Backend.User me = r.me();
            String type = r.need("type", "类型"), id = r.need("target_id", "收藏对象");
            if ("video".equals(type)) {
                visibleVideo(b, r, id);
            } else if ("music".equals(type)) {
                b.catalogueItem("music", "music_id", id);
            } else if ("topic".equals(type)) {
                topic(b, id);
            } else if (!"location".equals(type) || !b.locations.containsKey(id)) {
                throw new Backend.ApiError(1, "不能收藏: " + type);
            }
            Set<String> set = b.collection(me, type);
            boolean added = set.add(id) || !set.remove(id);
            r.msg = added ? "收藏成功" : "已取消收藏";
            long total = b.users.values().stream().filter(u -> b.collection(u, type).contains(id)).count();
            return map("status", added ? 1 : 0, "total", String.valueOf(total));
        });
        b.on("Collection.ownList", r -> {
            Backend.User me = r.me();
            String type = r.need("type", "类型");
            if ("video".equals(type)) {
                return b.videoList(newestFirst(b.collection(me, type)).stream().map(b.videos::get).filter(v -> v != null), me, r);
            }
            List<String> ids = r.page(newestFirst(b.collection(me, type)));
            switch (type) {
                case "music":
                    return each(ids, id -> b.musicView(b.catalogueItem("music", "music_id", id), me, r.base));
                case "topic":
                    return each(ids, id -> topicView(b, topic(b, id)));
                case "location":
                    return each(ids, id -> locationView(b, id, me));
                default:
                    throw new Backend.ApiError(1, "未知的收藏类型: " + type);
            }
        });

        b.on("Video.getRewardGift", r -> {
            Backend.Video v = visibleVideo(b, r, r.need("video_id", "视频"));
            List<Object> gifts = new ArrayList<>();
            for (JsonObject g : Backend.list(b.catalogue.getAsJsonArray("gifts"))) {
                // each gift as the shop lists it (its data, is_msg included; no count held), with its icon
                Map<String, Object> m = LiveActions.giftView(g, 0);
                m.put("icon", g.get("picture_url").getAsString());
                gifts.add(m);
            }
            return map("coin", String.valueOf(r.user == null ? 0 : b.balance(r.user)), "gift", gifts,
                    "rank", each(b.rewardRank(v, r.user, 3), m -> map("avatar", m.get("avatar"))));
        });
        b.on("Video.giveReward", r -> {
            Backend.User me = r.me();
            Backend.Video v = visibleVideo(b, r, r.need("video_id", "视频"));
            if (v.userId.equals(me.id)) {
                throw new Backend.ApiError(1, "不能打赏自己的作品");
            }
            JsonObject gift = b.catalogueItem("gifts", "id", r.need("gift_id", "礼物"));
            long coins = b.giveGift(me, b.user(v.userId), gift, 1, "", v.id, false);
            v.rewards.merge(me.id, coins, Long::sum);
            Backend.Msg m = b.notifyMsg(v.userId, me.id, "reward", "reward", r.s("message"), v.id);
            m.giftId = gift.get("id").getAsString();
            m.price = coins;
            r.msg = "打赏成功";
            return map("bean", String.valueOf(b.balance(me)), "rank", b.rewardRank(v, me, 3));
        });
        b.on("Video.getRewardRank", r -> {
            Backend.Video v = visibleVideo(b, r, r.need("video_id", "视频"));
            return r.page(b.rewardRank(v, r.user, Integer.MAX_VALUE));
        });
        b.on("Video.preOpenReward", r -> {
            Backend.Video v = visibleVideo(b, r, r.need("video_id", "视频"));
            if (v.userId.equals(r.me().id) || !v.chestOpened.add(r.me().id)) {
                throw new Backend.ApiError(1, "宝箱已经打开过了");
            }
            return null;
        });
        b.on("Video.openReward", r -> {
            Backend.User me = r.me();
            Backend.Video v = visibleVideo(b, r, r.need("video_id", "视频"));
            if (!v.chestOpened.contains(me.id) || !v.chestClaimed.add(me.id)) {
                throw new Backend.ApiError(1, "没有可领取的宝箱");
            }
            // each gift a chest holds (its "chest": the taps one of it takes), at most five of each and at
            // least one of the first; into the backpack
            List<Object> out = new ArrayList<>();
            for (JsonObject gift : Backend.list(b.catalogue.getAsJsonArray("gifts"))) {
                long count = gift.has("chest") ? Math.min(5, r.n("digg_num", 0) / gift.get("chest").getAsLong()) : 0;
                count = gift.has("chest") && out.isEmpty() ? Math.max(1, count) : count;
                if (count > 0) {
                    me.backpack.merge(gift.get("id").getAsString(), (int) count, Integer::sum);
                    out.add(map("name", gift.get("name").getAsString(), "icon", gift.get("picture_url").getAsString(),
                            "count", String.valueOf(count)));
                }
            }
            return out;
        });

        b.on("Share.getParams", r -> {
            String type = r.s("type");
            String id = !r.s("target_id").isEmpty() ? r.s("target_id") : !r.s("room_id").isEmpty() ? r.s("room_id") : r.s("user_id");
            String title, thumb;
            if ("film".equals(type) || "video".equals(type)) {
                Backend.Video v = visibleVideo(b, r, id);
                title = v.describe.isEmpty() ? b.user(v.userId).s("nickname") + "的作品" : v.describe;
                thumb = v.coverUrl;
            } else if ("room".equals(type) || "live".equals(type) || !r.s("room_id").isEmpty()) {
                Backend.Room room = b.rooms.get(id);
                if (room == null) {
                    throw new Backend.ApiError(1, "直播间不存在");
                }
                title = b.user(room.anchorId).s("nickname") + "正在直播：" + room.title;
                thumb = room.cover;
            } else {
                Backend.User u = b.user(id.isEmpty() ? r.me().id : id);
                title = u.s("nickname") + "的主页";
                thumb = u.s("avatar");
            }
            String key = type + ":" + id;
            return map("title", title, "descr", title, "thumb", thumb, "share_key", key,
                    "url", r.base + "h5/share?key=" + key.replace(":", "%3A"));
        });
        b.on("Share.shareResult", r -> {
            String[] key = r.need("share_key", "分享").split(":", 2);
            Backend.Video v = key.length == 2 ? b.videos.get(key[1]) : null;
            if (v != null && "1".equals(r.s("status"))) {
                v.shares++;
            }
            return map("share_sum", v == null ? "0" : String.valueOf(v.shares), "tip", "1".equals(r.s("status")) ? "分享成功" : "");
        });

        b.on("Topic.getTopic", r -> each(r.page(new ArrayList<>(b.topics.values())), t -> topicView(b, t)));
        b.on("topic.topicByVideo", r -> {
            Map<String, Object> t = topic(b, r.need("topic_id", "话题"));
            Map<String, Object> out = topicView(b, t);
            String id = (String) t.get("topic_id");
            out.put("is_collection", r.user != null && b.collection(r.user, "topic").contains(id) ? 1 : 0);
            out.put("play_total", String.valueOf(b.videos.values().stream().filter(v -> v.topics.contains(id)).mapToInt(v -> v.plays).sum()));
            out.put("video", b.videoList(feed(b, r.user).filter(v -> v.topics.contains(id)), r.user, r));
            return out;
        });
        b.on("topic.topicByVideoPages", r -> {
            String id = (String) topic(b, r.need("topic_id", "话题")).get("topic_id");
            return b.videoList(feed(b, r.user).filter(v -> v.topics.contains(id)), r.user, r);
        });
        b.on("Video.locationDetail", r -> locationView(b, r.need("location_id", "地点"), r.user));
        b.on("Video.videosByLocation", r -> {
            String id = r.need("location_id", "地点");
            return b.videoList(feed(b, r.user).filter(v -> v.locationId.equals(id)), r.user, r);
        });

        Backend.Action musicHome = r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : Backend.list(b.catalogue.getAsJsonArray("music_categories"))) {
                String id = c.getAsJsonObject().get("category_id").getAsString();
                out.add(map("category_id", id, "title", c.getAsJsonObject().get("title").getAsString(),
                        "item", music(b, r, m -> id.equals(m.get("category_id").getAsString())).stream().limit(6).collect(Collectors.toList())));
            }
            return out;
        };
        b.on("Music.home", musicHome);
        b.on("Room.musicHome", musicHome);
        b.on("Music.categoryList", r -> map("title", "歌单分类", "item", b.catalogue("music_categories")));
        b.on("Music.musicsByCategory", r -> r.page(music(b, r, m -> r.s("category_id").equals(m.get("category_id").getAsString()))));
        b.on("Music.recommend", r -> {
            List<Map<String, Object>> all = music(b, r, m -> true);
            all.sort(Comparator.comparing(m -> -Long.parseLong((String) m.get("use_num"))));
            return map("title", "推荐音乐", "item", r.page(all));
        });
        b.on("Music.search", r -> {
            String words = r.need("words", "关键词");
            return r.page(music(b, r, m -> m.get("title").getAsString().contains(words) || m.get("singer").getAsString().contains(words)));
        });
        b.on("Music.sliderAd", r -> map("contents", new ArrayList<>()));
        b.on("Music.detailByMusicId", r -> b.musicView(b.catalogueItem("music", "music_id", r.need("music_id", "音乐")), r.user, r.base));
        b.on("Music.videosByMusicId", r -> {
            String id = r.need("music_id", "音乐");
            return b.videoList(feed(b, r.user).filter(v -> v.musicId.equals(id)), r.user, r);
        });
        b.on("Music.reportUseMusic", r -> {
            b.catalogueItem("music", "music_id", r.need("music_id", "音乐"));
            Set<String> used = b.collection(r.me(), "sung");
            used.remove(r.s("music_id"));
            used.add(r.s("music_id"));
            return null;
        });
        b.on("Music.useMusicList", r -> each(r.page(newestFirst(b.collection(r.me(), "sung"))),
                id -> b.musicView(b.catalogueItem("music", "music_id", id), r.user, r.base)));
        b.on("Music.lrcReport", r -> {
            b.reports.add(map("user_id", r.me().id, "target_type", "lrc", "target_id", r.need("music_id", "音乐"),
                    "content", r.s("content"), "time", now()));
            r.msg = "感谢反馈";
            return null;
        });
    }

    /** Videos the viewer may see, newest first: public ones, friends-only ones of friends, and the viewer's own. */
    static Stream<Backend.Video> feed(Backend b, Backend.User viewer) {
        return newestFirst(b.videos.values()).stream().filter(v -> canSee(b, v, viewer));
    }

    static boolean canSee(Backend b, Backend.Video v, Backend.User viewer) {
        if (viewer != null && (v.userId.equals(viewer.id) )) {
            return true;
        }
        Backend.User author = b.user(v.userId);
        if (viewer != null && author.blacklist.contains(viewer.id)) {
            return false;
        }
        return "0".equals(v.visible) || "1".equals(v.visible) && viewer != null
                && author.follows.contains(viewer.id) && viewer.follows.contains(author.id);
    }

    static Backend.Video visibleVideo(Backend b, Backend.Req r, String id) {
        Backend.Video v = b.videos.get(id);
        if (v == null || !canSee(b, v, r.user)) {
            throw new Backend.ApiError(1, "视频不存在或已删除");
        }
        return v;
    }

    /** A page of comments: after the "last_id" cursor when given, else by "offset". */
    static List<Backend.Comment> pageAfter(Backend.Req r, List<Backend.Comment> list) {
        String last = r.s("last_id");
        for (int i = 0; i < list.size() && !last.isEmpty(); i++) {
            if (list.get(i).id.equals(last)) {
                return new ArrayList<>(list.subList(i + 1, Math.min(list.size(), i + 1 + (int) r.n("length", 20))));
            }
        }
        return r.page(list);
    }

    static Map<String, Object> commentView(Backend b, Backend.Comment c, Backend.User viewer, boolean withChildren) {
        Backend.User u = b.user(c.userId);
        List<Backend.Comment> replies = b.comments.values().stream().filter(x -> x.parentId.equals(c.id)).collect(Collectors.toList());
        Backend.Video v = b.videos.get(c.videoId);
        Map<String, Object> m = map("comment_id", c.id, "video_id", c.videoId, "user_id", c.userId,
                "nickname", u.s("nickname"), "avatar", u.s("avatar"), "content", c.content,
                "publish_time", Backend.date(c.time), "like_count", String.valueOf(c.likes.size()),
                "is_like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0,
                "is_anchor", v != null && v.userId.equals(c.userId) ? 1 : 0,
                "reply_uid", c.replyTo, "is_reply", c.replyTo.isEmpty() ? 0 : 1,
                "reply_nickname", c.replyTo.isEmpty() ? "" : b.user(c.replyTo).s("nickname"),
                "reply_avatar", c.replyTo.isEmpty() ? "" : b.user(c.replyTo).s("avatar"),
                "reply_count", replies.size(), "reply_count_str", String.valueOf(replies.size()), "offset", 0,
                "friend_group", each(c.friends, f -> map("user_id", f, "nickname", b.user(f).s("nickname"))));
        m.put("child_list", withChildren ? each(replies.subList(0, Math.min(CHILD_PREVIEW, replies.size())),
                x -> commentView(b, x, viewer, false)) : new ArrayList<>());
        return m;
    }

    static Map<String, Object> topic(Backend b, String id) {
        Map<String, Object> t = b.topics.get(id);
        if (t == null) {
            throw new Backend.ApiError(1, "话题不存在");
        }
        return t;
    }

    /** The id of a topic named by id or by title; a new title opens a new topic. */
    static String topicId(Backend b, String idOrTitle) {
        for (Map<String, Object> t : b.topics.values()) {
            if (t.get("topic_id").equals(idOrTitle) || t.get("title").equals(idOrTitle)) {
                return (String) t.get("topic_id");
            }
        }
        String id = b.newId();
        b.topics.put(id, map("topic_id", id, "title", idOrTitle, "descr", "", "icon", ""));
        return id;
    }

    static Map<String, Object> topicView(Backend b, Map<String, Object> t) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(t);
        m.put("id", t.get("topic_id"));
        m.put("participate_num", String.valueOf(b.videos.values().stream().filter(v -> v.topics.contains(t.get("topic_id"))).count()));
        return m;
    }

    static Map<String, Object> locationView(Backend b, String id, Backend.User viewer) {
        Map<String, Object> place = b.locations.get(id);
        if (place == null) {
            throw new Backend.ApiError(1, "地点不存在");
        }
        List<Backend.Video> here = b.videos.values().stream().filter(v -> v.locationId.equals(id)).collect(Collectors.toList());
        // coordinates as numbers (0 for a place published without them), as the app's VideoLocation reads them
        double lat = degrees(place.get("lat")), lng = degrees(place.get("lng"));
        // the distance from the viewer's last place, when both are known
        double km = viewer == null || viewer.lat == 0 && viewer.lng == 0 || lat == 0 && lng == 0 ? -1 : Backend.km(viewer.lat, viewer.lng, lat, lng);
        Map<String, Object> m = map("id", id, "name", place.get("name"), "lat", lat, "lng", lng,
                "city_name", b.placeAt(lat, lng)[1], "street_address", place.get("name"), "cover", here.isEmpty() ? "" : here.get(here.size() - 1).coverUrl,
                "goto_num", String.valueOf(here.stream().map(v -> v.userId).distinct().count()), "comment_score", "",
                "distance_str", km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km),
                "level", place.get("level"), "is_collect", viewer != null && b.collection(viewer, "location").contains(id) ? 1 : 0);
        return m;
    }

    static double degrees(Object value) {
        String text = value == null ? "" : value.toString().trim();
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    static List<Map<String, Object>> music(Backend b, Backend.Req r, java.util.function.Predicate<JsonObject> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject e : Backend.list(b.catalogue.getAsJsonArray("music"))) {
            if (which.test(e)) {
                out.add(b.musicView(e, r.user, r.base));
            }
        }
        return out;
    }
}
