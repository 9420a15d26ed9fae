/*
 * Binds each VideoInfo in a caller-owned list to one full-screen feed page. Each page holds the
 * video player, the author avatar with a live badge, counters for likes, follows, plays, shares
 * and comments, a rich-text description with @user and topic links, a music strip, up to three
 * reward-rank avatars and an optional activity WebView. Ad items also get either an APK
 * download-and-install button or a full-screen end card. onBindViewHolder resets and refills every
 * view, because holders are recycled. Clicks either change the VideoInfo in place and call the API
 * through getFollow and support, or go to the OnChildViewClick listener. Whether a page plays
 * depends on both mInitIsPlay and the item's own isPlaying flag.
 */
package com.evvivex.tv.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.config.Constants;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.RewardRankResponse;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.event.UpdateZanNumsEvent;
import com.evvivex.tv.gsyvideoplayer.video.FullScreenLayoutVideo;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.evvivex.tv.ui.adapter.base.BaseRecyclerAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.PropertyAnimationUtils;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.view.LikeAnimationView;
import com.evvivex.tv.widget.RippleSpreadView;
import com.evvivex.tv.widget.music.MusicalNoteLayout;
import com.evvivex.tv.widget.progressroundbutton.AnimDownloadProgressButton;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseRecyclerAdapter supplies addCompositeDisposable, which receives the subscriptions that
 * getFollow and support open.
 */
public class HomeVideoPageAdapter extends BaseRecyclerAdapter<HomeVideoPageAdapter.ViewHolder> {
    /**
     * Source code chosen by the caller. 3 and 11 turn on the live badge and gift events, 12 blocks
     * author navigation, and only 3 lets WebView links reach videoActivity.
     */
    private int from;
    /**
     * Global gate on playback: while it is false, every bind pauses its player whatever the item's
     * isPlaying says.
     */
    private boolean mInitIsPlay;
    private Context mContext;
    /**
     * Kept by reference, not copied. Click handlers read it by bound position and change its
     * elements in place, so the caller must notify the adapter after changing the list.
     */
    private List<VideoInfo> datas;
    /**
     * Set to the holder created most recently. Inside onBindViewHolder the parameter of the same
     * name hides this field.
     */
    ViewHolder holder;

    /**
     * The flag must be set before notifyDataSetChanged, because the rebinds it triggers read
     * mInitIsPlay to decide between startPlayLogic and onVideoPause.
     */
    public void refreshAdapter(boolean mInitIsPlay) {
        this.mInitIsPlay = mInitIsPlay;
        super.notifyDataSetChanged();
    }

    /**
     * Changes the play gate without rebinding, so only rows bound afterwards see the new value.
     */
    public void init(boolean boo) {
        mInitIsPlay = boo;
    }

    /**
     * The list is not copied, so later additions by the caller show up in getItemCount and in the
     * click handlers.
     */
    public HomeVideoPageAdapter(Context context, List<VideoInfo> datas, int from) {
        mContext = context;
        this.datas = datas;
        this.from = from;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 实例化viewholder
        holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_homevideo_item, parent, false));
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VideoInfo videoInfo = datas.get(position);

        // Holds the video URL that setUpLazy receives further down.
        String imagerul = videoInfo.getVideo_url();
        holder.gsyVideoPlayer.setTranData(videoInfo, position);

        // Tags the player with the source code so that player code holding only the view can tell
        // which screen it belongs to.
        holder.gsyVideoPlayer.setTag(from);

        if (videoInfo.getCover_url() != null) {
            holder.gsyVideoPlayer.loadCoverImage(videoInfo.getCover_url(), R.color.background_publish);//封面
        }

        // An item counts as an ad only when getAd is non-null and its title is non-empty. The same
        // test repeats for the rich-text builder and in each player callback.
        if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) { //广告
            holder.ivGiftSend.setVisibility(View.INVISIBLE);
            // Type "1" is the app ad: it loops and drives the download button. Any other type is
            // the full-screen ad, which stops at the end so onPlayingCompletion can show the end
            // card.
            if (videoInfo.getAd().getType().equals("1")) {//APP尾部
                holder.gsyVideoPlayer.setLooping(true);//循环
                // The local APK name is the ad's file_md5 plus ".apk", so an md5 of "AB12" maps to
                // "AB12.apk" in the install folder. A file already on disk switches the button
                // straight to its install text.
                if (FileUtils.isFileExists(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"))) {
                    holder.animBtn.setCurrentText("点击安装");
                } else {
                    holder.animBtn.setCurrentText(videoInfo.getAd().getButton_title());
                }

            } else {//整屏尾部
                holder.gsyVideoPlayer.setLooping(false);//结束不循环
            }
            holder.textTitle.setText(videoInfo.getAd().getTitle());
            holder.textDesc.setText(videoInfo.getAd().getSub_title());
            holder.textLook.setText(videoInfo.getAd().getButton_title());
            holder.textSeeDetails.setText(videoInfo.getAd().getButton_title());
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, videoInfo.getAd().getIcon_url(), holder.ivAdAvatar);

            //点击事件冲突
            holder.llAddEnd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    holder.llAddEnd.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

            //查看详情事件
            holder.textSeeDetails.setOnClickListener(v -> JsToJumpUtil.getInstance().JsTo(videoInfo.getAd().getAd_link(), mContext, "", false));

            //查看详情事件
            holder.textLook.setOnClickListener(v -> JsToJumpUtil.getInstance().JsTo(videoInfo.getAd().getAd_link(), mContext, "", false));

            //重播按钮点击事件
            holder.textReplay.setOnClickListener(v -> {
                holder.gsyVideoPlayer.setLooping(true);
                holder.gsyVideoPlayer.startPlayLogic();
            });

            //点击进度
            holder.animBtn.setOnClickListener(v -> {
                if (FileUtils.isFileExists(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"))) {
                    LogUtils.eTag("AdDownload", "文件非空");
                    //安装包已存在
                    String md5 = FileUtils.getFileMD5ToString(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk")).toUpperCase();
                    if (TextUtils.equals(md5, videoInfo.getAd().getFile_md5().toUpperCase())) {
                        //md5一致，安装
                        holder.animBtn.setState(2);
                        AppUtils.installApp(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"));
                    } else {
                        //md5不一致
                        if (holder.animBtn.getState() == 0) {
                            ToastUtils.showShort("安装包损坏，请重新下载");
                            holder.animBtn.setCurrentText("立即下载");
                            FileUtils.deleteFile(Constants.getInstance().getInstallAppFile(videoInfo.getAd().getFile_md5() + ".apk"));
                        }
                    }
                } else {
                    //安装包不存在
                    LogUtils.eTag("AdDownload", "文件空");
                    //设置下载路径
                    OkDownload.getInstance().setFolder(Constants.getInstance().getInstallAppPath());
                    // The task is keyed by the ad's md5. The listener tag and removeTask in
                    // onError use the same key.
                    OkDownload.request(videoInfo.getAd().getFile_md5(), OkGo.get(videoInfo.getAd().getAd_link()))
                            .save()//设为永久写入本地
                            .register(new DownloadListener(videoInfo.getAd().getFile_md5()) {

                                @Override
                                public void onStart(Progress progress) {
                                    LogUtils.eTag("AdDownload", "" + progress.fraction);
                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    LogUtils.eTag("AdDownload", "" + progress.fraction);
                                    holder.animBtn.setState(1);
                                    // The fraction runs from 0 to 1 and is scaled to a percentage
                                    // for the button, so 0.42 shows as 42.
                                    holder.animBtn.setProgressText("下载中", progress.fraction * 100);
                                }

                                @Override
                                public void onError(Progress progress) {
                                    LogUtils.eTag("AdDownload", "onError" + progress.exception.getMessage());
                                    //下载失败
                                    OkDownload.getInstance().removeTask(videoInfo.getAd().getFile_md5());
                                    holder.animBtn.setState(0);
                                    holder.animBtn.setCurrentText(videoInfo.getAd().getButton_title());
                                }

                                @Override
                                public void onFinish(File file, Progress progress) {
                                    LogUtils.eTag("AdDownload", "onFinish" + progress.fraction);
                                    //下载完成
                                    holder.animBtn.setState(0);
                                    holder.animBtn.setCurrentText("点击安装");
                                }

                                @Override
                                public void onRemove(Progress progress) {
                                }
                            })
                            //设置下载的文件名
                            .fileName(videoInfo.getAd().getFile_md5() + ".apk")
                            .save()
                            .start();
                }

            });
        } else { //无广告
            // Ordinary videos always loop and show the gift button that ad items hide.
            holder.gsyVideoPlayer.setLooping(true);//循环
            holder.ivGiftSend.setVisibility(View.VISIBLE);
        }

        // Only gives the player its URL. Nothing is prepared until startPlayLogic runs, either
        // below for the playing item or from the replay button.
        holder.gsyVideoPlayer.setUpLazy(imagerul, true, null, null, "");//设置视频播放地址
        // Stores the video URL on the row so that code holding only the itemView can match it to
        // its video.
        holder.itemView.setTag(videoInfo.getVideo_url());
        // Title, back and fullscreen controls stay hidden in the feed. The visibility checks skip
        // setting them again when they are already GONE.
        if (holder.gsyVideoPlayer.getTitleTextView().getVisibility() != android.view.View.GONE) {
            holder.gsyVideoPlayer.getTitleTextView().setVisibility(android.view.View.GONE);//隐藏顶部title
        }
        if (holder.gsyVideoPlayer.getBackButton().getVisibility() != android.view.View.GONE) {
            holder.gsyVideoPlayer.getBackButton().setVisibility(android.view.View.GONE);//隐藏顶部返回键
        }

        if (holder.gsyVideoPlayer.getFullscreenButton().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);//隐藏全屏按钮
        }
        holder.animation_view.setVisibility(View.GONE);


        // The play tag and position both come from the adapter position, such as "4" and 4, so the
        // player can tell which row it was bound to.
        holder.gsyVideoPlayer.setPlayTag("" + position);
        holder.gsyVideoPlayer.setPlayPosition(position);
        holder.gsyVideoPlayer.setAutoFullWithSize(true);//是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效。
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);//音频焦点冲突时是否释放
        holder.gsyVideoPlayer.setShowFullAnimation(true);//是否需要全屏动画效果
        holder.gsyVideoPlayer.setIsTouchWiget(false);//是否可以滑动调整
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);//是否显示流量警告
        holder.gsyVideoPlayer.setKeepScreenOn(true);//保持屏幕常亮

        // Playback starts only when the global gate is open and this item is marked playing. A
        // saved seek is applied only when it is above 0, so a seek of 0 starts from the beginning.
        if (mInitIsPlay) {
            if (videoInfo.isPlaying()) {
                if (videoInfo.getSeek() > 0) {
                    holder.gsyVideoPlayer.setSeekOnStart(videoInfo.getSeek());
                }
                holder.gsyVideoPlayer.startPlayLogic();

                // The rotation animation is loaded fresh for each start, and the music title is
                // selected while the note layout is shown.
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                holder.tv_music.setSelected(true);
                holder.music_note_layout.setVisibility(View.VISIBLE);
                holder.rl_music.startAnimation(animation);
            } else {
                holder.gsyVideoPlayer.onVideoPause(true);
                holder.tv_music.setSelected(false);
                holder.music_note_layout.setVisibility(View.INVISIBLE);
                holder.rl_music.clearAnimation();
            }
        } else {
            holder.gsyVideoPlayer.onVideoPause(true);
            holder.tv_music.setSelected(false);
            holder.music_note_layout.setVisibility(View.INVISIBLE);
            holder.rl_music.clearAnimation();
        }

        // the playing item keeps the chest its startPlay showed (the rebind that startPlay asks for comes after it)
        holder.animation_treasure.setVisibility(videoInfo.isPlaying() && "1".equals(videoInfo.getTreasure_chest()) ? View.VISIBLE : View.GONE);
        //音乐隐藏
        holder.rl_music.setVisibility(View.GONE);
        holder.flSeeDetails.setVisibility(View.GONE);
        holder.llAddEnd.setVisibility(View.GONE);
        holder.animBtn.setVisibility(View.GONE);
        holder.view.setSelected(false);
        holder.ll_musicsrc.setVisibility(View.GONE);
        // This hides the notes again even right after the playback branch above showed them. They
        // reappear only in the music branch below or from the playAndPause callback.
        holder.music_note_layout.setVisibility(View.INVISIBLE);
        holder.tv_commentNum.setText("0");

        // A null or empty comment_sum leaves the "0" set just above.
        if (videoInfo.getComment_sum() != null && !videoInfo.getComment_sum().equals("")) {
            holder.tv_commentNum.setText(videoInfo.getComment_sum());
        }


        // The music strip needs a non-empty music id. Its text joins the music title and the
        // author nickname with a dash, for example "Title-Nick".
        if (videoInfo.getMusic() != null && videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
            holder.rl_music.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(mContext, videoInfo.getMusic().getImage(), holder.iv_musiccover);
            holder.ll_musicsrc.setVisibility(View.VISIBLE);
            holder.tv_music.setMaxWidth(300);
            holder.tv_music.setText(videoInfo.getMusic().getTitle() + "-" + videoInfo.getNickname());
            holder.tv_music.setSelected(true);

            holder.music_note_layout.setVisibility(View.VISIBLE);
        }
        if (videoInfo.getNickname() != null) {
            holder.tv_nickname.setText("@" + videoInfo.getNickname());
        }
        // is_follow 1 swaps the follow button for the already-followed indicator. Any other value
        // shows the follow button again.
        if (videoInfo.getIs_follow() == 1) {
            holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
            holder.iv_attention.setVisibility(View.INVISIBLE);
            holder.iv_myattention.setVisibility(View.VISIBLE);
        } else {
            holder.iv_attention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
            holder.iv_attention.setVisibility(View.VISIBLE);
            holder.iv_myattention.setVisibility(View.GONE);
        }

        // The like view's selected state mirrors is_zan, which the like handler below flips
        // locally.
        if (videoInfo.getIs_zan() == 1) {
            holder.iv_commend.setSelected(true);
        } else {
            holder.iv_commend.setSelected(false);
        }

        if (videoInfo.getZan_sum() != null) {
            holder.tv_commend.setText(videoInfo.getZan_sum());
        }

        if (videoInfo.getPlay_sum() != null) {
            holder.tv_lookNum.setText(videoInfo.getPlay_sum());
        }
        if (videoInfo.getShare_sum() != null) {
            // A share count of exactly "0" shows a text label instead of the number.
            if (videoInfo.getShare_sum().equals("0")) {
                holder.tv_share.setText("分享");
            } else {
                holder.tv_share.setText(videoInfo.getShare_sum());
            }
        }

        // The address starts hidden and is shown only when the location name is non-empty.
        holder.tv_adress.setVisibility(View.GONE);
        if (videoInfo.getLocation() != null && videoInfo.getLocation().getName() != null) {
            if (!videoInfo.getLocation().getName().equals("")) {
                holder.tv_adress.setText(videoInfo.getLocation().getName());
                holder.tv_adress.setVisibility(View.VISIBLE);
            } else {
                holder.tv_adress.setVisibility(View.GONE);
            }
        }

        // The WebView appears only when both the position and the slider URL are non-empty.
        // initWebView then expects the position to have at least four comma-separated parts.
        if (videoInfo.getVideo_act() != null && videoInfo.getVideo_act().getPosition() != null && videoInfo.getVideo_act().getSlider_url() != null && !videoInfo.getVideo_act().getSlider_url().equals("") && !videoInfo.getVideo_act().getPosition().equals("")) {
            holder.mWevViewNiuDanji.setVisibility(View.VISIBLE);
            initWebView(holder.mWevViewNiuDanji, videoInfo);
        } else {
            holder.mWevViewNiuDanji.setVisibility(View.GONE);
        }

        // Clearing the highlight colour stops the tapped span from keeping a coloured background.
        // The tap then opens the tagged user's home page with their user_id.
        SpanAtUserCallBack spanAtUserCallBack = (view, text) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", text.getUser_id());
            mContext.startActivity(intent);
        };
        // Topic taps open the topic detail screen with the topic id carried by the span's model.
        SpanTopicCallBack spanTopicCallBack = (view, text) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, TopicDetailActivity.class);
            intent.putExtra("topic_id", text.getTopicId());
            mContext.startActivity(intent);
        };
        List<TopicModel> listTopic = new ArrayList<>();
        List<UserModel> list = new ArrayList<>();

        // Topic and friend groups become the models the builder uses to recognise topic and @user
        // spans. Both lists must be non-null, since size() is called on them directly.
        if (videoInfo.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topicGroup : videoInfo.getTopic_group()) {
                listTopic.add(new TopicModel(topicGroup.getTitle(), topicGroup.getTopic_id()));

            }
        }
        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroup : videoInfo.getFriend_group()) {
                list.add(new UserModel(friendGroup.getNickname(), friendGroup.getUser_id()));
            }
        }

        // An empty description hides the view but the builder still runs. setNeedAd tells it
        // whether the item is an ad, using the same test as above.
        if (videoInfo.getDescribe() != null) {


            if (videoInfo.getDescribe().equals("")) {
                holder.tv_contentinfo.setVisibility(View.GONE);
            } else {
                holder.tv_contentinfo.setVisibility(View.VISIBLE);
            }
            RichTextBuilder richTextBuilder = new RichTextBuilder(mContext);
            if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                richTextBuilder.setNeedAd(true);
            } else {
                richTextBuilder.setNeedAd(false);
            }
            richTextBuilder.setContent(videoInfo.getDescribe())
                    .setAtColor(Color.parseColor("#ffffff"))
                    .setTopicColor(Color.parseColor("#ffffff"))
                    .setListUser(list)
                    .setListTopic(listTopic)
                    .setTextView(holder.tv_contentinfo)
                    .setNeedUrl(true)
                    //-------------------可选-----------(以下非必要)
                    .setEmojiSize(SizeUtils.dp2px(20))
                    .setSpanAtUserCallBack(spanAtUserCallBack)
                    .setSpanTopicCallBack(spanTopicCallBack)
                    .build();
        }
        Log.i("live", videoInfo.getIs_live() + "");
        String url = videoInfo.getAvatar();
        // The avatar FrameLayout's tag caches the URL last loaded. Glide runs only when the URL is
        // empty or differs from that tag. A rebind with the same URL only refreshes the live
        // badge, which avoids reloading the image.
        if (TextUtils.isEmpty(url) || !url.equals(holder.mFrameLayout.getTag())) {
            holder.mFrameLayout.setTag(null);
            // The live badge and ripple appear only when is_live is 1 and the source is 3 or 11.
            // Other sources get the bordered avatar with no badge.
            if (videoInfo.getIs_live() == 1 && (from == 3 || from == 11)) {
                // 直播中头像
                GlideUtil.getInstance().loadRound(mContext, url, holder.author_icon);
                holder.rippleImageView.setVisibility(View.VISIBLE);
                holder.iv_video_living.setVisibility(View.VISIBLE);
            } else {
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, url, holder.author_icon);
                holder.rippleImageView.setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }
            holder.mFrameLayout.setTag(url);
        } else {
            // 头像未变化，只更新直播状态
            if (videoInfo.getIs_live() == 1 && (from == 3 || from == 11)) {
                holder.rippleImageView.setVisibility(View.VISIBLE);
                holder.iv_video_living.setVisibility(View.VISIBLE);
            } else {
                holder.rippleImageView.setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }
        }

        // A non-empty user_id property counts as logged in. is_follow flips between 0 and 1
        // locally, the listener redraws the row, and the request follows. Logged-out taps open
        // LoginActivity instead.
        holder.iv_attention.setOnClickListener(view -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                if (videoInfo.getIs_follow() == 0) {
                    videoInfo.setIs_follow(1);
                } else {
                    videoInfo.setIs_follow(0);
                }
                refreshPart.refreshFollow(holder.itemView, position, datas.get(position));
                getFollow(datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // support is called before the toggle, so the request carries the old is_zan: a liked item
        // sends status 1 and then becomes 0.
        holder.iv_commend.setOnClickListener(view -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                support(datas.get(position));
                if (videoInfo.getIs_zan() == 1) {
                    videoInfo.setIs_zan(0);
                    // zan_sum changes only when it is a plain signed integer. For example, "12"
                    // becomes "11" when unliking, while a formatted count like "1.2w" is left as
                    // it is.
                    Pattern pattern1 = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (videoInfo.getZan_sum() != null && pattern1.matcher(videoInfo.getZan_sum()).matches()) {
                        videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) - 1) + "");
                    }
                } else {
                    videoInfo.setIs_zan(1);
                    Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (videoInfo.getZan_sum() != null && pattern.matcher(videoInfo.getZan_sum()).matches()) {
                        videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) + 1) + "");
                    }
                }

                // The event carries the source code so other screens showing the same video can
                // update their counts. The listener then redraws this row.
                EventBus.getDefault().post(new UpdateZanNumsEvent(videoInfo, from));

                refreshPart.refreshCommend(holder.itemView, position, datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }

        });
        // Play-count taps go straight to the listener with no login check.
        holder.iv_lookNum.setOnClickListener(view -> {
            refreshPart.refreshLooker(holder.itemView, position, datas.get(position));
        });
        holder.iv_share.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                refreshPart.refreshShare(holder.itemView, position, datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Source 12 blocks author navigation from both the avatar and the nickname.
        holder.author_icon.setOnClickListener(v -> {
            if (from != 12) {//小视频屏蔽
                refreshPart.onClickAuthorIcon(datas.get(position));
            }
        });
        holder.tv_nickname.setOnClickListener(v -> {
            if (from != 12) {//小视频屏蔽
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", datas.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });
        // One-element arrays let the anonymous callback flip these flags. They are created again
        // on every bind, so a rebind lets the ad panel and the end card show once more.
        boolean[] isAdFirst = {true};
        boolean[] isShowAdFirst = {true};

        holder.gsyVideoPlayer.setCallBack(new FullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(int current) {
                // Skips the update if any of the three music views is missing from the layout.
                if (holder.rl_music == null || holder.tv_music == null || holder.music_note_layout == null) {
                    return;
                }

                // Player state 5 stops the music visuals and state 2 restarts them. Every other
                // state leaves them as they are.
                if (current == 5) {
                    holder.tv_music.setSelected(false);
                    holder.music_note_layout.setVisibility(View.INVISIBLE);
                    holder.rl_music.clearAnimation();
                } else if (current == 2) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                    holder.tv_music.setSelected(true);
                    holder.music_note_layout.setVisibility(View.VISIBLE);
                    holder.rl_music.startAnimation(animation);
                }
            }

            @Override
            public void showAd(int current) {
                if (isAdFirst[0]) {
                    if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                        // The panel shows once the player's value passes button_show_time. That
                        // field is parsed as an int, defaulting to 0, so a missing time shows it
                        // at the first value above 0.
                        if (current > StringUtils.getInsatance().toInt(videoInfo.getAd().getButton_show_time(), 0)) {
                            // Type "0" slides the details panel 34dp. When that ends, the
                            // background view is selected and fades from 0.5 to 1 alpha.
                            if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {//显示整屏广告
                                //动画显示
                                PropertyAnimationUtils.onCustomTranslationY(holder.flSeeDetails, SizeUtils.dp2px(34), new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        holder.view.setSelected(true);
                                        //透明度变化
                                        PropertyAnimationUtils.onCustomAlpha(holder.view, 0.5f, 1.0f);
                                    }

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        // The flag is cleared when the animation starts, not when
                                        // it ends, so repeated showAd calls during the slide do
                                        // not start it again.
                                        isAdFirst[0] = false;
                                    }
                                });
                            } else if (TextUtils.equals(videoInfo.getAd().getType(), "1")) {//显示APP广告
                                // The app ad slides its download button in only while the ad's
                                // package is not installed.
                                if (!AppUtils.isAppInstalled(videoInfo.getAd().getPackage_name())) {
                                    //动画显示
                                    PropertyAnimationUtils.onCustomTranslationY(holder.animBtn, SizeUtils.dp2px(34), new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);

                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            isAdFirst[0] = false;
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void preparingVideo() {
                //视频缓冲中
                if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                    // While buffering, the full-screen ad hides its panel and end card and lets
                    // the parents intercept touches again, undoing the end card's touch listener.
                    // The app ad hides only its button.
                    if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                        holder.flSeeDetails.setVisibility(View.GONE);
                        holder.llAddEnd.setVisibility(View.GONE);
                        holder.llAddEnd.requestDisallowInterceptTouchEvent(false);
                    } else {
                        holder.animBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPlayingCompletion() {
                // Only the full-screen ad type "0" shows its end card on completion, and only once
                // per bind.
                if (isShowAdFirst[0]) {
                    if (videoInfo.getAd() != null && !TextUtils.isEmpty(videoInfo.getAd().getTitle())) {
                        if (TextUtils.equals(videoInfo.getAd().getType(), "0")) {
                            //显示整屏广告尾部
                            holder.llAddEnd.setVisibility(View.VISIBLE);
                            isShowAdFirst[0] = false;
                        }
                    }
                }
            }

            @Override
            public void onDigger(String userId) {

            }
        });


        // The gift tap posts under a different event key for sources 3 and 11. Other sources post
        // nothing.
        holder.ivGiftSend.setOnClickListener(v -> {
            if (from == 3) {
                EventBus.getDefault().post(new MessageEvent("videoIndex", videoInfo));
            } else if (from == 11) {
                EventBus.getDefault().post(new MessageEvent("VideoListScrollActivity", videoInfo));
            }
        });

        holder.tv_adress.setOnClickListener(v -> {
            refreshPart.onClickLocation(datas.get(position));
        });
        //音乐跳转
        holder.rl_music.setOnClickListener(v -> {
            refreshPart.onClickMusic(datas.get(position));
        });

        holder.ll_musicsrc.setOnClickListener(v -> {
            refreshPart.onClickMusic(datas.get(position));
        });
        holder.animation_treasure.setOnClickListener(v -> {
            Log.i("onAnimationEnd", "onClickonAnimationEnd");
            refreshPart.onClickTreasure(datas.get(position));
        });
        // All rank views are reset to hidden before giftAnim shows the ones this item needs.
        holder.ll_ranklist.setVisibility(View.GONE);
        holder.rl_one.setVisibility(View.GONE);
        holder.rl_two.setVisibility(View.GONE);
        holder.rl_three.setVisibility(View.GONE);

        giftAnim(holder, position, datas.get(position).getReward_rank());

        holder.ll_ranklist.setOnClickListener(v -> {
            refreshPart.onReWardRank(datas.get(position));
        });

        holder.iv_comment.setOnClickListener(v -> {
            refreshPart.onClickComment(datas.get(position));
        });
        //根据屏幕大小调整样式
        double size = ScreenUtils.getScreenInch((Activity) mContext);
        RelativeLayout.LayoutParams paramsLeftSetting = (RelativeLayout.LayoutParams) holder.ll_leftsetting.getLayoutParams();
        RelativeLayout.LayoutParams paramsRightSetting = (RelativeLayout.LayoutParams) holder.ll_video_menu.getLayoutParams();
        RelativeLayout.LayoutParams paramsNote = (RelativeLayout.LayoutParams) holder.music_note_layout.getLayoutParams();
        if (size >= 5.0) {
            paramsLeftSetting.bottomMargin = SizeUtils.dp2px(15);
            paramsRightSetting.bottomMargin = SizeUtils.dp2px(35);
            paramsNote.bottomMargin = SizeUtils.dp2px(10);
        } else {
            paramsLeftSetting.bottomMargin = SizeUtils.dp2px(65);
            paramsRightSetting.bottomMargin = SizeUtils.dp2px(65);
            paramsNote.bottomMargin = SizeUtils.dp2px(40);
        }

        // The changed params are set back on the views so the new margins take effect in the next
        // layout pass.
        holder.ll_leftsetting.setLayoutParams(paramsLeftSetting);
        holder.ll_video_menu.setLayoutParams(paramsRightSetting);
        holder.music_note_layout.setLayoutParams(paramsNote);
    }


    //打赏动画
    private void giftAnim(ViewHolder holder, int position, List<RewardRankResponse> list) {
        if (datas.get(position).getReward_rank() != null && datas.get(position).getReward_rank().size() > 0) {
            holder.ll_ranklist.setVisibility(View.VISIBLE);
            // The rank bar is made visible but fully transparent. It stays unseen until something
            // raises its alpha.
            holder.ll_ranklist.setAlpha(0);
            if (datas.get(position).getReward_rank().size() == 1) {
                holder.rl_one.setVisibility(View.VISIBLE);

                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, list.get(0).getAvatar(), holder.iv_oneimage);
            } else if (datas.get(position).getReward_rank().size() == 2) {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, list.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, list.get(1).getAvatar(), holder.iv_twoimage);
            } else {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, list.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, list.get(1).getAvatar(), holder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, list.get(2).getAvatar(), holder.iv_threeimage);
            }

        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every child view once per inflated row, so binds only set data on these fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FullScreenLayoutVideo gsyVideoPlayer;
        public TextView textReplay;
        public TextView textSeeDetails;
        public LinearLayout ll_leftsetting;
        public LinearLayout ll_video_menu;
        public TextView textLook;
        public TextView textTitle;
        public TextView textDesc;
        public LinearLayout llAddEnd;
        AnimDownloadProgressButton animBtn;
        public FrameLayout flSeeDetails;
        public ImageView ivAdAvatar;
        public View view;
        /**
         * Besides holding the avatar, its tag stores the last avatar URL loaded, which
         * onBindViewHolder compares before reloading.
         */
        private FrameLayout mFrameLayout;
        public ImageView author_icon;
        public ImageView iv_attention;
        public ImageView iv_lookNum;
        public TextView tv_commend;
        public TextView tv_lookNum;
        public TextView tv_adress;
        public RichTextView tv_contentinfo;
        public LottieAnimationView animation_treasure;
        public LinearLayout ll_fixranklist;
        public ImageView iv_share;
        public TextView tv_share;
        public WebView mWevViewNiuDanji;
        public TextView tv_commentNum;
        public RippleSpreadView rippleImageView;
        public ImageView ivGiftSend;
        public ImageView iv_video_living;
        public RelativeLayout rl_music;
        public LikeAnimationView iv_commend;
        public ImageView iv_musiccover;
        public TextView tv_nickname;
        public TextView tv_music;
        public ImageView iv_myattention;
        public LinearLayout ll_musicsrc;
        public MusicalNoteLayout music_note_layout;
        public LottieAnimationView animation_view;
        public LinearLayout ll_ranklist;
        public ImageView iv_comment;
        public ImageView iv_oneimage;
        public ImageView iv_twoimage;
        public ImageView iv_threeimage;
        public RelativeLayout rl_one;
        public RelativeLayout rl_two;
        public RelativeLayout rl_three;

        public ViewHolder(View itemView) {
            super(itemView);
            gsyVideoPlayer = itemView.findViewById(R.id.detail_player);
            mFrameLayout = itemView.findViewById(R.id.fl_author);
            author_icon = itemView.findViewById(R.id.author_icon);
            iv_attention = itemView.findViewById(R.id.iv_attention);
            iv_lookNum = itemView.findViewById(R.id.iv_lookNum);
            tv_commend = itemView.findViewById(R.id.tv_commend);
            tv_lookNum = itemView.findViewById(R.id.tv_lookNum);
            tv_commentNum = itemView.findViewById(R.id.tv_commentNum);
            tv_share = itemView.findViewById(R.id.tv_share);
            tv_adress = itemView.findViewById(R.id.tv_adress);
            textTitle = itemView.findViewById(R.id.text_title);
            textDesc = itemView.findViewById(R.id.text_desc);
            animBtn = itemView.findViewById(R.id.anim_btn);
            textLook = itemView.findViewById(R.id.text_look);
            textReplay = itemView.findViewById(R.id.text_replay);
            textSeeDetails = itemView.findViewById(R.id.text_SeeDetails);
            view = itemView.findViewById(R.id.view);
            animBtn = itemView.findViewById(R.id.anim_btn);
            tv_contentinfo = itemView.findViewById(R.id.tv_contentinfo);
            flSeeDetails = itemView.findViewById(R.id.fl_SeeDetails);
            iv_commend = itemView.findViewById(R.id.iv_commend);
            ivAdAvatar = itemView.findViewById(R.id.iv_adAvatar);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            iv_myattention = itemView.findViewById(R.id.iv_myattention);
            mWevViewNiuDanji = itemView.findViewById(R.id.webview_niudanjivideo);
            rippleImageView = itemView.findViewById(R.id.rippleImageView);
            ivGiftSend = itemView.findViewById(R.id.iv_gift_send);
            iv_video_living = itemView.findViewById(R.id.iv_video_living);
            rl_music = itemView.findViewById(R.id.rl_music);
            iv_musiccover = itemView.findViewById(R.id.iv_musiccover);
            tv_music = itemView.findViewById(R.id.tv_music);
            ll_musicsrc = itemView.findViewById(R.id.ll_musicsrc);
            music_note_layout = itemView.findViewById(R.id.music_note_layout);
            animation_treasure = itemView.findViewById(R.id.animation_treasure);
            animation_view = itemView.findViewById(R.id.animation_view);
            ll_ranklist = itemView.findViewById(R.id.ll_ranklist);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            iv_oneimage = itemView.findViewById(R.id.iv_oneimage);
            iv_twoimage = itemView.findViewById(R.id.iv_twoimage);
            iv_threeimage = itemView.findViewById(R.id.iv_threeimage);
            rl_two = itemView.findViewById(R.id.rl_two);
            rl_one = itemView.findViewById(R.id.rl_one);
            rl_three = itemView.findViewById(R.id.rl_three);
            ll_fixranklist = itemView.findViewById(R.id.ll_fixranklist);
            ll_leftsetting = itemView.findViewById(R.id.ll_leftsetting);
            ll_video_menu = itemView.findViewById(R.id.ll_video_menu);
            llAddEnd = itemView.findViewById(R.id.ll_addEnd);

        }
    }

    /**
     * Every forwarding click handler calls this listener directly, so it must be set before any
     * row is clicked.
     */
    private OnChildViewClick refreshPart;

    public void setOnChildViewClick(OnChildViewClick listener) {
        refreshPart = listener;
    }

    /**
     * The refresh callbacks receive the row view and position so the host can redraw part of the
     * row. The on callbacks receive only the item. videoActivity receives the URL the activity
     * WebView tried to open.
     */
    public interface OnChildViewClick {
        void refreshFollow(View view, int position, VideoInfo model);

        void refreshCommend(View view, int position, VideoInfo model);

        void onReWardRank(VideoInfo model);

        void refreshLooker(View view, int position, VideoInfo model);

        void onClickAuthorIcon(VideoInfo model);

        void onClickLocation(VideoInfo model);

        void videoActivity(String url, VideoInfo model);

        void onClickMusic(VideoInfo model);

        void onClickTreasure(VideoInfo mode);

        void onClickComment(VideoInfo model);

        void refreshShare(View view, int position, VideoInfo model);
    }

    /**
     * Sends the author's user_id. Both result handlers are empty, so the is_follow value already
     * toggled in the click handler stays whatever the server answers.
     */
    protected void getFollow(VideoInfo model) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", model.getUser_id());
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {
                // Passes the subscription to the base adapter's collection.
                addCompositeDisposable(disposable);
            }
        });

    }

    /**
     * 点赞
     *
     * @param model
     */
    private void support(VideoInfo model) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", model.getId());
        params.put("status", model.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(mContext, false) {

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }
        });
    }

    public void initWebView(WebView mWevViewNiuDanji, VideoInfo model) {
        // The position string is read as top, left, width and height. Only width and height size
        // the view, as dp: "10,20,80,60" gives 80dp by 60dp. Fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        String[] separated = model.getVideo_act().getPosition().split(",");
        String sliderUrl = model.getVideo_act().getSlider_url();
        String top = separated[0];
        String left = separated[1];
        String w = separated[2];
        String h = separated[3];

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWevViewNiuDanji
                .getLayoutParams();


        layoutParams.width = DimensUtil.dp2px(mContext, StringUtils.getInsatance().toInt(w));
        layoutParams.height = DimensUtil.dp2px(mContext, StringUtils.getInsatance().toInt(h));

        mWevViewNiuDanji.setLayoutParams(layoutParams);
        String webUrl;
        // The user and video ids are appended with "&" when the slider URL already has a query and
        // with "?" otherwise. For example "page?x=1" becomes "page?x=1&user_id=…&video_id=…".
        if (sliderUrl.contains("?")) {
            webUrl = sliderUrl + "&user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + model.getId();
        } else {
            webUrl = sliderUrl + "?user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + model.getId();
        }

        mWevViewNiuDanji.setVerticalScrollBarEnabled(true); // 垂直滚动条 显示
        mWevViewNiuDanji.setHorizontalScrollBarEnabled(false);// 水平滚动条 不显示
        mWevViewNiuDanji.getSettings().setSupportZoom(true);//支持缩放
        mWevViewNiuDanji.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持打开新窗口
        mWevViewNiuDanji.getSettings().setBuiltInZoomControls(false);//不显示缩放图标
        // 与js交互
        mWevViewNiuDanji.getSettings().setJavaScriptEnabled(true);
        mWevViewNiuDanji.getSettings().setDomStorageEnabled(true);
        mWevViewNiuDanji.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWevViewNiuDanji.requestFocus();
        // 自适应屏幕
        mWevViewNiuDanji.getSettings().setUseWideViewPort(true);
        mWevViewNiuDanji.getSettings().setLoadWithOverviewMode(true);
        //不使用缓存
        mWevViewNiuDanji.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The colour and background alpha are both made transparent so the video shows through
        // around the page's own content.
        mWevViewNiuDanji.setBackgroundColor(Color.TRANSPARENT); // 设置背景色

        mWevViewNiuDanji.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255


        mWevViewNiuDanji.loadUrl(webUrl);
        mWevViewNiuDanji.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (from == 3) {
                    refreshPart.videoActivity(url, model);
                }
                return true;
            }
        });

    }
}
