/*
 * Shows one short video full-screen with a looping player, the author, music and location, and
 * like, follow, share, gift, comment, reward-rank and treasure-chest actions. The VideoInfo comes
 * from the launching intent or, when only an id is passed, from a detail request; videoUI then
 * fills every view and starts playback. Taps change the local videoInfo first, then send a request
 * whose result is ignored, and often post an EventBus event; the @Subscribe handlers copy changes
 * made on other screens back into this one. The chest runs in a fixed order: preOpenReward, then
 * three seconds of counting taps on the open animation, then gettreasuer, then
 * openTreasuerFragment. Each dialog fragment is kept in a field and reused, and a second tap on
 * its trigger dismisses it if it is already added.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.ChortcutBean;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.TreasuerGift;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.event.EventCommentCount;
import com.evvivex.tv.event.PopReportViewEvent;
import com.evvivex.tv.event.SendGiftEvent;
import com.evvivex.tv.event.UpdateMineDataEvent;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.event.VideoLongPressEvent;
import com.evvivex.tv.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.evvivex.tv.ui.fragment.dialog.CommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.evvivex.tv.utils.BraetheInterpolator;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GiftUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.PaymentHelper;
import com.evvivex.tv.utils.StringUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.LikeAnimationView;
import com.evvivex.tv.view.MoreViewDialog;
import com.evvivex.tv.view.ReportViewDialog;
import com.evvivex.tv.widget.RippleSpreadView;
import com.evvivex.tv.widget.music.MusicalNoteLayout;
import com.evvivex.tv.widget.treasure.Love;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener, IEventBus {
    /**
     * The video on screen, or null until the intent or getVideoDetailActivity supplies it. Like,
     * follow, chest and comment handlers change this object in place, and most of them read it
     * without a null check, so they expect videoUI to have run.
     */
    private VideoInfo videoInfo;
    /**
     * Created on the first tap on the rank list and then reused, so one instance toggles between
     * shown and dismissed.
     */
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.iv_myattention)
    ImageView iv_myattention;
    @BindView(R.id.ll_musicsrc)
    LinearLayout ll_musicsrc;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.music_note_layout)
    MusicalNoteLayout music_note_layout;

    @BindView(R.id.iv_musiccover)
    ImageView iv_musiccover;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.iv_oneimage)
    ImageView ivOneimage;
    @BindView(R.id.iv_twoimage)
    ImageView ivTwoimage;
    @BindView(R.id.iv_threeimage)
    ImageView ivThreeimage;
    @BindView(R.id.iv_video_living)
    ImageView mIvVideoLiving;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_gift_send)
    ImageView ivGiftSend;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_commend)
    LikeAnimationView ivCommend;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_commend)
    TextView tvCommend;
    @BindView(R.id.tv_contentinfo)
    TextView tvContentinfo;
    @BindView(R.id.detail_player)
    DetailFullScreenLayoutVideo gsyVideoPlayer;
    @BindView(R.id.author_icon)
    ImageView authorIcon;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.ll_ranklist)
    LinearLayout llRanklist;
    @BindView(R.id.ll_fixranklist)
    LinearLayout llFixranklist;
    @BindView(R.id.ll_leftsetting)
    LinearLayout llLeftsetting;
    @BindView(R.id.ll_video_menu)
    LinearLayout llVideoMenu;
    @BindView(R.id.rippleImageView)
    RippleSpreadView rippleImageView;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;
    @BindView(R.id.animation_treasure)
    LottieAnimationView animationTreasure;
    @BindView(R.id.webview_niudanjivideo)
    WebView mWevViewNiuDanji;
    @BindView(R.id.treasure_love)
    Love treasure_love;
    @BindView(R.id.rl_videoControl)
    RelativeLayout rlVideoControl;
    @BindView(R.id.rl_music)
    RelativeLayout rl_music;
    /**
     * Video id from the "video_id" extra. It is only used when no VideoInfo was passed, to fetch
     * the detail from the server.
     */
    private String id;
    private int height;
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    /**
     * Gifts returned by openReward. The whole list is replaced on each non-empty result and then
     * handed to the open-chest dialog.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    /**
     * Start position from the "seek" extra, defaulting to 0. videoUI applies it only when it is
     * greater than 0.
     */
    private int mSeek;
    /**
     * Pulse on the author avatar, used only while the author is live. breathAnimatorSet2 below
     * pulses the gift button when the reward rank is empty.
     */
    AnimatorSet breathAnimatorSet;
    AnimatorSet breathAnimatorSet2;
    /**
     * Taps on the open-chest animation since the last successful preOpenReward. preOpenReward
     * resets it to 0, each touch-down adds one, and gettreasuer sends the count as digg_num.
     */
    int treasureClickCount = 0;
    /**
     * Handlers whose pending callbacks and messages onDestroy removes. The map is created in
     * initView.
     */
    private Map<Integer, Handler> mapHandler;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;
    private GestureDetector myGestureDetector;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    private CommentDialogFragment commentDialogFragment;

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        videoInfo = getIntent().getParcelableExtra("videoinfo");
        id = getIntent().getStringExtra("video_id");
        mSeek = getIntent().getIntExtra("seek", 0);
    }

    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        SwipeBackLayout mSwiperBackLayout = getSwipeBackLayout();
        mSwiperBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        mSwiperBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                vibrate(20);
            }

            @Override
            public void onScrollOverThreshold() {
                vibrate(20);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mapHandler = new HashMap<>();
        height = DimensUtil.getInsatance().getheightPixels(this);
        // Three cases. A passed VideoInfo renders at once. Only an id fetches the detail and
        // renders on success. Neither closes the screen.
        if (videoInfo == null) {
            if (id == null) {
                finish();
            } else {
                getVideoDetailActivity();
            }
        } else {
            videoUI();
        }
        // Preloads the open-chest Lottie file, with its images in the "images" assets folder, so
        // that preOpenReward can play it as soon as the server confirms.
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");
        // These bottom margins override the layout values with 15 dp, 35 dp and 10 dp. The casts
        // need each view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llLeftsetting.getLayoutParams();
        layoutParams.bottomMargin = SizeUtils.dp2px(15);
        llLeftsetting.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) llVideoMenu.getLayoutParams();
        layoutParams1.bottomMargin = SizeUtils.dp2px(35);
        llVideoMenu.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams musicLayoutParams = (RelativeLayout.LayoutParams) music_note_layout.getLayoutParams();
        musicLayoutParams.bottomMargin = SizeUtils.dp2px(10);
        music_note_layout.setLayoutParams(musicLayoutParams);
    }

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.videodetailactivity;
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivQuit.setOnClickListener(this);
        ivCommend.setOnClickListener(this);
        ivAttention.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        authorIcon.setOnClickListener(this);
        tv_nickname.setOnClickListener(this);
        ivGiftSend.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        // Counts chest taps. Every touch-down on animationTreasureopen adds one to
        // treasureClickCount and drops a heart at the raw screen point, passing the running count
        // to Love. Five quick taps give counts 1 through 5. The other gesture callbacks do
        // nothing.
        myGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount = treasureClickCount + 1;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }


        });
        // Reads the location's name and id. It expects videoInfo.getLocation() to be non-null
        // whenever the address view is clickable.
        tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDetailActivity.this, SameLocVideosActivity.class);
                intent.putExtra("locationname", videoInfo.getLocation().getName());
                intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                startActivity(intent);
            }
        });
        iv_musiccover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDetailActivity.this, MusicDetailActivity.class);
                intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                startActivity(intent);
            }
        });
        // Acts only while treasure_chest is exactly "1". A successful preOpenReward sets it to "0"
        // and hides this view, so the chest can be claimed once per video.
        animationTreasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoInfo.getTreasure_chest() != null) {
                    if (videoInfo.getTreasure_chest().equals("1")) {
                        preOpenReward(videoInfo);
                    }
                }
            }
        });
        // Feeds every touch to the gesture detector and returns true. The open animation therefore
        // consumes all touches, and views underneath it get none while it is visible.
        animationTreasureopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                myGestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
        // Toggles the reward-rank dialog. If it is already added, it is dismissed. Otherwise it is
        // shown with the video's id as "video_id".
        llRanklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }
        });
    }

    /**
     * Animates scale 1.0 → 0.8 → 1.5 on both axes over 500 ms. Because translationY is given a
     * single value, it moves from its current offset to 200 px in the same time.
     */
    private void startAnimator(final TextView textView) {
        ObjectAnimator scaleAnim = ObjectAnimator
                .ofPropertyValuesHolder(textView,
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.5f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.5f),
                        PropertyValuesHolder.ofFloat("translationY", 200));
        scaleAnim.setDuration(500).start();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(layoutParams);
    }

    private void videoUI() {
        // Starts at "0" so that a null or empty comment_sum still shows a number.
        tvCommentNum.setText("0");
        if (videoInfo.getComment_sum() != null && !videoInfo.getComment_sum().equals("")) {
            tvCommentNum.setText(videoInfo.getComment_sum());
        }
        // The chest animation is hidden by default and only plays when treasure_chest is "1".
        animationTreasure.setVisibility(View.GONE);
        if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
            animationTreasure.setVisibility(View.VISIBLE);
            animationTreasure.setImageAssetsFolder("images");
            animationTreasure.setAnimation("treasurejs.json");
            animationTreasure.playAnimation();
        }
        // Music UI is hidden until there is a non-empty music_id. The notes use INVISIBLE rather
        // than GONE, so they keep their space in the layout.
        rl_music.setVisibility(View.GONE);
        music_note_layout.setVisibility(View.INVISIBLE);
        if (videoInfo.getMusic() != null) {
            if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                rl_music.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRound(this, videoInfo.getMusic().getImage(), iv_musiccover);
                tv_music.setText(videoInfo.getMusic().getTitle() + "-" + videoInfo.getNickname());
                // Selection is what playAndPause toggles with playback: true while playing, false
                // on status 5.
                tv_music.setSelected(true);
                music_note_layout.setVisibility(View.VISIBLE);
                ll_musicsrc.setVisibility(View.VISIBLE);
            }
        }
        // The activity web view is set up only when both slider_url and position are non-null and
        // non-empty. initWebView needs position to hold at least four comma-separated parts.
        if (videoInfo.getVideo_act() != null) {
            if (videoInfo.getVideo_act().getSlider_url() != null && videoInfo.getVideo_act().getPosition() != null) {
                if (!videoInfo.getVideo_act().getSlider_url().equals("") && !videoInfo.getVideo_act().getPosition().equals("")) {
                    initWebView(mWevViewNiuDanji, videoInfo.getVideo_act().getSlider_url(), videoInfo.getVideo_act().getPosition());
                }
            }
        }
        // Looping, together with onAutoComplete calling startPlayLogic again, keeps the video
        // repeating. setUpLazy is only called when a URL exists.
        gsyVideoPlayer.setLooping(true);
        if (videoInfo.getVideo_url() != null) {
            gsyVideoPlayer.setUpLazy(videoInfo.getVideo_url(), true, null, null, "这是title");
        }
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.setAutoFullWithSize(true);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setShowFullAnimation(true);
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.setKeepScreenOn(true);
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                gsyVideoPlayer.startPlayLogic();
            }
        });
        // Ends any running avatar pulse before the live check below decides whether to start a new
        // one.
        if (breathAnimatorSet != null) {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
        }
        // An is_live value of 1 shows the ripple and the live badge, loads the avatar without the
        // default border, and starts the avatar pulse. Any other value hides both indicators and
        // uses the bordered avatar.
        if (videoInfo.getIs_live() == 1) {
            rippleImageView.setVisibility(View.VISIBLE);
            mIvVideoLiving.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(this, videoInfo.getAvatar(), authorIcon);
            startScaleBreathAnimation(authorIcon);
        } else {
            rippleImageView.setVisibility(View.INVISIBLE);
            mIvVideoLiving.setVisibility(View.GONE);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getAvatar(), authorIcon);
        }
        // Every call restarts the rotation animation on the music disc. Status 5 deselects the
        // music text, hides the notes and clears the rotation it just started. Status 2 selects
        // the text and shows the notes. Other values only rotate the disc. The null checks skip
        // the work if the bound views are gone.
        gsyVideoPlayer.setCallBack(new DetailFullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(int playStatus) {
                Animation operatingAnim = AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.loading_dialog_progressbar);
                if (rl_music != null && tv_music != null && music_note_layout != null) {
                    rl_music.startAnimation(operatingAnim);
                    if (playStatus == 5) {
                        tv_music.setSelected(false);
                        music_note_layout.setVisibility(View.INVISIBLE);
                        rl_music.clearAnimation();
                    } else if (playStatus == 2) {
                        tv_music.setSelected(true);
                        music_note_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDigger(String userId) {

            }
        });
        gsyVideoPlayer.setTranData(videoInfo, -1);
        if (videoInfo.getCover_url() != null) {
            gsyVideoPlayer.loadCoverImage(videoInfo.getCover_url(), R.mipmap.watch_histro_defaluty);
        }
        // The seek position is set before startPlayLogic so that playback begins there rather than
        // at 0.
        if (mSeek > 0) {
            gsyVideoPlayer.setPlayPosition(mSeek);
        }
        gsyVideoPlayer.startPlayLogic();
        if (videoInfo.getZan_sum() != null) {
            tvCommend.setText(videoInfo.getZan_sum());
        }
        if (videoInfo.getPlay_sum() != null) {
            tvLookNum.setText(videoInfo.getPlay_sum());
        }
        if (videoInfo.getNickname() != null) {
            tv_nickname.setText("@" + videoInfo.getNickname());
        }
        // A share count of "0" shows a fixed label instead of a number. Any other value is shown
        // as is, and null leaves the layout text.
        if (videoInfo.getShare_sum() != null) {
            if (videoInfo.getShare_sum().equals("0")) {
                tvShare.setText("分享");
            } else {
                tvShare.setText(videoInfo.getShare_sum());
            }
        }
        // The address is only touched when both location and nickname are non-null, and it expects
        // the name to be non-null. An empty name hides the address view, so it cannot be tapped.
        if (videoInfo.getLocation() != null && videoInfo.getNickname() != null) {
            if (!videoInfo.getLocation().getName().equals("")) {
                tvAdress.setText(videoInfo.getLocation().getName());
            } else {
                tvAdress.setVisibility(View.GONE);
            }
        }
        if (videoInfo.getIs_zan() == 1) {
            ivCommend.setSelected(true);
        } else {
            ivCommend.setSelected(false);
        }
        // A followed author hides the follow button and shows iv_myattention. Otherwise the follow
        // button shows the follow icon and iv_myattention is hidden.
        if (videoInfo.getIs_follow() == 1) {
            ivAttention.setVisibility(View.INVISIBLE);
            iv_myattention.setVisibility(View.VISIBLE);
        } else {
            ivAttention.setVisibility(View.VISIBLE);
            ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
            iv_myattention.setVisibility(View.INVISIBLE);
        }
        // Setting the highlight colour to transparent stops the tapped span from staying tinted
        // after the tap, before the user's home page opens. The topic callback below does the same
        // and opens the topic page.
        SpanAtUserCallBack spanAtUserCallBack = new SpanAtUserCallBack() {

            @Override
            public void onClickCall(View widget, UserModel bean) {
                if (widget instanceof TextView) {//clear click selected bg
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(VideoDetailActivity.this, HomePageActivity.class);
                intent.putExtra("user_id", bean.getUser_id());
                startActivity(intent);
            }
        };

        SpanTopicCallBack spanTopicCallBack = new SpanTopicCallBack() {

            @Override
            public void onClickCall(View widget, TopicModel topicModel) {
                if (widget instanceof TextView) {//clear click selected bg
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(VideoDetailActivity.this, TopicDetailActivity.class);
                intent.putExtra("topic_id", topicModel.getTopicId());
                startActivity(intent);
            }
        };
        // The video's topic and friend groups become TopicModel and UserModel lists.
        // RichTextBuilder then makes the matching topics and mentions in the description
        // clickable, which routes them to the two callbacks above.
        List<TopicModel> topicModels = new ArrayList<>();
        List<UserModel> userModels = new ArrayList<>();

        if (videoInfo.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topicGroupBean : videoInfo.getTopic_group()) {
                topicModels.add(new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id()));
            }
        }
        if (videoInfo.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : videoInfo.getFriend_group()) {
                userModels.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
            }
        }
        // An empty description hides the text view. The builder still runs on the empty content.
        if (videoInfo.getDescribe().equals("")) {
            tvContentinfo.setVisibility(View.GONE);
        } else {
            tvContentinfo.setVisibility(View.VISIBLE);
        }
        // White @-mention and topic colours, clickable URLs (setNeedUrl) and 20 dp emoji are
        // applied to the description text.
        new RichTextBuilder(this)
                .setContent(videoInfo.getDescribe())
                .setAtColor(Color.parseColor("#ffffff"))
                .setTopicColor(Color.parseColor("#ffffff"))
                .setListUser(userModels)
                .setListTopic(topicModels)
                .setTextView(tvContentinfo)
                .setNeedUrl(true)
                .setEmojiSize(SizeUtils.dp2px(20f))
                .setSpanAtUserCallBack(spanAtUserCallBack)
                .setSpanTopicCallBack(spanTopicCallBack)
                .build();
        //拼接排行数据
        playRankAnim();
    }

    private void playRankAnim() {
        // All three rank slots are hidden first and shown again by list size. With 1 to 3 entries,
        // that many avatars appear in order. With 4 or more, the list becomes visible but every
        // slot stays hidden.
        rlOne.setVisibility(View.GONE);
        rlTwo.setVisibility(View.GONE);
        rlThree.setVisibility(View.GONE);
        if (videoInfo.getReward_rank() != null && videoInfo.getReward_rank().size() > 0) {
            llRanklist.setVisibility(View.VISIBLE);
            // The list starts fully transparent and only appears through the delayed pop-in below.
            llRanklist.setAlpha(0f);
            if (videoInfo.getReward_rank().size() == 1) {
                rlOne.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
            } else if (videoInfo.getReward_rank().size() == 2) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(1).getAvatar(), ivTwoimage);
            } else if (videoInfo.getReward_rank().size() == 3) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(0).getAvatar(), ivOneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(1).getAvatar(), ivTwoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(this, videoInfo.getReward_rank().get(2).getAvatar(), ivThreeimage);
            }
        }
        if (videoInfo.getReward_rank() != null) {
            if (videoInfo.getReward_rank().size() > 0) {
                // After 500 ms the pivot is moved to the bottom-right corner, using the laid-out
                // width and height. The list then scales from 0 to 1 and fades to 0.8 alpha over
                // 200 ms. The hide set starts at the same moment with a 5000 ms delay, so the list
                // stays up for about 5 s before shrinking and fading to 0.
                llRanklist.postDelayed(() -> {
                    llRanklist.setPivotX(llRanklist.getWidth());
                    llRanklist.setPivotY(llRanklist.getHeight());
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleXShowAnimator = ObjectAnimator.ofFloat(llRanklist, "scaleX", 0f, 1f);
                    ObjectAnimator scaleYShowAnimator = ObjectAnimator.ofFloat(llRanklist, "scaleY", 0f, 1f);
                    ObjectAnimator alphaShowAnimator = ObjectAnimator.ofFloat(llRanklist, "alpha", 0f, 0.8f);
                    animatorSet.setDuration(200);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.play(scaleXShowAnimator).with(scaleYShowAnimator).with(alphaShowAnimator);
                    animatorSet.start();
                    AnimatorSet animatorSet1 = new AnimatorSet();
                    ObjectAnimator scaleXhideAnimator = ObjectAnimator.ofFloat(llRanklist, "scaleX", 1f, 0f);
                    ObjectAnimator scaleYhideAnimator = ObjectAnimator.ofFloat(llRanklist, "scaleY", 1f, 0f);
                    ObjectAnimator alphaHideAnimator = ObjectAnimator.ofFloat(llRanklist, "alpha", 0.8F, 0f);
                    animatorSet1.setDuration(200);
                    animatorSet1.setInterpolator(new DecelerateInterpolator());
                    animatorSet1.play(scaleXhideAnimator).with(scaleYhideAnimator).with(alphaHideAnimator);
                    animatorSet1.setStartDelay(5000);
                    animatorSet1.start();
                }, 500);
            } else {
                // An empty, non-null rank list pulses the gift button instead. A null list does
                // neither.
                startScaleBreathAnimation2(ivGiftSend);
            }
        }
    }

    /**
     * Pulses the gift button between scale 1.0 and 0.9, repeating without end, with an 800 ms
     * cycle and the breathe interpolator. Any earlier set is ended and replaced, so repeated calls
     * never stack two pulses on the same view.
     */
    public void startScaleBreathAnimation2(ImageView mGiftSendImageView) {
        if (breathAnimatorSet2 != null) {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
        }
        if (breathAnimatorSet2 == null) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mGiftSendImageView, "scaleX", 1.0F, 0.9f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mGiftSendImageView, "scaleY", 1.0F, 0.9f);
        scaleXAnimator.setRepeatCount(3);
        scaleYAnimator.setRepeatCount(3);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        breathAnimatorSet2.playTogether(scaleXAnimator, scaleYAnimator);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    /**
     * Report reasons from the cache or from reportList. The report dialog only opens while this
     * list is non-empty.
     */
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;
    MoreViewDialog moreViewDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quit:
                finish();
                break;
            // Liking needs a logged-in user, and an empty user_id opens the login screen.
            // support() runs before dealCommend, so the status it sends is the state before the
            // tap: when is_zan is 0, the request carries status 0 and the local value then becomes
            // 1.
            case R.id.iv_commend:
                if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("user_id"))) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    support();
                    dealCommend();
                    EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo));
                    EventBus.getDefault().post(new UpdateMineDataEvent(videoInfo));
                }
                break;
            // An empty user_id counts as logged out. The follow request is sent, the local flag is
            // flipped at once, and the follow button hides after a follow. The event carries the
            // new is_follow value so that other screens can update.
            case R.id.iv_attention:
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    getFollow(videoInfo.getUser_id());
                    if (videoInfo.getIs_follow() == 0) {
                        videoInfo.setIs_follow(1);
                        ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                        ivAttention.setVisibility(View.INVISIBLE);
                    } else {
                        videoInfo.setIs_follow(0);
                        ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    }
                    EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Sharing needs a login. The share sheet is anchored to the bottom centre, using
            // iv_quit only to reach the window.
            case R.id.iv_share:
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    moreViewDialog = new MoreViewDialog(this, 2, null, videoInfo, -1);
                    moreViewDialog.showAtLocation(ivQuit,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_nickname:
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("user_id", videoInfo.getUser_id());
                startActivity(intent);
                break;
            // The avatar follows the video's own jump target through JsToJumpUtil instead of
            // opening a fixed page.
            case R.id.author_icon:
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), this, "", false);
                break;
            // Toggles the gift dialog. It is given the author as receiver, the video id and
            // "detail" as its source.
            case R.id.iv_gift_send:
                if (mNewGiftDialogFragment == null) {
                    mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                }
                if (mNewGiftDialogFragment.isAdded()) {
                    mNewGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("send_to_uid", videoInfo.getUser_id());
                    bundle.putString("id", videoInfo.getId());
                    bundle.putString("from", "detail");
                    mNewGiftDialogFragment.setArguments(bundle);
                    mNewGiftDialogFragment.show(getSupportFragmentManager(), "NewGiftVideoDialogFragment", true);
                }
                break;
            case R.id.iv_comment:
                commentDialogFragment(videoInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Flips the like state and the like animation. zan_sum only changes by one when it is a plain,
     * optionally signed integer string: "12" becomes "13" on a like and "11" on an unlike. A value
     * such as "1.2k" fails the pattern and is shown unchanged.
     */
    private void dealCommend() {
        if (videoInfo.getIs_zan() == 1) {
            videoInfo.setIs_zan(0);
            ivCommend.setDig(false);
            if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                videoInfo.setZan_sum("" + (Integer.parseInt(videoInfo.getZan_sum()) - 1));
            }
        } else {
            videoInfo.setIs_zan(1);
            ivCommend.setDig(true);
            if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                videoInfo.setZan_sum("" + (Integer.parseInt(videoInfo.getZan_sum()) + 1));
            }
        }
        tvCommend.setText(videoInfo.getZan_sum());
    }

    /**
     * The parameter shadows the field, so this.videoInfo is the screen's own video. "videocommend"
     * likes the video locally, without a request, only if it is not liked yet and a user is logged
     * in. "dislike" closes the screen. Every other flag, including "videocommend", copies is_zan,
     * is_follow and zan_sum from the event when the video_id matches and redraws the buttons. The
     * copied values are therefore what is finally shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange videoInfo) {
        if (videoInfo.flag.equals("videocommend")) {
            if (this.videoInfo.getIs_zan() == 0) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    dealCommend();
                }
            }
        }
        if (videoInfo.flag.equals("dislike")) {
            finish();
        } else {
            if (videoInfo.videoInfo.getVideo_id().equals(this.videoInfo.getVideo_id())) {
                this.videoInfo.setIs_zan(videoInfo.videoInfo.getIs_zan());
                this.videoInfo.setIs_follow(videoInfo.videoInfo.getIs_follow());
                this.videoInfo.setZan_sum(videoInfo.videoInfo.getZan_sum());
                if (this.videoInfo.getIs_follow() == 1) {
                    ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ivAttention.setVisibility(View.INVISIBLE);
                } else {
                    ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    ivAttention.setVisibility(View.VISIBLE);
                }
                if (this.videoInfo.getIs_zan() == 1) {
                    ivCommend.setSelected(true);
                } else {
                    ivCommend.setSelected(false);
                }
                tvCommend.setText(this.videoInfo.getZan_sum());
            }
        }

    }

    /**
     * "chortcut_video_detail" carries a ChortcutBean and starts payment for its mode and amount.
     * "rechargeGift" and "fromGift" close the gift dialog and open the recharge dialog. The early
     * return skips showing it while it is already added, visible or being removed, which prevents
     * a double show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case "chortcut_video_detail":
                ChortcutBean chortcutBean = (ChortcutBean) messageEvent.object;
                initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                break;
            case "rechargeGift":
            case "fromGift":
                if (mNewGiftDialogFragment != null) {
                    mNewGiftDialogFragment.dismiss();
                }
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                if (rechargeDialogFragment.isAdded()
                        || rechargeDialogFragment.isVisible()
                        || rechargeDialogFragment.isRemoving()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("isCallback", "0");
                bundle.putString("from", "VideoDetail");
                rechargeDialogFragment.setArguments(bundle);
                rechargeDialogFragment.onAttach(this);
                rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                break;
                default:break;
        }
    }

    /**
     * Only type 3 events update the reward rank. The list is replaced with the event's response
     * and playRankAnim replays the pop-in. Without a threadMode, the event is delivered on the
     * thread that posted it.
     */
    @Subscribe
    public void sendGift(SendGiftEvent event) {
        if (event.getType() == 3) {
            if (videoInfo.getReward_rank() != null) {
                videoInfo.getReward_rank().clear();
            }
            videoInfo.setReward_rank(event.getResponse());
            playRankAnim();
        }
    }

    /**
     * "alipay" maps to payment channel 1 and "wechat" to channel 2. Any other mode starts no
     * payment.
     */
    private void initPay(String payMode, String amount) {
        PaymentHelper mPaymentHelper = new PaymentHelper(mthis);
        switch (payMode) {
            case "alipay":
                mPaymentHelper.initPay(amount, 1);
                break;
            case "wechat":
                mPaymentHelper.initPay(amount, 2);
                break;
                default:break;
        }
    }

    /**
     * Sends the follow toggle for the given user. Success and error are both ignored, because the
     * caller has already changed the local state.
     */
    protected void getFollow(String to_uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", to_uid);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }

    /**
     * Sends the video id with the current is_zan. Because onClick calls this before dealCommend,
     * the status is the value before the tap.
     */
    private void support() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        map.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }

    /**
     * Toggles the long-press dialog, handing it the whole VideoInfo as a parcelable. Its listener
     * matches one flag but does nothing for any flag.
     */
    protected void videoLongclick() {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "select.pkinviteset_friend":
                        break;
                        default:break;
                }
            });
            vodeoLongClickDialogFragment.show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    /**
     * 用户关注、取关页面数据更新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        // Only follow changes for this video's author update the button. Changes for other users
        // are ignored.
        if (videoInfo.getUser_id().equals(event.user_id)) {
            // attention_status 1 maps to followed (is_follow 1) with the button hidden. Any other
            // value maps to not followed, with the button shown.
            if (event.attention_status == 1) {
                videoInfo.setIs_follow(1);
                ivAttention.setVisibility(View.INVISIBLE);
            } else {
                videoInfo.setIs_follow(0);
                ivAttention.setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ivAttention.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the report dialog only when the event's from value is 2 and reasons are loaded. The
     * dialog reports the event's VideoInfo with target "film", and it is anchored to the bottom
     * centre.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent event) {
        if (reportLists != null && reportLists.size() > 0) {
            if (event.from == 2) {
                reportViewDialog = new ReportViewDialog(this, event.videoInfo, reportLists, "film");
                reportViewDialog.showAtLocation(tv_nickname,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared GSY player when the screen returns. onPause pauses it, so playback
        // follows the activity's visibility.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Gift animation views are removed before super.onDestroy. Afterwards every GSY video is
        // released, each stored handler's pending callbacks and messages are removed, the map is
        // cleared, and GiftUtil's gift state is cleared.
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (mapHandler != null) {
            if (mapHandler.size() > 0) {
                for (Map.Entry<Integer, Handler> integerHandlerEntry : mapHandler.entrySet()) {
                    Handler handler = mapHandler.get(integerHandlerEntry.getKey());
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                mapHandler.clear();
            }
        }
        GiftUtil.getInstance().onGiftClear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Fetches the video by id. Success with data stores it and renders it through videoUI. Success
     * with null data leaves the screen unfilled. Any error closes the screen.
     */
    public void getVideoDetailActivity() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(map,
                new NetObserver<BaseResponse<VideoInfo>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VideoInfo> response) {
                        if (response.getData() != null) {
                            videoInfo = response.getData();
                            videoUI();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        finish();
                    }
                });
    }

    /**
     * Loads the "film" report reasons, keeps them in reportLists and stores them as JSON under
     * "reportlistfilm" for initData next time. Errors are ignored, so reportLists stays null and
     * the report dialog will not open.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map,
                new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<ReportList>> response) {
                        reportLists = response.getData();
                        MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));

                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent videoLongPressEvent) {
        // Long presses are broadcast to every listener. Only the one whose id matches this
        // video_id opens the dialog here.
        if (videoLongPressEvent.id.equals(videoInfo.getVideo_id())) {
            videoLongclick();
        }

    }


    /**
     * position is split on commas. The third and fourth parts, in dp, become the web view's width
     * and height: for "10,20,80,100" the view is 80 dp wide and 100 dp high. Fewer than four parts
     * throws. The URL gains user_id and video_id, joined with "&" if it already has a query and
     * "?" otherwise: "page?a=1" becomes "page?a=1&user_id=U&video_id=V".
     */
    public void initWebView(WebView webViewJs, String url, String position) {
        String[] positions = position.split(",");
        String view_left = positions[0];
        String view_top = positions[1];
        String view_width = positions[2];
        String view_height = positions[3];
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) webViewJs.getLayoutParams();
        linearParams.width = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(view_width));
        linearParams.height = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(view_height));
        webViewJs.setLayoutParams(linearParams);
        String url2;
        if (url.contains("?")) {
            url2 = url + "&user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        } else {
            url2 = url + "?user_id=" + getUserID() + "&video_id=" + videoInfo.getId();
        }
        webViewJs.setVerticalScrollBarEnabled(true);
        webViewJs.setHorizontalScrollBarEnabled(false);
        webViewJs.getSettings().setSupportZoom(true);
        webViewJs.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewJs.getSettings().setBuiltInZoomControls(false);
        webViewJs.getSettings().setJavaScriptEnabled(true);
        webViewJs.getSettings().setDomStorageEnabled(true);
        webViewJs.getSettings().setPluginState(WebSettings.PluginState.ON);
        webViewJs.requestFocus();
        webViewJs.getSettings().setUseWideViewPort(true);
        webViewJs.getSettings().setLoadWithOverviewMode(true);
        webViewJs.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both the colour and the background alpha are cleared so the page's own transparent areas
        // show the video beneath.
        webViewJs.setBackgroundColor(Color.TRANSPARENT);
        webViewJs.getBackground().setAlpha(0);
        webViewJs.loadUrl(url2);
        webViewJs.setWebViewClient(new WebViewClient() {
            // Every navigation is handled here and returns true, so the web view never loads the
            // new URL itself. "active_type=0" hands the URL to JsToJumpUtil. "&active_type=1"
            // opens the dialog with the URL's view_height query value. Any other URL is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                if (url.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                } else if (url.contains("&active_type=1")) {
                    String aimClass = Uri.parse(url).getQueryParameter("view_height");
                    openNiuDanjiFragment(url, aimClass);
                }
                return true;
            }


        });
    }

    /**
     * 打开牛蛋机
     * @param url
     */
    public void openNiuDanjiFragment(String url, String type) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", url);
            bundle.putString("view_height", type);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Pulses the author avatar between scale 1.0 and 0.9, repeating without end over a 1000 ms
     * cycle. Any running set is ended and replaced first.
     */
    private void startScaleBreathAnimation(ImageView mGiftSendImageView) {
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mGiftSendImageView, "scaleX", 1.0F, 0.9f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mGiftSendImageView, "scaleY", 1.0F, 0.9f);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        breathAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * Claims the chest, sending the tap count as digg_num. A non-empty gift list replaces
     * treasuerGifts, hides the open animation and opens the gift dialog. A null or empty list
     * leaves the open animation to hide itself when it ends.
     */
    private void gettreasuer(VideoInfo videoInfo, int treasureClickCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("digg_num", treasureClickCount);
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(map, new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                if (response.getData() != null) {
                    if (response.getData().size() > 0) {
                        // removeAll on the list itself empties it, so the new gifts are not
                        // appended to old ones.
                        treasuerGifts.removeAll(treasuerGifts);
                        treasuerGifts.addAll(response.getData());
                        animationTreasureopen.setVisibility(View.GONE);
                        openTreasuerFragment();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's inflated views.
        ButterKnife.bind(this);
    }

    /**
     * 打开宝箱
     */
    public void openTreasuerFragment() {
        // Removes the animator listener added by preOpenReward. Each claim adds a new one, so they
        // would otherwise accumulate. The cast holds because treasuerGifts is created as an
        // ArrayList.
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment.show(getSupportFragmentManager(), "OpenTreasuerDialogFragment", true);
        }
    }

    /**
     * 预领宝箱
     *
     * @param videoInfo
     */
    private void preOpenReward(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(map,
                new NetObserver<BaseResponse>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        videoInfo.setTreasure_chest("0");
                        animationTreasure.setVisibility(View.GONE);
                        EventBus.getDefault().post(new VideoInfoChange("treasure", videoInfo));
                        if (response.getCode() == 0) {
                            animationTreasureopen.setVisibility(View.VISIBLE);
                            animationTreasureopen.playAnimation();
                            animationTreasureopen.setClickable(true);
                            treasureClickCount = 0;
                            animationTreasureopen.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gettreasuer(videoInfo, treasureClickCount);
                                }
                            }, 3000);
                            animationTreasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    Log.i("onAnimationEnd", "onAnimationStart");
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Log.i("onAnimationEnd", "onAnimationEnd");
                                    animationTreasureopen.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

                        } else {
                            Toasty.info(VideoDetailActivity.this, response.getMsg()).show();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    /**
     * 弹出评论toolbar
     */
    public void commentDialogFragment(VideoInfo videoInfo) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoInfo.getId());
            bundle.putString("commentCount", videoInfo.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount eventComment) {
        if (eventComment != null) {
            if (eventComment.type.equals("1")) {
                if (eventComment.video_i.equals(videoInfo.getId())) {
                    ((TextView) findViewById(R.id.tv_commentNum)).setText(eventComment.count);
                }
            }
            if (videoInfo.getId().equals(eventComment.video_i)) {
                videoInfo.setComment_sum(eventComment.count);
            }
        }
    }
}
