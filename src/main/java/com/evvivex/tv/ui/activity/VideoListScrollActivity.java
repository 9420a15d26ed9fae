/*
 * Plays a vertically paged, full-screen list of videos passed in through the Intent, and keeps
 * likes, follows, comment counts, gift rankings and treasure chests in step with events. initData
 * reads the list and the start index, builds the adapter and attaches a pager snap helper; each
 * snap clears the old page's playing state and calls startPlay for the new page. initListener
 * wires the adapter callbacks, so it needs the adapter that initData creates. The videoInfos list
 * is shared state: the adapter, the EventBus handlers and modify all change the same VideoInfo
 * entries, so each page shows the same counts and follow states. A treasure chest runs in order:
 * preOpenReward shows the overlay, taps are counted for three seconds, gettreasuer sends the
 * count, and openTreasuerFragment shows the gifts returned.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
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
import com.evvivex.tv.entity.response.RewardRankResponse;
import com.evvivex.tv.entity.response.TreasuerGift;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.EventCommentCount;
import com.evvivex.tv.event.PopReportViewEvent;
import com.evvivex.tv.event.SendGiftEvent;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.event.VideoLongPressEvent;
import com.evvivex.tv.ui.adapter.HomeVideoPageAdapter;
import com.evvivex.tv.ui.fragment.dialog.CommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.evvivex.tv.utils.BraetheInterpolator;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.PaymentHelper;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.LikeAnimationView;
import com.evvivex.tv.view.MoreViewDialog;
import com.evvivex.tv.view.ReportViewDialog;
import com.evvivex.tv.widget.treasure.Love;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListScrollActivity extends BaseActivity implements IEventBus {
    public static final String USERINFO = "user_info";
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerViewFull;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animationTreasureopen;
    @BindView(R.id.treasure_love)
    Love treasure_love;
    @BindView(R.id.viewLiveContent)
    RelativeLayout viewLiveContent;
    HomeVideoPageAdapter mHomeVideoPageAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Adapter index of the page being played; onSnap, onPause, onResume and most event handlers
     * index videoInfos with it, so it has to stay inside the list's bounds.
     */
    private int currentPosition = 0;
    private GestureDetector myGestureDetector;
    private Map<Integer, Handler> mapHandler;
    /**
     * The same list instance is handed to the adapter, so changing an entry here changes what the
     * adapter binds on its next refresh.
     */
    ArrayList<VideoInfo> videoInfos;
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    AnimatorSet breathAnimatorSet2;
    MoreViewDialog moreViewDialog;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    /**
     * Reused list of chest gifts; gettreasuer empties and refills it before openTreasuerFragment
     * bundles it.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();
    private CommentDialogFragment commentDialogFragment;
    /**
     * Source code from the Intent; -1 when the caller did not send one.
     */
    private int from;
    AnimatorSet breathAnimatorSet;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets the navigation bar to black on top of the base immersion setup, so the bar matches
        // the dark video background.
        mImmersionBar.navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only onDown does any work: each touch-down adds one to treasureClickCount and draws a
        // heart at the raw screen position, so the count equals the number of touches. Returning
        // true from onDown lets the detector keep following the gesture.
        myGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount++;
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

        // Returning true consumes every touch on the chest overlay, so the pages under it neither
        // scroll nor react while a chest is open.
        animationTreasureopen.setOnTouchListener((v, event) -> {
            myGestureDetector.onTouchEvent(event);
            return true;
        });

        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These callbacks come from the adapter's items; pos is an adapter index into the same
        // videoInfos list.
        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void videoActivity(String to, VideoInfo videoInfo) {
            }

            @Override
            public void refreshLooker(View view, int pos, VideoInfo videoInfo) {
            }

            @Override
            public void refreshFollow(View view, int pos, VideoInfo videoInfo) {
                // Follow state is read from the entry itself: 1 hides the follow button and plays
                // the follow Lottie in its place, anything else hides the animation and shows the
                // follow icon again.
                if (videoInfo.getIs_follow() == 1) {
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    ((LottieAnimationView) view.findViewById(R.id.animation_view)).setVisibility(View.VISIBLE);
                    ((LottieAnimationView) view.findViewById(R.id.animation_view)).setAnimation("json_follow.json");
                    ((LottieAnimationView) view.findViewById(R.id.animation_view)).playAnimation();
                } else {
                    ((LottieAnimationView) view.findViewById(R.id.animation_view)).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                }
                // Broadcasting the change lets other screens update; this activity's own
                // onMessage(UserAttentionAction) also receives it and updates every video by the
                // same user.
                EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                modify("follow", videoInfo);
            }

            @Override
            public void refreshCommend(View view, int pos, VideoInfo videoInfo) {
                // Sets the like icon from is_zan and shows zan_sum as given, then copies both
                // fields to the matching list entry through modify.
                if (videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(false);
                }
                ((TextView) view.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                modify("commend", videoInfo);
            }

            @Override
            public void refreshShare(View view, int pos, VideoInfo videoInfo) {
                // Builds a new share dialog on each tap from the list entry at pos and shows it
                // pinned to the bottom of the window, anchored on the quit button.
                moreViewDialog = new MoreViewDialog(VideoListScrollActivity.this, 10, null, videoInfos.get(pos), pos);
                moreViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {

                // The author's avatar opens whatever target the video's jump value holds; the
                // empty string and false are passed as fixed arguments.
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), VideoListScrollActivity.this, "", false);
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                // Opens the same-location video list for this video's location; a video without a
                // location throws here, since getLocation() is dereferenced directly.
                Intent intent = new Intent(VideoListScrollActivity.this, SameLocVideosActivity.class);
                intent.putExtra("locationname", videoInfo.getLocation().getName());
                intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                startActivity(intent);
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                // A null or empty music id ends the tap without opening anything.
                if (videoInfo.getMusic().getMusic_id() == null || videoInfo.getMusic().getMusic_id().equals("")) {
                    return;
                }
                Intent intent = new Intent(VideoListScrollActivity.this, MusicDetailActivity.class);
                intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                startActivity(intent);
            }


            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                // Only a chest flag of exactly "1" starts the open request; null or any other
                // value is ignored.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }

            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                // One rank dialog instance is reused: a tap while it is showing dismisses it,
                // otherwise it gets the video id and is shown.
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

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();

        mapHandler = new HashMap<>();

        // The immersive bar draws content under the status bar, so the top bar is pushed down by
        // the status bar height; for example a 16px margin with a 72px status bar becomes 88px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        rlTopbar.setLayoutParams(layoutParams);
        // Loads the chest-opening Lottie once, with its images read from the "images" asset
        // folder; preOpenReward later only shows and plays it.
        animationTreasureopen.setImageAssetsFolder("images");
        animationTreasureopen.setAnimation("treasureopen.json");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_videolist;
    }


    @Override
    protected void initData() {
        super.initData();
        // The caller must send "videoinfolist" and a "pos" inside its bounds, because the next
        // line indexes the list straight away.
        videoInfos = getIntent().getParcelableArrayListExtra("videoinfolist");
        currentPosition = getIntent().getIntExtra("pos", 0);
        videoInfos.get(currentPosition).setPlaying(true);
        from = getIntent().getIntExtra("from", -1);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFull.setLayoutManager(linearLayoutManager);
        mHomeVideoPageAdapter = new HomeVideoPageAdapter(this, videoInfos, 11);
        recyclerViewFull.setAdapter(mHomeVideoPageAdapter);
        // Change animations are turned off so that notifyItemChanged in startPlay rebinds the page
        // in place instead of cross-fading it.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerViewFull.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // Snaps exactly one page into place at a time; onSnap reports the adapter position that
        // ends up in view.
        GravityPagerSnapHelper mGravityPagerSnapHelper = new GravityPagerSnapHelper(Gravity.BOTTOM, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                // A snap back onto the page already playing returns early, so that page keeps its
                // playing flag and is not started again.
                if (currentPosition == position) {
                    return;
                }
                // Reset the previous item so it starts from the beginning next time
                videoInfos.get(currentPosition).setSeek(0);
                // The old page's flag is cleared before currentPosition moves on, so only one
                // entry is marked as playing.
                videoInfos.get(currentPosition).setPlaying(false);
                currentPosition = position;

                videoInfos.get(currentPosition).setPlaying(true);
                startPlay(currentPosition);


            }
        });
        mGravityPagerSnapHelper.attachToRecyclerView(recyclerViewFull);
        // scrollToPosition only asks for a layout, so startPlay may find no view holder yet and
        // return early; the playing flag set in initData is stored on the entry either way.
        mHomeVideoPageAdapter.init(true);
        recyclerViewFull.scrollToPosition(currentPosition);
        startPlay(currentPosition);

        // Report reasons come from the cached JSON property when it holds anything; an empty or
        // missing value triggers a network load.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
        }
    }


    /**
     * Does nothing when the list view or the holder for the position is missing, which happens
     * before layout or for a page that has scrolled off.
     */
    private void startPlay(int currentPosition) {
        if (recyclerViewFull == null || recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) == null)
            return;


        HomeVideoPageAdapter.ViewHolder currentHolder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);

        // Rebinds the page with the "gsy" payload, so the adapter can run a partial bind for the
        // player instead of a full bind.
        mHomeVideoPageAdapter.notifyItemChanged(currentPosition, "gsy");
        Animation mLoadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);
        // The music disc spins using the loading animation resource.
        currentHolder.rl_music.startAnimation(mLoadingAnim);

        // The gift ranking is played on every page change, so the ranking for the page shows up as
        // soon as it snaps in.
        playGiftAnim(currentPosition, currentHolder);

        // Holders are recycled, so the chest icon is hidden first and only turned back on when
        // this video's flag is "1".
        currentHolder.animation_treasure.setVisibility(View.GONE);
        if (videoInfos.get(currentPosition).getTreasure_chest() != null && videoInfos.get(currentPosition).getTreasure_chest().equals("1")) {
            currentHolder.animation_treasure.setVisibility(View.VISIBLE);
            currentHolder.animation_treasure.setImageAssetsFolder("images");
            currentHolder.animation_treasure.setAnimation("treasurejs.json");
            currentHolder.animation_treasure.playAnimation();
        }
    }

    /**
     * A running set is ended and cancelled before it is replaced, so two breath animations never
     * scale the same view at once.
     */
    public void startScaleBreathAnimation2(ImageView v) {
        if (breathAnimatorSet2 != null && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
        }
        if (breathAnimatorSet2 == null)
            breathAnimatorSet2 = new AnimatorSet();
        else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        // Both axes scale from 1 to 0.9 together; the later setRepeatCount(3) replaces INFINITE,
        // so each axis plays one run and three repeats of 800 ms each, shaped by
        // BraetheInterpolator.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.9f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatCount(3);
        scaleY.setRepeatCount(3);
        breathAnimatorSet2.playTogether(scaleX, scaleY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    private void startAnimator(TextView iv_commend) {
        // Pops the text view from 1.5x down to 0.2x and back to 1x on both axes within 200 ms.
        PropertyValuesHolder holder6 = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1f);
        PropertyValuesHolder holder7 = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(iv_commend, holder6, holder7);
        animator2.setDuration(200).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the screen, the current page's player resumes and notifyDataSetChanged
        // rebinds the visible pages from the list, picking up changes made while paused.
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder holder1 = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            holder1.gsyVideoPlayer.onVideoResume();
            mHomeVideoPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last playback position saved in onPause, in the units the player reports.
     */
    int mSeek;

    @Override
    public void onPause() {
        super.onPause();
        // Saves the playback position into the entry before pausing, so the page can resume from
        // it; onSnap sets it back to 0 when the user leaves the page.
        if (recyclerViewFull.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder holder1 = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (holder1 == null) return;
            // Only a positive position is stored, so a video that has not started does not
            // overwrite an earlier seek; for example 12500 is stored as 12500, while 0 leaves the
            // old value.
            if (holder1.gsyVideoPlayer.getCurrentPositionWhenPlaying() > 0) {
                mSeek = holder1.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                videoInfos.get(currentPosition).setSeek(mSeek);
            }
            holder1.gsyVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        // The adapter's subscriptions are disposed before the base teardown, and every GSY player
        // is released last, so no video keeps playing after the screen closes.
        if (mHomeVideoPageAdapter != null)
            mHomeVideoPageAdapter.onDestroyDisposable();
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PopReportViewEvent event) {
        // A report dialog opens only when report reasons have loaded and the event's from is 10;
        // otherwise the event is dropped.
        if (reportLists != null && reportLists.size() > 0) {
            if (event.from == 10) {
                reportViewDialog = new ReportViewDialog(this, event.videoInfo, reportLists, "film");
                reportViewDialog.showAtLocation(ivQuit, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        // The event id is compared with the video_id of the page being played, so a long-press
        // event for any other page is ignored.
        if (event.id.equals(videoInfos.get(currentPosition).getVideo_id())) {
            videoLongclick(currentPosition, videoInfos.get(currentPosition));
        }
    }

    /**
     * Taps collected on the chest overlay; preOpenReward resets it to 0 and the gesture detector
     * adds one per touch-down.
     */
    int treasureClickCount = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        switch (event.flag) {
            // Both gift-related flags close the gift dialog first and then open the quick recharge
            // dialog on top.
            case "fromGift":
            case "rechargeGift":
                if (mNewGiftDialogFragment != null) {
                    mNewGiftDialogFragment.dismiss();
                }

                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                // One recharge dialog instance is reused, and it is only shown when it is not
                // already added, visible or being removed, so repeated events do not stack it.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "videoListScroll");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(this);
                    rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
                }
                break;
            case "VideoListScrollActivity":
                VideoInfo videoInfo = (VideoInfo) event.object;
                // A fresh gift dialog is created for each event and gets the receiving user's id,
                // the video id and the "videoList" source tag.
                mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                if (mNewGiftDialogFragment.isAdded()) {
                    mNewGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("send_to_uid", videoInfo.getUser_id());
                    bundle.putString("id", videoInfo.getId());
                    bundle.putString("from", "videoList");
                    mNewGiftDialogFragment.setArguments(bundle);
                    mNewGiftDialogFragment.show(getSupportFragmentManager(), "NewGiftVideoDialogFragment", true);
                }
                break;
            // A quick-recharge choice starts payment with the chosen mode and recharge value.
            case "chortcut_video_scroll":
                ChortcutBean chortcut = (ChortcutBean) event.object;
                initPay(chortcut.getPayMode(), chortcut.getRecharge());
                break;


        }
    }

    /**
     * No thread mode is given, so this runs on the thread that posts the event. Type 2 replaces
     * the current page's ranking with the response and replays the ranking and its avatars.
     */
    @Subscribe
    public void sendGift(SendGiftEvent event) {
        if (event.getType() == 2) {
            // The old ranking list is emptied before the new one is set on the entry.
            if (videoInfos.get(currentPosition).getReward_rank() != null)
                videoInfos.get(currentPosition).getReward_rank().clear();
            videoInfos.get(currentPosition).setReward_rank(event.getResponse());

            HomeVideoPageAdapter.ViewHolder currentHolder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            if (currentHolder != null) {
                playGiftAnim(currentPosition, currentHolder);
                playGift(currentPosition, currentHolder);
            }
        }
    }

    /**
     * A non-empty ranking grows in from the bottom-right corner and shrinks out later; an empty
     * ranking makes the gift button breathe instead; a null ranking only shows a short toast.
     */
    private void playGiftAnim(int pos, HomeVideoPageAdapter.ViewHolder holder) {
        if (videoInfos.get(pos).getReward_rank() != null) {

            if (videoInfos.get(pos).getReward_rank().size() > 0) {
                holder.ll_ranklist.clearAnimation();
                holder.ll_ranklist.setVisibility(View.VISIBLE);
                holder.ll_ranklist.setPivotX(holder.ll_ranklist.getWidth());
                holder.ll_ranklist.setPivotY(holder.ll_ranklist.getHeight());
                // Grow the reward rank list in
                AnimatorSet animatorSetYouPai = new AnimatorSet();
                // Timeline: the list grows from 0 to full size and from alpha 0 to 0.8 over 0–200
                // ms, holds, shrinks back over 5000–5200 ms, and is set GONE when the shrink ends.
                ObjectAnimator oaScaleYouX = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX",
                        0f, 1f);
                ObjectAnimator oaScaleYouY = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY",
                        0f, 1f);
                ObjectAnimator oaScaleAlpha = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha",
                        0f, 0.8f);
                animatorSetYouPai.setDuration(200);
                animatorSetYouPai.setInterpolator(new DecelerateInterpolator());
                animatorSetYouPai.play(oaScaleYouX).with(oaScaleYouY).with(oaScaleAlpha);
                animatorSetYouPai.start();
                // Shrink it out again after a delay
                AnimatorSet animatorSetScale = new AnimatorSet();
                ObjectAnimator oaScaleXXX = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX",
                        1f, 0f);
                ObjectAnimator oaScaleYYY = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY",
                        1f, 0f);
                ObjectAnimator oaScaleAlphaAni = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha",
                        0.8f, 0f);
                animatorSetScale.setDuration(200);
                animatorSetScale.setInterpolator(new DecelerateInterpolator());
                animatorSetScale.play(oaScaleXXX).with(oaScaleYYY).with(oaScaleAlphaAni);
                animatorSetScale.setStartDelay(5000);
                animatorSetScale.start();
                animatorSetScale.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        holder.ll_ranklist.setVisibility(View.VISIBLE);
                        // The click target is set when the shrink set starts, and a tap opens the
                        // rank dialog for the video at pos, or dismisses it if it is already
                        // showing.
                        holder.ll_ranklist.setOnClickListener(view -> {
                            if (reWardRankDialogFragment == null) {
                                reWardRankDialogFragment = new ReWardRankDialogFragment();
                            }

                            if (reWardRankDialogFragment.isAdded()) {
                                reWardRankDialogFragment.dismiss();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("video_id", videoInfos.get(pos).getId());
                                reWardRankDialogFragment.setArguments(bundle);
                                reWardRankDialogFragment.show(getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                            }
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Hides the list once it has shrunk, so the collapsed list takes no space
                        // and gets no taps.
                        holder.ll_ranklist.setVisibility(View.GONE);
                    }
                });
            } else {
                startScaleBreathAnimation2(holder.ivGiftSend);
            }
        } else {
            ToastUtils.showShort("\u6570\u636e==null");
        }

    }

    /**
     * Shows up to three top givers: one entry fills one slot, two fill two, and three or more fill
     * the first three, with any further entries ignored.
     */
    private void playGift(int pos, HomeVideoPageAdapter.ViewHolder holder) {
        List<RewardRankResponse> data = videoInfos.get(pos).getReward_rank();

        if (data == null || data.size() <= 0) {
            return;
        }
        // The list is made visible at alpha 0; this method only turns slots on, and playGiftAnim's
        // alpha animation is what fades the list in.
        holder.ll_ranklist.setVisibility(View.VISIBLE);
        holder.ll_ranklist.setAlpha(0f);
        if (data.size() == 1) {
            holder.rl_one.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, data.get(0).getAvatar(), holder.iv_oneimage);
        } else if (data.size() == 2) {
            holder.rl_one.setVisibility(View.VISIBLE);
            holder.rl_two.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, data.get(0).getAvatar(), holder.iv_oneimage);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, data.get(1).getAvatar(), holder.iv_twoimage);
        } else {
            holder.rl_one.setVisibility(View.VISIBLE);
            holder.rl_two.setVisibility(View.VISIBLE);
            holder.rl_three.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, data.get(0).getAvatar(), holder.iv_oneimage);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, data.get(1).getAvatar(), holder.iv_twoimage);
            GlideUtil.getInstance().loadRoundDefaultBorder(this, data.get(2).getAvatar(), holder.iv_threeimage);
        }
    }

    /**
     * payMode must not be null, since a switch on a null String throws; "alipay" maps to 1,
     * "wechat" to 2, and any other mode starts no payment.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(this);
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(recharge, 1);
                break;
            case "wechat":
                paymentHelper.initPay(recharge, 2);
                break;
        }
    }

    /**
     * Loads the report reasons for videos and caches them.
     */
    public void reportList() {
        // Asks the report list service for the reasons that apply to "film" targets.
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");


        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the activity so it can be disposed with it.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> data) {
                // Keeps the reasons in memory for the report dialog and also saves them as JSON in
                // the application properties.
                reportLists = data.getData();
                MyApplication.getInstance().setProperty("reportlist", GsonUtils.getInsatance().beanToJson(data.getData()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * One long-press dialog instance is reused: it is dismissed when already added, otherwise
     * shown with the video and its position.
     */
    protected void videoLongclick(int pos, VideoInfo videoInfo) {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }

        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoInfo);
            bundle.putInt("position", pos);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.show(getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        // Every entry by the same user is updated, since one author can have several videos in the
        // list.
        for (int i = 0; i < videoInfos.size(); i++) {
            if (videoInfos.get(i).getUser_id().equals(event.user_id)) {
                videoInfos.get(i).setIs_follow(event.attention_status);
            }
        }
        // Only the page being played has its icons redrawn; the other pages pick up the new state
        // when they are next bound.
        if (videoInfos.get(currentPosition).getUser_id().equals(event.user_id)) {

            RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            // Status 1 hides the follow button and shows the followed marker; any other status
            // shows the follow button and hides the marker.
            if (event.attention_status == 1) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Copies the changed field of a video to the matching entries in the list.
     */
    private void modify(String flag, VideoInfo line) {

        // A follow change is copied to every video by that user, with no early exit. The other
        // flags update only the first entry whose id or video_id matches and then stop, and an
        // unknown flag changes nothing.
        if (flag.equals("follow")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getUser_id().equals(line.getUser_id())) {
                    videoInfos.get(i).setIs_follow(line.getIs_follow());
                }
            }

        } else if (flag.equals("commend") || flag.equals("videocommend")) {
            // Likes are matched on id and copy both the count and the liked flag.
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(line.getId())) {
                    videoInfos.get(i).setZan_sum(line.getZan_sum());
                    videoInfos.get(i).setIs_zan(line.getIs_zan());
                    break;
                }
            }
        } else if (flag.equals("look")) {
            // Play counts are matched on id.
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(line.getId())) {
                    videoInfos.get(i).setPlay_sum(line.getPlay_sum());
                    break;
                }
            }

        } else if (flag.equals("share")) {
            // Shares and collections are matched on video_id, not on id.
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(line.getVideo_id())) {
                    videoInfos.get(i).setShare_sum(line.getShare_sum());
                    break;
                }
            }

        } else if (flag.equals("collect")) {
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getVideo_id().equals(line.getVideo_id())) {
                    // Collecting copies both the collected flag and the collection count.
                    videoInfos.get(i).setIs_collect(line.getIs_collect());
                    videoInfos.get(i).setCollection_sum(line.getCollection_sum());
                    break;
                }
            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange event) {
        // "videocommend" is a like on the page at event.pos; a negative position is ignored.
        if (event.flag.equals("videocommend")) {
            if (event.pos < 0) {
                return;
            }
            // Only logged-in users can like a video that isn't liked yet
            if (!MyApplication.getInstance().getProperty("user_id").equals("")
                    && videoInfos.get(event.pos).getIs_zan() == 0) {
                // support runs before is_zan is set to 1, so the request carries the entry's
                // status of 0.
                support(videoInfos.get(event.pos));
                RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(event.pos);
                ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                videoInfos.get(event.pos).setIs_zan(1);
                // The count goes up only when zan_sum is a plain signed integer; for example "12"
                // becomes "13", while a value with a decimal point or a letter suffix fails the
                // pattern and stays the same.
                if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfos.get(event.pos).getZan_sum()).matches()) {
                    videoInfos.get(event.pos).setZan_sum((Integer.parseInt(videoInfos.get(event.pos).getZan_sum()) + 1) + "");
                }
                ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(videoInfos.get(event.pos).getZan_sum());
            }

        } else {
            // Every other flag redraws the holder at event.pos from the video in the event, then
            // copies the changed fields into the list through modify.
            RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(event.pos);

            // Like icon and count come straight from the event's video.
            if (event.videoInfo.getIs_zan() == 1) {
                ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
            } else {
                ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setSelected(false);
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(event.videoInfo.getZan_sum());
            // Follow icons use the same two states as onMessage(UserAttentionAction).
            if (event.videoInfo.getIs_follow() == 1) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
            }
            modify(event.flag, event.videoInfo);
        }

    }

    /**
     * Sends the video id and its current is_zan as the status; success and error are both ignored,
     * so the screen does not wait for the server.
     */
    private void support(VideoInfo data) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("status", data.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> data) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Asks the server whether the chest can be opened. A code of 0 plays the opening overlay and
     * collects taps before the real open call.
     */
    private void preOpenReward(final VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(params, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Any successful response hides the chest icon and sets the flag to "0", so the
                // same video cannot start a second request even when the code is not 0.
                HomeVideoPageAdapter.ViewHolder currentHolder = (HomeVideoPageAdapter.ViewHolder) recyclerViewFull.findViewHolderForAdapterPosition(videoInfos.indexOf(videoInfo));
                if (currentHolder != null)
                    currentHolder.animation_treasure.setVisibility(View.GONE);
                videoInfo.setTreasure_chest("0");

                if (data.getCode() == 0) {
                    // The overlay is shown and played, and the tap counter restarts at 0 for this
                    // chest.
                    animationTreasureopen.setVisibility(View.VISIBLE);
                    animationTreasureopen.playAnimation();
                    animationTreasureopen.setClickable(true);
                    treasureClickCount = 0;

                    // Open the chest with the number of taps collected meanwhile
                    animationTreasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // treasureClickCount is read when the delayed task runs, so taps made
                            // during the three seconds are counted; seven taps send a digg_num of
                            // 7.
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
                            // Hides the overlay when the Lottie finishes, in case no gift dialog
                            // has closed it already.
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
                    // Any non-zero code shows the server's message, and no overlay is played.
                    Toasty.info(VideoListScrollActivity.this, data.getMsg()).show();
                }
            }

            @Override
            public void onError(int code, String msg) {

                Toasty.info(VideoListScrollActivity.this, msg).show();

            }
        });
    }

    /**
     * Sends the tap count and the video id; a non-empty gift list is shown in the chest dialog,
     * while an empty list or an error shows nothing.
     */
    private void gettreasuer(final VideoInfo videoInfo, int timeNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("digg_num", timeNum);
        params.put("video_id", videoInfo.getId());


        AppApiService.getInstance().openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> data) {
                if (data.getData() != null && data.getData().size() > 0) {
                    // Calling removeAll with the list itself empties it, so the dialog only gets
                    // this chest's gifts.
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(data.getData());
                    openTreasuerFragment();
                    // The overlay is hidden as soon as gifts arrive, even if its animation is
                    // still running.
                    animationTreasureopen.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public void openTreasuerFragment() {
        // Drops the listeners that each preOpenReward adds, so they do not pile up across chests.
        animationTreasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }

        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            // The cast works because the field is always an ArrayList.
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            // The dialog is toggled like the others: dismissed when already added, otherwise shown
            // with the gift list.
            openTreasuerDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount event) {
        // A null event is ignored; only type "1" is handled.
        if (event == null) return;

        if (event.type.equals("1")) {
            RecyclerView.ViewHolder holder = recyclerViewFull.findViewHolderForAdapterPosition(currentPosition);
            // The visible count is updated only when the event's video is the page being played.
            if (event.video_i.equals(videoInfos.get(currentPosition).getId())) {
                ((TextView) holder.itemView.findViewById(R.id.tv_commentNum)).setText(event.count);
            }

            // comment_sum is updated on every matching entry, so pages bound later show the new
            // count.
            for (int i = 0; i < videoInfos.size(); i++) {
                if (videoInfos.get(i).getId().equals(event.video_i)) {
                    videoInfos.get(i).setComment_sum(event.count);
                }
            }
        }
    }

    /**
     * One comment dialog is reused: it is dismissed when already added, otherwise opened with the
     * video id and its current comment count.
     */
    public void commentDialogFragment(VideoInfo data) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }

        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", data.getId());
            bundle.putString("commentCount", data.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(getSupportFragmentManager(), "commentDialogFragment", true);
        }
    }

}
