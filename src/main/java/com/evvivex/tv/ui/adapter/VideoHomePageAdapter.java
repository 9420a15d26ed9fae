/*
 * Binds a list of VideoInfo records to full-screen video rows. Each row gets a looping player that
 * is set up lazily, plus counters, music, location, an optional activity web page, a rich-text
 * description, a live badge and a reward-rank strip. Row clicks go to the OnChildViewClick
 * listener stored by setOnChildViewClick. Follow and like clicks first change fields on the shared
 * VideoInfo, then send a request through AppApiService, and a like also posts an EventBus event.
 * The from code picks per-screen behaviour: 3 and 11 show live state and name the gift event, 12
 * turns off author navigation, and only 3 passes web-page link clicks on.
 */
package com.evvivex.tv.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.event.UpdateZanNumsEvent;
import com.evvivex.tv.gsyvideoplayer.video.FullScreenLayoutVideo;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.view.LikeAnimationView;
import com.evvivex.tv.widget.RippleSpreadView;
import com.evvivex.tv.widget.music.MusicalNoteLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * des:旧首页分类视频adapter
 */
@Deprecated
public class VideoHomePageAdapter extends RecyclerView.Adapter<VideoHomePageAdapter.ViewHolder> {

    /**
     * Cast to Activity for screen size and network observers, so the adapter must be built with an
     * Activity or those casts throw ClassCastException.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, not a copy. Click handlers change VideoInfo
     * objects in it in place, and getItemCount follows its current size.
     */
    private List<VideoInfo> datas;
    private OnChildViewClick refreshPart;
    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * holder. getItemView reads it.
     */
    ViewHolder holder;
    private int count = 0;
    private long firstClick = 0;
    private long secondClick = 0;
    private final int totalTime = 1000;

    /**
     * Screen code that selects behaviour: 3 and 11 allow the live badge and gift events, 12 blocks
     * author navigation, and 3 alone forwards web-page link clicks.
     */
    private int from;

    public VideoHomePageAdapter(Context context, List<VideoInfo> datas, int from) {
        this.mContext = context;
        this.datas = datas;
        this.from = from;
    }

    @Override
    public VideoHomePageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Besides returning the new holder, this stores it in the holder field that getItemView
        // reads.
        holder = new VideoHomePageAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_homevideo_item, parent, false));
        return holder;
    }

    //滚动播放视频
    @Override
    public void onBindViewHolder(final VideoHomePageAdapter.ViewHolder holder, final int position) {
        // Every bind resets or rewrites each view it touches, because the holder may have shown
        // another video before.
        final VideoInfo info = datas.get(position);
        holder.gsyVideoPlayer.setTranData(info, position);
        if (info.getCover_url() != null) {
            holder.gsyVideoPlayer.loadCoverImage(info.getCover_url(), R.color.background_publish);
        }


        holder.gsyVideoPlayer.setLooping(true);
        // The URL is only registered here, so the player prepares on first play, not on bind. The
        // title passed is hidden by the next lines anyway.
        holder.gsyVideoPlayer.setUpLazy(info.getVideo_url(), true,
                null, null, "这是title");

        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // The tag and play position tell the player library which list row owns the active
        // instance, which matters because holders are recycled across positions.
        holder.gsyVideoPlayer.setPlayTag("" + position);
        holder.gsyVideoPlayer.setPlayPosition(position);
        holder.gsyVideoPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        holder.gsyVideoPlayer.setShowFullAnimation(true);
        holder.gsyVideoPlayer.setIsTouchWiget(false);
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        holder.gsyVideoPlayer.setKeepScreenOn(true);
        // Both overrides only call super, so prepare and completion keep the library's default
        // handling.
        holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

        });
        // Music views start hidden and are shown again only by the music block below when this
        // video has a non-empty music id.
        holder.animation_treasure.setVisibility(View.GONE);
        holder.rl_music.setVisibility(View.GONE);
        holder.ll_musicsrc.setVisibility(View.GONE);
        holder.music_note_layout.setVisibility(View.INVISIBLE);
        //初始评论数
        holder.tv_commentNum.setText("0");
        // Null and empty comment_sum both leave the "0" set just above; any other string is shown
        // as is.
        if (info.getComment_sum() != null) {
            if (!info.getComment_sum().equals("")) {
                holder.tv_commentNum.setText(info.getComment_sum());
            }
        }

        // All three checks must pass (music present, id not null, id not empty) before the cover,
        // the title line and the notes appear.
        if (info.getMusic() != null) {
            if (info.getMusic().getMusic_id() != null) {
                if (!info.getMusic().getMusic_id().equals("")) {
                    holder.rl_music.setVisibility(View.VISIBLE);

                    GlideUtil.getInstance().loadRound(mContext, info.getMusic().getImage(), holder.iv_musiccover);

                    holder.ll_musicsrc.setVisibility(View.VISIBLE);

                    holder.tv_music.setMaxWidth(300);
                    // The music line reads title-nickname, and the width cap of 300 pixels keeps a
                    // long title to one bounded strip.
                    holder.tv_music.setText(info.getMusic().getTitle() + "-" + info.getNickname());
                    // Selected here for a playing row; playAndPause below clears and restores this
                    // same flag as playback pauses and resumes.
                    holder.tv_music.setSelected(true);
                    holder.music_note_layout.setVisibility(View.VISIBLE);


                }
            }
        }


        if (info.getNickname() != null) {
            holder.tv_nickname.setText("@" + info.getNickname());
        }
        // Only a value of 1 counts as followed, which swaps the follow button for iv_myattention.
        // Any other value shows the follow button.
        if (info.getIs_follow() == 1) {
            holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
            holder.iv_attention.setVisibility(View.INVISIBLE);
            holder.iv_myattention.setVisibility(View.VISIBLE);
        } else {
            holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
            holder.iv_attention.setVisibility(View.VISIBLE);
            holder.iv_myattention.setVisibility(View.INVISIBLE);
        }
        // The like view's selected state mirrors is_zan; only 1 selects it.
        if (info.getIs_zan() == 1) {
            holder.iv_commend.setSelected(true);
        } else {
            holder.iv_commend.setSelected(false);
        }
        if (info.getZan_sum() != null) {
            holder.tv_commend.setText(info.getZan_sum());
        }
        if (info.getPlay_sum() != null) {
            holder.tv_lookNum.setText(info.getPlay_sum());
        }

        if (info.getShare_sum() != null) {
            // A share count of exactly "0" shows the word label in place of a number.
            if (info.getShare_sum().equals("0")) {
                holder.tv_share.setText("分享");
            } else {
                holder.tv_share.setText(info.getShare_sum());
            }
        }

        // The address view shows only a non-empty location name, so a recycled row does not keep
        // the previous video's place.
        holder.tv_adress.setVisibility(View.GONE);
        if (info.getLocation() != null) {
            if (info.getLocation().getName() != null) {
                if (!info.getLocation().getName().equals("")) {
                    holder.tv_adress.setText(info.getLocation().getName());
                    holder.tv_adress.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_adress.setVisibility(View.GONE);
                }
            }
        }

        //视频活动网页
        // A recycled row may still show the previous video's page, so the view is hidden unless
        // this video has one.
        holder.mWevViewNiuDanji.setVisibility(View.GONE);
        // Both position and slider_url must be non-null and non-empty, because initWebView splits
        // position and builds the page URL from slider_url.
        if (info.getVideo_act() != null) {
            if (info.getVideo_act().getPosition() != null
                    && info.getVideo_act().getSlider_url() != null
                    && !info.getVideo_act().getSlider_url().equals("")
                    && !info.getVideo_act().getPosition().equals("")) {
                holder.mWevViewNiuDanji.setVisibility(View.VISIBLE);
                initWebView(holder.mWevViewNiuDanji, info);
            }
        }

        //富文本监听
        SpanAtUserCallBack atUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View view, UserModel userModel) {
                if (view instanceof TextView) {//解决ClickSpan的点击背景色
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };

        // Tapping a #topic# span opens TopicDetailActivity with that topic's id, using the same
        // highlight reset.
        SpanTopicCallBack topicCallBack = new SpanTopicCallBack() {
            @Override
            public void onClickCall(View view, TopicModel topicModel) {
                if (view instanceof TextView) {//解决ClickSpan的点击背景色
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topic_id", topicModel.getTopicId());
                mContext.startActivity(intent);
            }
        };

        List<TopicModel> topicList = new ArrayList<TopicModel>();
        List<UserModel> userList = new ArrayList<UserModel>();

        // topic_group and friend_group are sized without a null check, so both lists must be
        // non-null. The models built here give the rich-text builder the names and ids behind each
        // clickable span.
        if (info.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean bean : info.getTopic_group()) {
                topicList.add(new TopicModel(bean.getTitle(), bean.getTopic_id()));
            }
        }
        if (info.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean bean : info.getFriend_group()) {
                userList.add(new UserModel(bean.getNickname(), bean.getUser_id()));
            }
        }

        // An empty description hides the view but is still passed to the builder. A null
        // description skips this block entirely.
        if (info.getDescribe() != null) {
            if (info.getDescribe().equals("")) {
                holder.tv_contentinfo.setVisibility(View.GONE);
            } else {
                holder.tv_contentinfo.setVisibility(View.VISIBLE);
            }

            new RichTextBuilder(mContext)
                    .setContent(info.getDescribe())
                    .setAtColor(Color.parseColor("#ffffff"))//@部分的颜色，默认统一颜色
                    .setTopicColor(Color.parseColor("#ffffff"))//#话题# 部分的颜色，默认统一颜色
                    .setListUser(userList)//用户集合，@部分颜色不同
                    .setListTopic(topicList)//话题集合，@部分颜色不同
                    .setTextView(holder.tv_contentinfo)
                    .setNeedUrl(true)
                    .setEmojiSize(SizeUtils.dp2px(20))
                    .setSpanAtUserCallBack(atUserCallBack)//点击@部分回调
                    .setSpanTopicCallBack(topicCallBack)//点击#话题# 部分回调
                    .build();
        }

        Log.i("live",""+info.getIs_live());
        // The live badge and ripple appear only when is_live is 1 and the screen is 3 or 11. For
        // example, is_live 1 with from 12 takes the else branch and gets the plain bordered
        // avatar.
        if (info.getIs_live() == 1 && (from == 3|| from==11)) {
            GlideUtil.getInstance().loadRound(mContext, info.getAvatar(), holder.author_icon);
            holder.rippleImageView.setVisibility(View.VISIBLE);
            holder.iv_video_living.setVisibility(View.VISIBLE);
        } else {
            GlideUtil.getInstance().loadRoundDefaultBorder(mContext, info.getAvatar(), holder.author_icon);
            holder.rippleImageView.setVisibility(View.INVISIBLE);
            holder.iv_video_living.setVisibility(View.GONE);
        }


        //关注/取关
        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    if (info.getIs_follow() == 0) {
                        info.setIs_follow(1);
                    } else {
                        info.setIs_follow(0);
                    }
                    refreshPart.refreshFollow(holder.itemView, position, datas.get(position));
                    getFollow(datas.get(position));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }


            }
        });

        //点赞
        holder.iv_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    /**
                     * 点赞+取消点赞
                     */
                    support(datas.get(position));
                    /**
                     * 动态UI更改
                     */
                    if (info.getIs_zan() == 1) {
                        info.setIs_zan(0);
                        // The count changes only when zan_sum is present and a whole number with
                        // an optional sign. For example, "12" becomes "11" when a like is removed,
                        // while a value such as "1.2w" fails the match and is left as it is.
                        String regex = "^[-\\+]?[\\d]+$";//判断字符串是否是数字
                        Pattern pattern = Pattern.compile(regex);
                        if (info.getZan_sum() != null && pattern.matcher(info.getZan_sum()).matches()) {
                            int num = Integer.parseInt(info.getZan_sum());
                            num--;
                            info.setZan_sum("" + num);
                        }
                    } else {
                        info.setIs_zan(1);

                        // Same pattern check as the removal branch. A digit string beyond int
                        // range, such as eleven digits, still matches, but Integer.parseInt then
                        // throws NumberFormatException.
                        String regex = "^[-\\+]?[\\d]+$";//判断字符串是否是数字
                        Pattern pattern = Pattern.compile(regex);
                        if (info.getZan_sum() != null && pattern.matcher(info.getZan_sum()).matches()) {
                            int num = Integer.parseInt(info.getZan_sum());
                            num++;
                            info.setZan_sum("" + num);
                        }
                    }
                    // Posted after is_zan and zan_sum change, so subscribers get the updated
                    // object and the screen code of the sender.
                    EventBus.getDefault().post(new UpdateZanNumsEvent(info, from));

                    /**
                     * 点赞动画
                     */
                    refreshPart.refreshCommend(holder.itemView, position, datas.get(position));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        //浏览
        holder.iv_lookNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.refreshLooker(holder.itemView, position, datas.get(position));
            }
        });
        //分享
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing uses the same login test as following; without a user_id the tap opens
                // LoginActivity.
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    refreshPart.refreshShare(holder.itemView, position, datas.get(position));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);

                }

            }
        });
        //评论
        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickComment(datas.get(position));
            }
        });

        //跳转到个人主页
        holder.author_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On screen 12 the avatar tap does nothing. On other screens it goes to the
                // listener, while the nickname tap below opens HomePageActivity directly.
                if (from != 12) {
                    refreshPart.onClickAuthorIcon(datas.get(position));
                }
            }
        });

        holder.tv_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from != 12) {
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", datas.get(position).getUser_id());
                    mContext.startActivity(intent);
                }
            }
        });
        // The player reports state changes here. Pause stops the music marquee, hides the notes
        // and stops the cover animation. Playing reloads the rotation animation and restarts it.
        // Other states leave the music views unchanged.
        holder.gsyVideoPlayer.setCallBack(new FullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(final int currentState) {
                // The null checks skip all music handling when any of the three views is missing
                // from the layout.
                if (holder.rl_music != null && holder.tv_music != null && holder.music_note_layout != null) {
                    if (currentState == FullScreenLayoutVideo.CURRENT_STATE_PAUSE) {
                        holder.tv_music.setSelected(false);
                        holder.music_note_layout.setVisibility(View.INVISIBLE);
                        holder.rl_music.clearAnimation();
                    } else if (currentState == FullScreenLayoutVideo.CURRENT_STATE_PLAYING) {
                        // The animation is loaded again on every play event, so each resume starts
                        // a fresh instance on rl_music.
                        Animation a = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                        holder.tv_music.setSelected(true);
                        holder.music_note_layout.setVisibility(View.VISIBLE);
                        holder.rl_music.startAnimation(a);
                    }

                }

            }

            @Override
            public void showAd(int code) {

            }

            @Override
            public void onPlayingCompletion() {

            }

            @Override
            public void preparingVideo() {

            }

            @Override
            public void onDigger(String url) {

            }
        });

        //送礼物
        holder.ivGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event key depends on the screen: 3 posts "videoIndex", 11 posts
                // "VideoListScrollActivity", and any other screen posts nothing.
                if (from == 3) {
                    EventBus.getDefault().post(new MessageEvent("videoIndex", info));
                } else if (from == 11) {
                    EventBus.getDefault().post(new MessageEvent("VideoListScrollActivity", info));
                }
            }
        });
        holder.tv_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickLocation(datas.get(position));
            }
        });
        // The cover disc and the music text line both open the same music callback.
        holder.rl_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickMusic(datas.get(position));
            }
        });
        holder.ll_musicsrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onClickMusic(datas.get(position));
            }
        });
        holder.animation_treasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("onAnimationEnd", "onClickonAnimationEnd");
                refreshPart.onClickTreasure(datas.get(position));
            }
        });

        //初始化重置
        holder.ll_ranklist.setVisibility(View.GONE);
        holder.rl_one.setVisibility(View.GONE);
        holder.rl_two.setVisibility(View.GONE);
        holder.rl_three.setVisibility(View.GONE);

        if (datas.get(position).getReward_rank() != null) {
            if (datas.get(position).getReward_rank().size() > 0) {
                holder.ll_ranklist.setVisibility(View.VISIBLE);
                // The list is laid out visible but fully transparent, so it takes up space and
                // shows nothing until its alpha is raised.
                holder.ll_ranklist.setAlpha(0);

                // Only sizes 1, 2 and 3 fill slots, one avatar per entry in list order. With four
                // or more entries none of the branches match, so the transparent container has no
                // slot shown.
                if (datas.get(position).getReward_rank().size() == 1) {
                    holder.rl_one.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(0).getAvatar(), holder.iv_oneimage);
                } else if (datas.get(position).getReward_rank().size() == 2) {
                    holder.rl_one.setVisibility(View.VISIBLE);
                    holder.rl_two.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(0).getAvatar(), holder.iv_oneimage);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(1).getAvatar(), holder.iv_twoimage);
                } else if (datas.get(position).getReward_rank().size() == 3) {
                    holder.rl_one.setVisibility(View.VISIBLE);
                    holder.rl_two.setVisibility(View.VISIBLE);
                    holder.rl_three.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(0).getAvatar(), holder.iv_oneimage);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(1).getAvatar(), holder.iv_twoimage);
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, datas.get(position).getReward_rank().get(2).getAvatar(), holder.iv_threeimage);
                }
            }
        }
        holder.ll_ranklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPart.onReWardRank(datas.get(position));
            }
        });

        //根据屏幕尺寸调整布局：
        double screenInch = ScreenUtils.getScreenInch((Activity) mContext);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ll_leftsetting.getLayoutParams();
        if (screenInch > 6) {
            layoutParams.bottomMargin = SizeUtils.dp2px(15);
        } else {
            layoutParams.bottomMargin = SizeUtils.dp2px(15);
        }
        holder.ll_video_menu.setLayoutParams(layoutParams);
        holder.ll_leftsetting.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on every call, so callers must notify the adapter after changing
        // that list's size.
        return datas.size();
    }

    /**
     * Callbacks the hosting screen implements for row actions. The refresh methods also get the
     * row view and position so the screen can update that row in place. videoActivity receives
     * links tapped inside the activity web page.
     */
    public interface OnChildViewClick {
        void refreshFollow(View itemView, int position, VideoInfo video);

        void refreshCommend(View itemView, int position, VideoInfo video);

        void refreshLooker(View itemView, int position, VideoInfo video);

        void refreshShare(View itemView, int position, VideoInfo video);

        void onClickAuthorIcon(VideoInfo video);

        void videoActivity(String url, VideoInfo video);

        void onClickLocation(VideoInfo video);

        void onClickMusic(VideoInfo video);

        void onClickTreasure(VideoInfo video);

        void onClickComment(VideoInfo video);

        void onReWardRank(VideoInfo video);
    }

    /**
     * Must be called before any row is tapped, because every click path that uses the listener
     * calls it with no null check.
     */
    public void setOnChildViewClick(OnChildViewClick refresh) {
        this.refreshPart = refresh;
    }

    /**
     * This returns the item view of the most recently created holder, whatever position is.
     */
    public View getItemView(int position) {
        return holder.itemView;
    }

    /**
     * Looks up each child view once when the row is inflated, so onBindViewHolder can set data on
     * recycled rows without searching again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //视频
        public FullScreenLayoutVideo gsyVideoPlayer;
        //作者头像
        public ImageView author_icon;
        //关注/取消关注
        public ImageView iv_attention;
        //浏览
        public ImageView iv_lookNum;
        //点赞
        public TextView tv_commend;
        //浏览量
        public TextView tv_lookNum;
        //评论数
        public TextView tv_commentNum;
        //分享
        public TextView tv_share;
        //位置
        public TextView tv_adress;
        //文案
        public RichTextView tv_contentinfo;
        //点赞
        public LikeAnimationView iv_commend;
        //分享
        public ImageView iv_share;
        //昵称
        public TextView tv_nickname;
        //已关注（按钮状态变为已关注）
        public ImageView iv_myattention;
        //活动webview
        public WebView mWevViewNiuDanji;
        //直播
        public RippleSpreadView rippleImageView;
        //送礼物
        public ImageView ivGiftSend;
        //直播标注
        public ImageView iv_video_living;

        //音乐
        public RelativeLayout rl_music;
        public ImageView iv_musiccover;
        public TextView tv_music;
        public LinearLayout ll_musicsrc;
        //动画
        public MusicalNoteLayout music_note_layout;
        //拆一拆
        public LottieAnimationView animation_treasure;
        //打赏榜
        public LinearLayout ll_ranklist;
        //评论
        public ImageView iv_comment;
        //父布局
        public LinearLayout ll_video_menu;
        //左边栏
        public LinearLayout ll_leftsetting;
        //一、二、三排行榜
        public ImageView iv_oneimage;
        public ImageView iv_twoimage;
        public ImageView iv_threeimage;

        public RelativeLayout rl_two;
        public RelativeLayout rl_one;
        public RelativeLayout rl_three;
        //固有的底部排行榜
        public LinearLayout ll_fixranklist;


        /**
         * Every cast assumes the inflated layout uses these view types for these ids; a different
         * type throws ClassCastException when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            gsyVideoPlayer = (FullScreenLayoutVideo) itemView.findViewById(R.id.detail_player);
            author_icon = (ImageView) itemView.findViewById(R.id.author_icon);//作者头像
            iv_attention = (ImageView) itemView.findViewById(R.id.iv_attention);//关注/取消关注
            iv_lookNum = (ImageView) itemView.findViewById(R.id.iv_lookNum);//浏览
            tv_commend = (TextView) itemView.findViewById(R.id.tv_commend);//点赞数
            tv_lookNum = (TextView) itemView.findViewById(R.id.tv_lookNum);//浏览量
            tv_commentNum = (TextView) itemView.findViewById(R.id.tv_commentNum);//评论数
            tv_share = (TextView) itemView.findViewById(R.id.tv_share);//分享数
            tv_adress = (TextView) itemView.findViewById(R.id.tv_adress);//位置
            tv_contentinfo = (RichTextView) itemView.findViewById(R.id.tv_contentinfo);//内容


            iv_commend = (LikeAnimationView) itemView.findViewById(R.id.iv_commend);//动画
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);//分享
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);//昵称
            iv_myattention = (ImageView) itemView.findViewById(R.id.iv_myattention);//已关注

            mWevViewNiuDanji = (WebView) itemView.findViewById(R.id.webview_niudanjivideo);//活动html

            rippleImageView = (RippleSpreadView) itemView.findViewById(R.id.rippleImageView);//直播点
            ivGiftSend = (ImageView) itemView.findViewById(R.id.iv_gift_send);//送礼物
            iv_video_living = (ImageView) itemView.findViewById(R.id.iv_video_living);//标注正在直播

            rl_music = (RelativeLayout) itemView.findViewById(R.id.rl_music);//音乐
            iv_musiccover = (ImageView) itemView.findViewById(R.id.iv_musiccover);//音乐封面
            tv_music = (TextView) itemView.findViewById(R.id.tv_music);//音乐描述
            ll_musicsrc = (LinearLayout) itemView.findViewById(R.id.ll_musicsrc);

            music_note_layout = (MusicalNoteLayout) itemView.findViewById(R.id.music_note_layout);//音乐动画
            animation_treasure = (LottieAnimationView) itemView.findViewById(R.id.animation_treasure);//拆一拆lottie
            ll_ranklist = (LinearLayout) itemView.findViewById(R.id.ll_ranklist);//打赏榜
            iv_comment = (ImageView) itemView.findViewById(R.id.iv_comment);//评论

            iv_oneimage = (ImageView) itemView.findViewById(R.id.iv_oneimage);//第一头像
            iv_twoimage = (ImageView) itemView.findViewById(R.id.iv_twoimage);//第二头像
            iv_threeimage = (ImageView) itemView.findViewById(R.id.iv_threeimage);//第三头像

            rl_two = (RelativeLayout) itemView.findViewById(R.id.rl_two);
            rl_one = (RelativeLayout) itemView.findViewById(R.id.rl_one);
            rl_three = (RelativeLayout) itemView.findViewById(R.id.rl_three);

            ll_fixranklist = (LinearLayout) itemView.findViewById(R.id.ll_fixranklist);//固有的底部排行榜
            ll_leftsetting = (LinearLayout) itemView.findViewById(R.id.ll_leftsetting);//提出父布局
            ll_video_menu = (LinearLayout) itemView.findViewById(R.id.ll_video_menu);//最靠外布局

        }
    }

    /**
     * 关注/取关请求
     *
     * @param info
     */
    protected void getFollow(VideoInfo info) {
        // The request carries only the author's user_id. Both result callbacks are empty, so
        // success or failure leaves the row and the flag already toggled in the click unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", info.getUser_id());
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
            }

        });
    }

    /**
     * 点赞请求
     *
     * @param info
     */
    private void support(VideoInfo info) {
        // status is read from is_zan at call time; the like click calls this before toggling, so
        // it is the state from before the tap. Empty callbacks mean the result does not change the
        // row.
        Map<String, Object> map = new HashMap<>();
        map.put("id", info.getId());
        map.put("status", info.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
            }

        });
    }

    //初始化活动网页
    public void initWebView(WebView mWevViewNiuDanji, final VideoInfo videoInfo) {

        // position must be a comma-separated list with at least four parts, or the split lookups
        // throw ArrayIndexOutOfBoundsException. Only the third and fourth parts set the size, in
        // dp. For example, "10,20,80,100" gives a view 80dp wide and 100dp high.
        String position = videoInfo.getVideo_act().getPosition();
        String[] split = position.split(",");
        final String slider_url = videoInfo.getVideo_act().getSlider_url();
        final String drawX = split[0];//放置起始位置x坐标
        final String drawY = split[1];//放置起始位置y坐标
        final String drawWidth = split[2];//放置宽
        final String drawHeigth = split[3];//放置高

        ViewGroup.LayoutParams params = mWevViewNiuDanji.getLayoutParams();
        // The cast needs the WebView's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        layoutParams.width = DimensUtil.dp2px(mContext,StringUtils.getInsatance().toInt(drawWidth));
        layoutParams.height = DimensUtil.dp2px(mContext,StringUtils.getInsatance().toInt(drawHeigth));
        mWevViewNiuDanji.setLayoutParams(layoutParams);

        String mWebUrl = slider_url.toString();
        // The user and video ids are added as query parameters, joined with & when the URL already
        // has a query and with ? otherwise. For example, page?x=1 becomes
        // page?x=1&user_id=U&video_id=V.
        if (slider_url.contains("?")) {
            mWebUrl += "&user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + videoInfo.getId();
        } else {
            mWebUrl += "?user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + videoInfo.getId();
        }

        mWevViewNiuDanji.setVerticalScrollBarEnabled(true);
        mWevViewNiuDanji.setHorizontalScrollBarEnabled(false); //水平不显示
        mWevViewNiuDanji.getSettings().setSupportZoom(true);          //支持缩放
        mWevViewNiuDanji.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新的窗口
        mWevViewNiuDanji.getSettings().setBuiltInZoomControls(false); //不显示webview缩放按钮
        //允许javascript执行
        mWevViewNiuDanji.getSettings().setJavaScriptEnabled(true);
        mWevViewNiuDanji.getSettings().setDomStorageEnabled(true);

        //允许加载插件，比如Flash
        mWevViewNiuDanji.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWevViewNiuDanji.requestFocus();

        //支持内容重新布局
        mWevViewNiuDanji.getSettings().setUseWideViewPort(true);
        mWevViewNiuDanji.getSettings().setLoadWithOverviewMode(true);

        //不使用缓存，只从网络获取
        mWevViewNiuDanji.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A transparent colour plus a zero-alpha background lets the video show through the page.
        mWevViewNiuDanji.setBackgroundColor(Color.TRANSPARENT);

        mWevViewNiuDanji.getBackground().setAlpha(0);

        // The load starts before the client below is attached; link clicks after that go through
        // shouldOverrideUrlLoading.
        mWevViewNiuDanji.loadUrl(mWebUrl);

        mWevViewNiuDanji.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (from == 3) {
                    refreshPart.videoActivity(url, videoInfo);
                }
                return true;
            }
        });
    }
}
