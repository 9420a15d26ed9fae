/*
 * Turns a URL string into navigation inside the app. Web addresses (http or https) open in one of
 * two in-app web view screens. The app's own "ck" scheme is dispatched on the URL path to a native
 * screen, with query parameters copied into intent extras and the caller's title forwarded, in
 * most branches as "isJumpMainUi". Callers reach it through one shared instance that keeps no
 * state between calls, so each jump is decided from its arguments alone. Unknown schemes and paths
 * open nothing.
 */
package com.evvivex.tv.agentWebFile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.push.umeng.UmengLiveActivity;
import com.evvivex.tv.ui.activity.AgnetWebViewActivity;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MsgAtMeActivity;
import com.evvivex.tv.ui.activity.MsgCommentActivity;
import com.evvivex.tv.ui.activity.MsgFollowActivity;
import com.evvivex.tv.ui.activity.MsgLikeActivity;
import com.evvivex.tv.ui.activity.MsgNotifyActivity;
import com.evvivex.tv.ui.activity.MsgRewardActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.ui.activity.NoTitleAgnetWebViewActivity;
import com.evvivex.tv.ui.activity.RankActivity;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.ui.activity.VipCenterActivity;
import com.evvivex.tv.utils.Util;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.ugccommon.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

/**
 * 内联交互 跳转工具类
 */
public class JsToJumpUtil {

    private JsToJumpUtil() {
    }

    /**
     * The holder class is loaded only on the first call, so the instance is created lazily, and
     * JVM class initialisation makes that creation happen once even with concurrent callers.
     */
    public static JsToJumpUtil getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final JsToJumpUtil instance = new JsToJumpUtil();
    }

    /**
     * Opens at most one screen per call on the given context. title serves both as a routing key
     * for http links and as a value forwarded to target screens. isNewActivity adds
     * FLAG_ACTIVITY_NEW_TASK only to the shared intent used by the http and /message_list
     * branches; the other branches build their own intents without it.
     */
    public void JsTo(String url, Context context, String title, boolean isNewActivity) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //解析URL
        Uri uri = Uri.parse(url);
        // A string with no scheme, such as a bare path, parses to a null scheme and is dropped
        // below.
        String scheme = uri.getScheme();
        String path = uri.getPath();

        // Created before the scheme check so the http branch and the /message_list branch can fill
        // in the same object; in /message_list it has no component unless a category below
        // replaces it.
        Intent intent = new Intent();
        if (isNewActivity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // Scheme matching is case-sensitive, so "HTTP" matches neither branch and nothing opens.
        if (scheme.equals("http") || scheme.equals("https")) {
            //http跳转,用应用内的网页页面打开
            if (TextUtils.equals("my_task", title)) {
                // The "my_task" title selects the screen without a title bar, and it is the only
                // case that appends the user id to the URL.
                intent.setClass(context, NoTitleAgnetWebViewActivity.class);
                // Picks the separator from whether a '?' is already present: for user id 42,
                // "page" becomes "page?user_id=42" and "page?a=1" becomes "page?a=1&user_id=42".
                url = url + (url.contains("?") ? "&" : "?") + "user_id=" + MyApplication.getInstance().getUserId_2();
                intent.putExtra("url", url);
            } else {
                intent.setClass(context, AgnetWebViewActivity.class);
                intent.putExtra("url", url);
            }
            // Both web screens receive the caller's title as "title", so "my_task" reaches the
            // screen too.
            intent.putExtra("title", title);
            context.startActivity(intent);
        } else if (scheme.equals("ck")) {
            //ck跳转,scheme为app自己
            switch (path) {
                // Path matching is exact and case-sensitive, including the leading slash.
                case "/recharge": {
                    //充值中心
                    Intent rechargeIntent = new Intent(context, MyNewWalletActivity.class);
                    rechargeIntent.putExtra("isJumpMainUi", title);
                    context.startActivity(rechargeIntent);
                    break;
                }
                case "/vip": {
                    //会员中心
                    Intent vipIntent = new Intent(context, VipCenterActivity.class);
                    vipIntent.putExtra("isJumpMainUi", title);
                    context.startActivity(vipIntent);
                    break;
                }
                case "/postVideo": {
                    //发布视频/动态
                    Intent chooseIntent = new Intent(context, TCVideoJoinChooseActivity.class);
                    chooseIntent.putExtra("CHOOSE_TYPE", 0);
                    context.startActivity(chooseIntent);
                    break;
                }
                case "/login":
                    context.startActivity(new Intent(context, LoginActivity.class));
                    break;
                case "/post_video": {
                    //保存同款话题的topic_id和title
                    String topic_id = uri.getQueryParameter("topic_id");
                    String topicTitle = uri.getQueryParameter("title");
                    // Saved under "the_same_topic" before the recorder opens. The value is built
                    // by concatenation, not a JSON encoder, so nothing is quoted: topic_id 7 and
                    // title abc give {topic_id:7,title:abc}, and a missing parameter appears as
                    // the text null.
                    AppConfig.getAppConfig().set(context, "the_same_topic", "{topic_id:" + topic_id + ",title:" + topicTitle + "}");
                    Intent postVideoIntent = new Intent(context, TCVideoRecordNewActivity.class);
                    postVideoIntent.putExtra("isJumpMainUi", title);
                    context.startActivity(postVideoIntent);
                    break;
                }

                case "/message_list":
                    //打开消息
                    String type = uri.getQueryParameter("type");
                    String cat_type = uri.getQueryParameter("cat_type");
                    // type only refines the "like" category; without cat_type nothing is opened.
                    if (cat_type == null) {
                        break;
                    }
                    switch (cat_type) {
                        case "like": {//打开点赞的页面
                            // An empty type and "like_film" both open the like list;
                            // "like_comment" and any other type leave the shared intent without a
                            // component, so nothing starts.
                            if (TextUtils.isEmpty(type)) {
                                intent = new Intent(context, MsgLikeActivity.class);
                            } else if ("like_film".equals(type)) {
                                intent = new Intent(context, MsgLikeActivity.class);
                            } else if ("like_comment".equals(type)) {
                            }

                            break;
                        }
                        case "service": {//开启客服消息
                            // The customer-service chat starts only on Android 5.0 (API 21) or
                            // newer; older systems get a short toast instead.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                SobotApi.startSobotChat(context, Util.upLoadInfo2Sobot(context));
                            } else {
                                ToastUtils.showShort("当前手机安卓系统版本过低,不支持该功能");
                            }

                            break;
                        }
                        case "at":
                            intent = new Intent(context, MsgAtMeActivity.class);
                            break;
                        case "comment":
                            intent = new Intent(context, MsgCommentActivity.class);
                            break;
                        case "follow":
                            intent = new Intent(context, MsgFollowActivity.class);
                            break;
                        case "reward":
                            intent = new Intent(context, MsgRewardActivity.class);
                            break;
                        case "system":
                            intent = new Intent(context, MsgNotifyActivity.class);
                            break;
                    }
                    // Launches whatever the category set. "service" is skipped because it already
                    // opened its own chat, and a null component means the category was unknown or
                    // unmatched. FLAG_ACTIVITY_NEW_TASK is added here whatever isNewActivity was.
                    if (!cat_type.equals("service") && intent.getComponent() != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isJumpMainUi", title);
                        context.startActivity(intent);
                    }
                    break;
                // A missing id still opens the detail screen, with a null "video_id" extra.
                case "/video_detail": {
                    String videoId = uri.getQueryParameter("id");
                    Intent videoIntent = new Intent(context, VideoDetailActivity.class);
                    videoIntent.putExtra("isJumpMainUi", title);
                    videoIntent.putExtra("video_id", videoId);
                    context.startActivity(videoIntent);
                    break;
                }
                case "/personal": {
                    String userId = uri.getQueryParameter("user_id");
                    // Unlike /video_detail, /personal and /topic open nothing when their id
                    // parameter is missing or empty.
                    if (!TextUtils.isEmpty(userId)) {
                        Intent intent1 = new Intent(context, HomePageActivity.class);
                        intent1.putExtra("user_id", userId);
                        intent1.putExtra("isJumpMainUi", title);
                        context.startActivity(intent1);
                    }
                    break;
                }
                case "/topic": {
                    String topicId = uri.getQueryParameter("topic_id");
                    if (!TextUtils.isEmpty(topicId)) {
                        Intent intent1 = new Intent(context, TopicDetailActivity.class);
                        intent1.putExtra("topic_id", topicId);
                        intent1.putExtra("isJumpMainUi", title);
                        context.startActivity(intent1);
                    }
                    break;
                }
                case "/live_detail":
                case "/enter_room":
                    // Both paths open the same live screen with room_id and from copied as given;
                    // a missing parameter becomes a null extra.
                    String room_id = uri.getQueryParameter("room_id");
                    String from = uri.getQueryParameter("from");
                    Intent livePlayerIntent = new Intent(context, UmengLiveActivity.class);
                    livePlayerIntent.putExtra("room_id", room_id);
                    livePlayerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    livePlayerIntent.putExtra("from", from);
                    livePlayerIntent.putExtra("isJumpMainUi", title);
                    context.startActivity(livePlayerIntent);

                    break;
                case "/charm_rank": {

                    // Both rank paths share RankActivity and differ only in the "mode" extra,
                    // which repeats the path name without its slash.
                    Intent charm_rank = new Intent(context, RankActivity.class);
                    charm_rank.putExtra("mode", "charm_rank");
                    charm_rank.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(charm_rank);
                    break;
                }
                case "/heroes_rank": {

                    Intent heroes_rank = new Intent(context, RankActivity.class);
                    heroes_rank.putExtra("mode", "heroes_rank");
                    heroes_rank.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(heroes_rank);
                    break;
                }
                // Any other ck path, including one with extra segments or a trailing slash, is
                // ignored.
                default:
                    break;
            }

        }
    }
}
