/*
 * Shows a feed of short videos in one of two modes: a full-screen pager that plays one item at a
 * time, or a two-column staggered grid, both backed by the same videoInfoList. getvideolist
 * fetches pages by offset, and its callers are the two pull-to-refresh layouts, the snap callback
 * near the end of the pager and the grid scroll listener. A pinch switches modes by rewriting the
 * app property "Homeview_VideoMode" and animating the full-screen list in or out. EventBus
 * subscribers copy likes, follows, comment counts and gifts back into the list and the visible
 * page. Watch durations go into a local table and are handed on in batches. A chest reward flow
 * runs preOpenReward, then tap counting, then gettreasuer, then a gift dialog.
 */
package com.evvivex.tv.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.db.VideoWatchDao;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.VideoWatch;
import com.evvivex.tv.entity.response.ChortcutBean;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.RewardRankResponse;
import com.evvivex.tv.entity.response.TreasuerGift;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.EventCommentCount;
import com.evvivex.tv.event.SendGiftEvent;
import com.evvivex.tv.event.StartPlayVideoEvent;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.event.VideoLongPressEvent;
import com.evvivex.tv.event.VideoPlayNumEvent;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MusicDetailActivity;
import com.evvivex.tv.ui.activity.ReWardRankDialogFragment;
import com.evvivex.tv.ui.activity.SameLocVideosActivity;
import com.evvivex.tv.ui.activity.SearchActivity;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.ui.adapter.HomeVideoPageAdapter;
import com.evvivex.tv.ui.adapter.StaggeredAdapter;
import com.evvivex.tv.ui.fragment.dialog.HomeCommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.evvivex.tv.utils.BraetheInterpolator;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.PaymentHelper;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.VideoWatchUpdate;
import com.evvivex.tv.utils.VideoWatchUtil;
import com.evvivex.tv.view.LikeAnimationView;
import com.evvivex.tv.view.MoreViewDialog;
import com.evvivex.tv.widget.treasure.Love;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 介绍:短视频显示界面
 */
public class HomeVideoFragment extends BaseFragment implements IEventBus {
    private static final String TAG = "HomeVideoFragment";
    /**
     * Host activity, cast in onAttach and used for status-bar height, shared-element transitions
     * and the support fragment manager for the dialogs.
     */
    MainActivity mActivity;
    /**
     * Created on first use by openTreasuerFragment and reused afterwards, so a second call while
     * it is shown dismisses it instead of adding it twice.
     */
    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mActivity = (MainActivity) context;
    }

    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout_full;
    /**
     * Looping scale animation on the author icon of a live video; startPlay ends it when the new
     * page is not live.
     */
    AnimatorSet breathAnimatorSet;
    /**
     * Short scale pulse on the gift button, replaced by a new set on every
     * startScaleBreathAnimation2 call.
     */
    AnimatorSet breathAnimatorSet2;

    @BindView(R.id.main_view_staggered)
    RecyclerView recyclerView_staggered;
    /**
     * Grid adapter built over the same videoInfoList instance, so list changes only need a notify
     * call to appear in the grid.
     */
    StaggeredAdapter staggeredAdapter;

    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    LinearLayoutManager linearLayoutManager;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.empty_iv)
    ImageView empty_iv;

    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;

    @BindView(R.id.ll_bar)
    LinearLayout llBar;

    @BindView(R.id.view_placeholder)
    View view_placeholder;

    /**
     * Chest overlay: its touches go to myGestureDetector to count taps, and preOpenReward shows it
     * while the chest can be tapped.
     */
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;

    /**
     * Draws a heart at each touch-down on the chest overlay, sized or ordered by the running tap
     * count passed with it.
     */
    @BindView(R.id.treasure_love)
    Love treasure_love;

    /**
     * Index in videoInfoList of the current item. The snap callback moves it in full-screen mode,
     * the grid scroll listener in staggered mode, and a first-page load resets it to 0.
     */
    int currentPosition = 0;
    /**
     * Sub-adapter list handed to the DelegateAdapter in initView; it holds only the grid adapter.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();


    /**
     * Local copy of the "Homeview_VideoMode" property, compared against "FullScreen_Mode" and
     * "Staggered_Mode". initView and the pinch handler keep it in step with the property; some
     * handlers read the property directly instead.
     */
    String isStaggered_Mode = "Staggered_Mode";
    /**
     * Start index of the next page request, shared by every caller of getvideolist. 0 replaces the
     * list and the current size appends. The response callbacks read this field when the response
     * arrives, not when the request was sent.
     */
    private int offset = 0;
    /**
     * Stops the snap callback from firing a second prefetch before the first one returns;
     * onSuccess and onError both clear it.
     */
    private boolean isLoadingMore = false;

    /**
     * Single data list behind both adapters; it is changed in place so the adapters see every
     * update.
     */
    List<VideoInfo> videoInfoList;
    HomeVideoPageAdapter mHomeVideoPageAdapter;

    /**
     * Pinch detector fed from the touch listeners of both recycler views.
     */
    private ScaleGestureDetector detector;


    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    private VirtualLayoutManager layoutManager;
    private HomeCommentDialogFragment commentDialogFragment;
    private VideoWatchDao mVideoWatchDao;
    /**
     * Value of the "body" config property. While it is non-empty the first page is not
     * auto-played, and the first page change in full-screen mode clears it.
     */
    private String mUmeng;
    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;
    protected ReWardRankDialogFragment reWardRankDialogFragment;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;
    /**
     * Derived once in initView from mUmeng and passed to refreshAdapter after each non-empty page;
     * clearing mUmeng later does not change it.
     */
    private boolean mInitIsPlay;
    /**
     * Gifts from the last successful chest call; the list is cleared and refilled, never replaced,
     * and passed to the dialog as an ArrayList.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    @Override
    protected void initView() {
        // Allows setUserVisibleHint to act; before initView runs the bound views do not exist yet.
        init = true;
        mVideoWatchDao = VideoWatchUpdate.getInstance().getVideoWatchDao();
        // Records left in the table from an earlier run are handed to VideoWatchUtil.watch and
        // then deleted, so they are not passed on again at the next start.
        List<VideoWatch> list = mVideoWatchDao.queryBuilder().list();
        if (list != null && list.size() > 0) {
            VideoWatchUtil.getInstance().watch(list);
            mVideoWatchDao.deleteAll();
        }
        mUmeng = AppConfig.getAppConfig().getProperty(getContext(), "body");
        mInitIsPlay = TextUtils.isEmpty(mUmeng);
        // The mode persists across launches in the app property; the MessageEvent posted at the
        // end of initView announces it.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        // The bar is pushed down by the status-bar height. The same LayoutParams object is then
        // set on the placeholder, so both views share that margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlVideohomebar.getLayoutParams();
        params.topMargin = params.topMargin + ImmersionBar.getStatusBarHeight(mActivity);//ImmersionBar.getStatusBarHeight(mContext):状态栏高度
        rlVideohomebar.setLayoutParams(params);
        view_placeholder.setLayoutParams(params);
        double screenInch = ScreenUtils.getScreenInch(getActivity());

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) refreshLayout_full.getLayoutParams();
        // On screens of 6 inches or more the pager also starts below the status bar; smaller
        // screens use a margin of 0 so pages draw under it. Example: margin 0 and a 72 px bar give
        // 72 px on a 6.1-inch screen and 0 on a 5.5-inch one.
        if (screenInch >= 6) {
            params2.topMargin = params2.topMargin + ImmersionBar.getStatusBarHeight(mActivity);//ImmersionBar.getStatusBarHeight(mContext):状态栏高度
        } else {
            params2.topMargin = 0;
        }
        refreshLayout_full.setLayoutParams(params2);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView_full.setLayoutManager(linearLayoutManager);
        videoInfoList = new ArrayList<>();
        recyclerView_full.setNestedScrollingEnabled(false);
        // The pager adapter gets the same list reference as the grid adapter.
        mHomeVideoPageAdapter = new HomeVideoPageAdapter(getActivity(), videoInfoList, 3);
        recyclerView_full.setAdapter(mHomeVideoPageAdapter);
        /*页面滚动相关*/
        new GravityPagerSnapHelper(Gravity.BOTTOM, true, position -> {
            // A snap that settles on the page already current does nothing, so a small drag that
            // returns does not restart playback or write a watch record.
            if (currentPosition == position) {
                return;
            }
            // Playback is only switched in full-screen mode; in staggered mode the pager is hidden
            // and only the prefetch check below runs.
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                if (!TextUtils.isEmpty(mUmeng)) {
                    mUmeng = "";
                }
                // The old page is reset before currentPosition moves, so watchVideoRecord reads
                // the old index together with the player's duration and position for the video
                // that is leaving.
                videoInfoList.get(currentPosition).setSeek(0);
                videoInfoList.get(currentPosition).setPlaying(false);//切换清楚
                watchVideoRecord(currentPosition);
                currentPosition = position;
                videoInfoList.get(currentPosition).setPlaying(true);//切换播放
                startPlay(position);
            }

            //快滑到列表末尾时自动加载更多
            if (videoInfoList.size() - currentPosition <= 5 && !isLoadingMore) {
                isLoadingMore = true;
                offset = videoInfoList.size();
                getvideolist();
            }

        }).attachToRecyclerView(recyclerView_full);
        /*页面滚动相关*/

        layoutManager = new VirtualLayoutManager(mActivity);
        // Views up to 300 px outside the viewport stay laid out instead of being recycled at once.
        layoutManager.setRecycleOffset(300);
        recyclerView_staggered.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 spare views of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView_staggered.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView_staggered.setAdapter(delegateAdapter);

        // Two columns with a 10 px gap and 5 px margins on every side.
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(2, 10);
        staggeredGridLayoutHelper.setMargin(5, 5, 5, 5);
        staggeredAdapter = new StaggeredAdapter(getActivity(), staggeredGridLayoutHelper, videoInfoList);
        adapters.add(staggeredAdapter);
        delegateAdapter.setAdapters(adapters);
        // First page request; offset is still 0 here, so the response replaces the list and marks
        // item 0 as playing.
        getvideolist();
        // Tells other subscribers the current mode; this fragment's own MessageEvent handler has
        // no case for this flag and falls through to default.
        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
        animation_treasureopen.setImageAssetsFolder("images");
        animation_treasureopen.setAnimation("treasureopen.json");
    }

    /**
     * Only acts in full-screen mode: it scrolls to the top and calls autoRefresh, which reaches
     * onRefresh, sets offset to 0 and reloads. In staggered mode the call does nothing.
     */
    public void refresh() {
        if (null != refreshLayout_full) {
            if (isStaggered_Mode.equals("FullScreen_Mode") && recyclerView_full != null) {
                recyclerView_full.scrollToPosition(0);
                refreshLayout_full.autoRefresh();
            }
        }

    }

    /**
     * Playback position saved by videoPause and copied into the item's seek when it is above 0.
     */
    int mSeek;
    //宝箱点击
    private GestureDetector myGestureDetector;
    /**
     * preOpenReward resets it to 0 and each touch-down on the chest overlay adds 1. After 3 s
     * gettreasuer sends it as digg_num; for example 7 taps send 7.
     */
    int treasureClickCount = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initClickListener() {

        super.initClickListener();
        //宝箱点击
        myGestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                treasureClickCount++;
                treasure_love.addLoveView(e.getRawX(), e.getRawY(), treasureClickCount);//点击位置添加爱心动画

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

        // Pinch handler. Spreading the fingers turns the grid into the full-screen pager; pinching
        // in goes back to the grid.
        detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float curScale;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The super call returns false, so the detector does not treat the event as
                // handled and the factor grows from the start of the pinch. A slow spread that
                // reaches 1.05 over several events still switches.
                curScale = detector.getScaleFactor();
                // Factors above 5 or below 0.1 are only logged.
                if (!(curScale > 5.0f) && !((curScale) < 0.1)) {
                    if (curScale > 1.0f) {
                        // onScale fires many times during one pinch; checking the stored mode
                        // first means the switch, animation and event happen once per direction.
                        if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode")) {
                            MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
                            isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                            // The local mirror is set before alphaShow, because barChange_Mode
                            // inside alphaShow reads it to choose the full-screen branch.
                            alphaShow();
                            EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));

                        }
                    } else {
                        if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                            // Players are released before the pager shrinks, so no video keeps
                            // playing behind the grid.
                            GSYVideoManager.releaseAllVideos();

                            MyApplication.getInstance().setProperty("Homeview_VideoMode", "Staggered_Mode");
                            isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                            alphaHide();
                            EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));

                        }
                    }

                } else {
                    LogUtils.wTag("curScale", curScale + "");
                }
                return super.onScale(detector);

            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {

                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                super.onScaleEnd(detector);
            }
        });
        // Opens search with a shared-element transition that pairs ivSearch with the name
        // "search".
        ivSearch.setOnClickListener(v -> {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch, "search");
            ActivityCompat.startActivity(mActivity, new Intent(mthis, SearchActivity.class), compat.toBundle());
        });
        // The grid passes an index into the shared list, and the matching item is sent to the
        // detail screen as the "videoinfo" extra.
        staggeredAdapter.setOnClickListener((position) -> {
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            intent.putExtra("videoinfo", videoInfoList.get(position));
            startActivity(intent);

        });

        mHomeVideoPageAdapter.setOnChildViewClick(new HomeVideoPageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View v, int pos, VideoInfo video) {
                if (video.getIs_follow() == 1) {
                    ((ImageView) v.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    v.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.animation_view);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setAnimation("json_follow.json");
                    animationView.playAnimation();
                } else {
                    ((LottieAnimationView) v.findViewById(R.id.animation_view)).setVisibility(View.GONE);
                    ((ImageView) v.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);

                }

                modify("follow", video);
                displayYourFollow(video.getUser_id(), video.getIs_follow());

            }

            @Override
            public void refreshCommend(View v, int pos, VideoInfo video) {
                // Sets the like icon from is_zan and shows zan_sum, then modify copies both values
                // to the first list item with the same id.
                if (video.getIs_zan() == 1) {
                    ((LikeAnimationView) v.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) v.findViewById(R.id.iv_commend)).setDig(false);
                }

                ((TextView) v.findViewById(R.id.tv_commend)).setText(video.getZan_sum());
                modify("commend", video);
            }

            @Override
            public void refreshLooker(View v, int pos, VideoInfo video) {

            }

            @Override
            public void refreshShare(View v, int pos, VideoInfo video) {
                // Reads the item from the list by pos rather than using the video argument.
                // ivSearch only supplies the window for the popup, shown at bottom centre.
                moreViewDialog = new MoreViewDialog(getActivity(), 3, null, videoInfoList.get(pos), pos);
                moreViewDialog.showAtLocation(ivSearch, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }


            @Override
            public void onClickAuthorIcon(VideoInfo video) {
                // The author's jump string goes to JsToJumpUtil, which decides where to go.
                JsToJumpUtil.getInstance().JsTo(
                        video.getJump(),
                        getActivity(), "",false);

            }

            @Override
            public void videoActivity(String active_url, VideoInfo video) {
                // The "active_type=0" check runs first. A URL with "&active_type=1" opens the
                // dialog sized by its view_height query parameter; a URL matching neither does
                // nothing.
                if (active_url.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(
                            active_url,
                            mthis, "",false);

                } else if (active_url.contains("&active_type=1")) {
                    String view_height = Uri.parse(active_url).getQueryParameter("view_height");
                    openNiuDanjiFragment(active_url,view_height);

                }
            }

            @Override
            public void onClickLocation(VideoInfo video) {
                // Opens the same-location list only when the location, its name and its id are all
                // present.
                if (video.getLocation()!= null && video.getLocation().getName() != null && video.getLocation().getLocation_id() != null){
                    Intent intent = new Intent(getActivity(), SameLocVideosActivity.class);
                    intent.putExtra("locationname",video.getLocation().getName());
                    intent.putExtra("location_id",video.getLocation().getLocation_id());
                    startActivity(intent);
                }

            }

            @Override
            public void onClickMusic(VideoInfo video) {
                // Requires a non-null, non-empty music id; getMusic() itself is not checked for
                // null.
                if (video.getMusic().getMusic_id() != null && !video.getMusic().getMusic_id().equals("")){
                    Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                    intent.putExtra("music_id",video.getMusic().getMusic_id());
                    startActivity(intent);
                }

            }

            @Override
            public void onClickTreasure(VideoInfo video) {
                //1表示有宝箱
                if ((video.getTreasure_chest() != null) && (video.getTreasure_chest().equals("1"))) {
                    preOpenReward(video);
                }

            }

            @Override
            public void onReWardRank(VideoInfo video) {
                // Toggle: the dialog is made once and reused, a call while it is added closes it,
                // and otherwise it gets fresh arguments with the video id and is shown.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", video.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(mActivity.getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo video) {
                commentDialogFragment(video);
            }
        });


        // Every touch on the overlay goes to the tap detector and is consumed by returning true,
        // so touches do not reach the views underneath while the overlay is visible.
        animation_treasureopen.setOnTouchListener((v, event) -> {
            myGestureDetector.onTouchEvent(event);
            return true;
        });

        // Load more asks from the current size and refresh from 0. Both layouts write the same
        // offset field.
        refreshLayout_full.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });

        //swipe_container_staggered
        refreshLayout_staggered.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = videoInfoList.size();
                getvideolist();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getvideolist();
            }
        });

        //main_view_staggered
        recyclerView_staggered.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // In grid mode the first visible item becomes currentPosition, so switching to
                // full-screen later scrolls the pager to what the user was looking at.
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    if (mHomeVideoPageAdapter.getItemCount() > layoutManager.findFirstVisibleItemPosition())
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }

                int itemCount = manager.getItemCount();

                // Loads more when the last visible item is exactly four from the end, for example
                // index 26 of 30, unless a load is already running. autoLoadMore then calls
                // onLoadMore on the grid layout.
                if (lastItemPosition == (itemCount - 4)) {

                    if (refreshLayout_staggered.getState() != RefreshState.Loading) {
                        refreshLayout_staggered.autoLoadMore();
                    }
                }
            }
        });

        // Both lists pass touches to the pinch detector and return false, so normal scrolling and
        // clicks still work.
        recyclerView_staggered.setOnTouchListener((v, event) -> {
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            return false;
        });

        recyclerView_full.setOnTouchListener((v, event) -> {
            if (detector != null) {
                detector.onTouchEvent(event);
            }
            return false;
        });

    }

    /**
     * Sets is_follow on every item by targetId, then redraws the current page if it belongs to
     * that user. Followed hides the follow button and shows iv_myattention; unfollowed does the
     * reverse.
     */
    private void displayYourFollow(String targetId, int is_follow) {
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(targetId)) {
                videoInfoList.get(i).setIs_follow(is_follow);
            }
        }
        if (videoInfoList.get(currentPosition).getUser_id().equals(targetId)) {
            // Assumes the current page is laid out, as it is when the call comes from a tap on
            // that page.
            RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (is_follow == 1) {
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

    //视频长按弹窗
    protected void videoLongclick(int position, VideoInfo video) {
        // Same reuse-and-toggle pattern as the other dialogs; the video and its position go in as
        // arguments.
        if (this.vodeoLongClickDialogFragment == null) {
            this.vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (this.vodeoLongClickDialogFragment.isAdded()) {
            this.vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", video);
            bundle.putInt("position", position);
            this.vodeoLongClickDialogFragment.setArguments(bundle);
            this.vodeoLongClickDialogFragment.show(this.mActivity.getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }

    }


    /**
     * Shrinks the pager to scale 0 and alpha 0.5 over 300 ms. barChange_Mode runs only when the
     * animation ends, so the pager is hidden after the shrink and not before it.
     */
    private void alphaHide() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.5f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, scaleX, scaleY, alpha);
        animator.setDuration(300);
        animator.start();
        // The listener is added after start() and still gets onAnimationEnd, because the animation
        // runs on later frames.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                barChange_Mode();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * The 300 ms grow after barChange_Mode gives the pager time to lay out the page it scrolled
     * to, so startPlay at the end can find its view holder.
     */
    private void alphaShow() {
        barChange_Mode();
        // 先切换显示模式，再执行放大动画
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, scaleX, scaleY, alpha);
        animator.setDuration(300);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startPlay(currentPosition);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 显示模式变化时更新UI
     */
    private void barChange_Mode() {
        // Full-screen: the pager adapter is refreshed with auto-play on, both layouts are visible,
        // and the pager is scrolled to currentPosition. Grid: the pager is GONE and the grid
        // scrolls to currentPosition when it has at least that many items.
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            mHomeVideoPageAdapter.refreshAdapter(true);
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);

            refreshLayout_full.setVisibility(View.VISIBLE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            recyclerView_full.scrollToPosition(currentPosition);
        } else {
            staggeredAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.GONE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            if (staggeredAdapter.getItemCount() >= currentPosition)
                recyclerView_staggered.scrollToPosition(currentPosition);
        }
    }

    /**
     * Replaced by a new dialog on each share tap.
     */
    MoreViewDialog moreViewDialog;

    /**
     * Requests one page from the current offset with api_v "v2". The same callbacks finish the
     * spinners of both refresh layouts, whichever layout started the request.
     */
    private void getvideolist() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("api_v", "v2");
        AppApiService.getInstance().apphome(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Each request's Disposable is registered through addCompositeDisposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                isLoadingMore = false;
                List<VideoInfo> list = response.getData();
                if (list != null && list.size() > 0) {
                    empty_iv.setVisibility(View.GONE);

                    // Offset 0 is a reload: the first new item is marked playing, currentPosition
                    // goes back to 0, and the old items are cleared before the new ones are added.
                    // Both layouts get their no-more-data flag reset.
                    if (offset == 0) {
                        list.get(0).setPlaying(true);
                        currentPosition = 0;
                        videoInfoList.removeAll(videoInfoList);
                        refreshLayout_full.finishRefresh();
                        refreshLayout_full.setNoMoreData(false);
                        refreshLayout_staggered.finishRefresh();
                        refreshLayout_staggered.setNoMoreData(false);
                    } else {

                        // Any other offset is a page append, so only the load-more spinners are
                        // finished.
                        refreshLayout_full.finishLoadMore();
                        refreshLayout_staggered.finishLoadMore();
                    }

                    videoInfoList.addAll(response.getData());
                    staggeredAdapter.notifyDataSetChanged();
                    // Refreshes the pager with the auto-play flag taken from mInitIsPlay.
                    mHomeVideoPageAdapter.refreshAdapter(mInitIsPlay);
                } else {
                    // An empty response at offset 0 clears the list and shows the empty image. At
                    // any other offset it marks both layouts as having no more data.
                    if (offset == 0) {
                        videoInfoList.removeAll(videoInfoList);
                        mHomeVideoPageAdapter.notifyDataSetChanged();
                        empty_iv.setVisibility(View.VISIBLE);
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();

                    } else {

                        refreshLayout_full.finishLoadMoreWithNoMoreData();
                        refreshLayout_staggered.finishLoadMoreWithNoMoreData();

                    }
                    staggeredAdapter.notifyDataSetChanged();
                    if (videoInfoList != null && videoInfoList.size() > 0)
                        mHomeVideoPageAdapter.notifyItemInserted(videoInfoList.size());
                }
            }

            @Override
            public void onError(int code, String mErrorMessage) {
                // Clearing the flag here lets a later snap prefetch again after a failure.
                isLoadingMore = false;

                if (offset == 0) {
                    refreshLayout_full.finishRefresh();
                    refreshLayout_staggered.finishRefresh();
                } else {

                    refreshLayout_full.finishLoadMore();
                    refreshLayout_staggered.finishLoadMore();
                }

                // Finishes both refresh and load-more on each layout, so no spinner is left
                // running whatever state it was in.
                if (refreshLayout_full != null) {
                    refreshLayout_full.finishRefresh();
                    refreshLayout_full.finishLoadMore();
                }
                if (refreshLayout_staggered != null) {
                    refreshLayout_staggered.finishRefresh();
                    refreshLayout_staggered.finishLoadMore();
                }
            }
        });
    }

    /**
     * Works only when a holder for the position is laid out; otherwise nothing happens. The
     * adapter does not read the payload "gsy": the item is bound again in full, after this call.
     */
    private void startPlay(int currentPosition) {
        // Looked up twice; only the second, cast result is used.
        if (recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (holder == null) {
                return;
            }
            if (videoInfoList != null && videoInfoList.size() != 0 && videoInfoList.size() >= currentPosition)
                videoInfoList.get(currentPosition).setPlaying(true);
            mHomeVideoPageAdapter.notifyItemChanged(currentPosition, "gsy");
            // A live video starts the author-icon pulse; a non-live one stops any pulse left from
            // an earlier page.
            if (videoInfoList.get(currentPosition).getIs_live() == 1) {
                startScaleBreathAnimation(holder.author_icon);
            } else {
                if ((breathAnimatorSet != null) && breathAnimatorSet.isStarted()) {
                    breathAnimatorSet.end();
                    breathAnimatorSet.cancel();
                }
            }
            playGiftAnim(currentPosition, holder);

            // Hidden first so a recycled holder from a chest video does not keep the chest
            // animation; it is shown again only when this item's flag is "1".
            holder.animation_treasure.setVisibility(View.GONE);
            if (videoInfoList.get(currentPosition).getTreasure_chest() != null && videoInfoList.get(currentPosition).getTreasure_chest().equals("1")) {
                holder.animation_treasure.setVisibility(View.VISIBLE);
                holder.animation_treasure.setImageAssetsFolder("images");
                holder.animation_treasure.setAnimation("treasurejs.json");
                holder.animation_treasure.playAnimation();
            }
        }
    }

    @Subscribe
    public void playNum(VideoPlayNumEvent videoPlayNumEvent) {
        int playNum = videoInfoList.get(videoPlayNumEvent.getPosition()).getPlayNum();
        playNum++;
        videoInfoList.get(videoPlayNumEvent.getPosition()).setPlayNum(playNum);
    }

    /**
     * Saves watch data for the item being left, using the shared player's duration and current
     * position. Example with playNum 2, duration 15000 and position 4000: max 15000 and sum 15000
     * * 2 + 4000 = 34000. With playNum 0, a stored max of 5000, a stored sum of 6000 and position
     * 3000: max 5000 and sum 9000.
     */
    private void watchVideoRecord(int currentPosition) {
        try {
            VideoInfo item = videoInfoList.get(currentPosition);
            long duration = GSYVideoManager.instance().getDuration();
            long position = GSYVideoManager.instance().getCurrentPosition();
            if (item != null) {
                Long oldSumPlayDuration = 0L;
                Long oldMaxPlayDuration = 0L;
                int playNum = item.getPlayNum();
                // Earlier max and sum for this video are read from the first stored row, if any.
                // They are only used when playNum is 0.
                List<VideoWatch> videoWatches = mVideoWatchDao.queryBuilder().where(VideoWatchDao.Properties.Video_id.eq(item.getId())).list();
                if (videoWatches != null && videoWatches.size() > 0) {
                    VideoWatch videoWatch = videoWatches.get(0);
                    oldSumPlayDuration = Long.valueOf(videoWatch.getSum_duration());
                    oldMaxPlayDuration = Long.valueOf(videoWatch.getMax_duration());

                }
                VideoWatch videoWatch = new VideoWatch();
                if (playNum != 0) {
                    videoWatch.setMax_duration(duration + "");
                } else if (oldMaxPlayDuration > position) {
                    videoWatch.setMax_duration(oldMaxPlayDuration + "");
                } else {
                    videoWatch.setMax_duration(position + "");
                }
                if (playNum != 0)
                    videoWatch.setSum_duration("" + ((duration * playNum) + position));
                else videoWatch.setSum_duration(oldSumPlayDuration + position + "");
                videoWatch.setVideo_id(Long.valueOf(item.getId()));
                // Start time is the moment the record is written, in epoch milliseconds, and
                // upload status starts at 0.
                videoWatch.setStart_time(System.currentTimeMillis() + "");
                videoWatch.setUpload_status(0);
                mVideoWatchDao.insertOrReplace(videoWatch);
            }
            List<VideoWatch> watcheList = mVideoWatchDao.queryBuilder().list();
            // When 5 or more rows are stored, a copy goes to VideoWatchUtil.watch, every item's
            // play count goes back to 0 and the table is emptied.
            if (watcheList != null && watcheList.size() >= 5) {
                ArrayList<VideoWatch> videoWatches = new ArrayList<>(watcheList);
                VideoWatchUtil.getInstance().watch(videoWatches);
                for (VideoInfo video : videoInfoList) {
                    video.setPlayNum(0);
                }
                mVideoWatchDao.deleteAll();
            }

        } catch (Exception e) {
            LogUtils.wTag(getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * With a non-empty reward list the rank panel grows from its bottom-right corner to alpha 0.8
     * over 200 ms and shrinks after 5000 ms. An empty list goes straight to the gift-button pulse,
     * and a null list shows a toast.
     */
    private void playGiftAnim(int currentPosition, HomeVideoPageAdapter.ViewHolder holder) {
        if (videoInfoList.get(currentPosition).getReward_rank() != null) {
            if (videoInfoList.get(currentPosition).getReward_rank().size() > 0) {
                holder.ll_ranklist.clearAnimation();
                holder.ll_ranklist.setVisibility(View.VISIBLE);
                holder.ll_ranklist.setPivotX(holder.ll_ranklist.getWidth());
                holder.ll_ranklist.setPivotY(holder.ll_ranklist.getHeight());
                // 执行放大动画
                AnimatorSet animatorSetshow = new AnimatorSet();  //组合动画
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 0f, 1f);   //属性动画
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 0f, 1f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0f, 0.8f);
                animatorSetshow.setDuration(200);        //设置动画时间
                animatorSetshow.setInterpolator(new DecelerateInterpolator());   //减速插值
                //三个动画同时执行
                animatorSetshow.play(scaleX).with(scaleY).with(alpha);
                animatorSetshow.start();
                // Both sets start at once. The hide set waits 5000 ms, so the panel grows during
                // 0–200 ms, stays, and shrinks during 5000–5200 ms.
                AnimatorSet animatorSethide = new AnimatorSet();  //组合动画
                ObjectAnimator xx = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleX", 1f, 0f);   //属性动画
                ObjectAnimator yy = ObjectAnimator.ofFloat(holder.ll_ranklist, "scaleY", 1f, 0f);
                ObjectAnimator aa = ObjectAnimator.ofFloat(holder.ll_ranklist, "alpha", 0.8f, 0f);
                animatorSethide.setDuration(200);        //设置动画时间
                animatorSethide.setInterpolator(new DecelerateInterpolator());   //减速插值

                //三个动画同时执行
                animatorSethide.play(xx).with(yy).with(aa);
                animatorSethide.setStartDelay(5000);
                animatorSethide.start();
                animatorSethide.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the shrink the panel is set GONE with alpha 0. In full-screen mode
                        // with a live video the gift button then pulses.
                        holder.ll_ranklist.setVisibility(View.GONE);
                        holder.ll_ranklist.setAlpha(0);

                        if ((MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) && videoInfoList.get(currentPosition).getIs_live() == 1) {
                            startScaleBreathAnimation2(holder.ivGiftSend);

                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                startScaleBreathAnimation2(holder.ivGiftSend);
            }
        } else {
            ToastUtils.showShort("数据==null");
        }
    }

    /**
     * 缩放动画
     */
    public void startScaleBreathAnimation(ImageView view) {
        if ((breathAnimatorSet != null) && breathAnimatorSet.isStarted()) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }

        if (null == breathAnimatorSet) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);
        //设置无限次播放
        anim1.setRepeatCount(ObjectAnimator.INFINITE);
        anim2.setRepeatCount(ObjectAnimator.INFINITE);
        breathAnimatorSet.playTogether(anim1, anim2);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }


    /**
     * Same pattern for the gift button. The later setRepeatCount(3) is the value in effect, so
     * each axis runs 4 cycles of 800 ms, about 3.2 s in all.
     */
    public void startScaleBreathAnimation2(ImageView view) {
        if ((breathAnimatorSet2 != null) && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
        }
        if (null == breathAnimatorSet2) {
            breathAnimatorSet2 = new AnimatorSet();
        } else {
            if (breathAnimatorSet2.isStarted()) {
                breathAnimatorSet2.end();
                breathAnimatorSet2.cancel();
            }
            breathAnimatorSet2 = new AnimatorSet();
        }
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f);
        //设置无限次播放
        anim1.setRepeatCount(ObjectAnimator.INFINITE);
        anim2.setRepeatCount(ObjectAnimator.INFINITE);
        anim1.setRepeatCount(3);
        anim2.setRepeatCount(3);
        breathAnimatorSet2.playTogether(anim1, anim2);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoLongPressEvent event) {
        if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
            if (event.id.equals(videoInfoList.get(currentPosition).getVideo_id())) {
                videoLongclick(currentPosition, videoInfoList.get(currentPosition));

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        switch (event.flag) {
            case "videoIndex":
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    VideoInfo videoInfo = (VideoInfo) event.object;

                    //判断用户是否登录
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                        // A new dialog is made on every event, so the isAdded check is false and
                        // the show branch runs with the receiver uid, video id and "home" as
                        // source. Without a user id the login screen opens instead.
                        mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                        if (mNewGiftDialogFragment.isAdded()) {
                            mNewGiftDialogFragment.dismiss();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("send_to_uid", videoInfo.getUser_id());
                            bundle.putString("id", videoInfo.getId());
                            bundle.putString("from", "home");
                            mNewGiftDialogFragment.setArguments(bundle);
                            mNewGiftDialogFragment.show(getFragmentManager(), "NewGiftVideoDialogFragment", true);
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
                    }

                }
                break;
            case "chortcut":
                ChortcutBean chortcutBean = (ChortcutBean) event.object;
                // Pay mode and amount come from the event's ChortcutBean.
                initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                break;
            case "rechargeGift":
            case "fromGift":
                // Closes the gift dialog before the recharge dialog opens. The recharge dialog is
                // shown only when it is not added, visible or being removed, which keeps it from
                // being added twice.
                if (mNewGiftDialogFragment != null) mNewGiftDialogFragment.dismiss();
                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.show(getFragmentManager(),
                            "ShortcutRechargeDialogFragment");
                }
                break;
            case "YunXinMsg":

                break;
            case "customNotification":
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void sendGift(SendGiftEvent event) {

        if (event.getType() == 1) {
            if (videoInfoList.get(currentPosition).getReward_rank() != null)
                videoInfoList.get(currentPosition).getReward_rank().clear();
            videoInfoList.get(currentPosition).setReward_rank(event.getResponse());
            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                playGiftAnim(currentPosition, holder);
                playGift(currentPosition, holder);
            }

        }
    }

    /**
     * Shows one row per giver for up to three: 1 shows the first row, 2 the first two, and 3 or
     * more the first three avatars. Rows not used are left as they were.
     */
    private void playGift(int currentPosition, HomeVideoPageAdapter.ViewHolder holder) {
        List<RewardRankResponse> reward_rank = videoInfoList.get(currentPosition).getReward_rank();
        if (reward_rank != null && reward_rank.size()>0) {
            holder.ll_ranklist.setVisibility(View.VISIBLE);
            // Made visible at alpha 0 so the panel only appears through the fade of the rank
            // animation.
            holder.ll_ranklist.setAlpha(0f);
            if (reward_rank.size() == 1) {
                holder.rl_one.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
            } else if (reward_rank.size() == 2) {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(1).getAvatar(), holder.iv_twoimage);
            } else {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.VISIBLE);

                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(1).getAvatar(), holder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mActivity, reward_rank.get(2).getAvatar(), holder.iv_threeimage);
            }
        }
    }

    /**
     * Maps the mode string to a local type, then to the helper's code: "wechat" gives type 1 and
     * code 2, "alipay" gives type 0 and code 1. Any other mode does nothing.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        int payType = -1;
        switch (payMode) {
            case "wechat":
                payType = 1;
                break;
            case "alipay":
                payType = 0;
                break;
        }
        switch (payType) {
            case 0:
                paymentHelper.initPay(recharge, 1);
                break;
            case 1:
                paymentHelper.initPay(recharge, 2);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        for (int z = 0; z < videoInfoList.size(); z++) {
            if (videoInfoList.get(z).getUser_id().equals(event.user_id)) {
                videoInfoList.get(z).setIs_follow(event.attention_status);
            }
        }
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            if (videoInfoList.get(currentPosition).getUser_id().equals(event.user_id)) {
                RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (holder == null) {
                    return;
                }
                if (event.attention_status == 1) {
                    ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    holder.itemView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    holder.itemView.findViewById(R.id.iv_attention).setVisibility(View.VISIBLE);
                }

                //点击跟随关注改变自身状态
                mHomeVideoPageAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @Subscribe
    public void onEvent(StartPlayVideoEvent event) {
        if (event != null) {
            currentPosition = 0;
            startPlay(currentPosition);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event != null) {
            if (event.type.equals("1")) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                    if (holder == null) {
                        return;
                    }
                    if (event.video_i.equals(videoInfoList.get(currentPosition).getId())) {
                        //点击详情评论页面要改变自身的评论数
                        ((TextView) holder.itemView.findViewById(R.id.tv_commentNum)).setText(event.count);
                    }
                }

                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(event.video_i)) {
                        videoInfoList.get(i).setComment_sum(event.count);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoInfoChange videoCommendChange) {
        //保持列表的视频状态和全屏页面的视频状态一致
        if (videoCommendChange.flag.equals("videocommend")) {
            if (videoCommendChange.pos >= 0) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                    if (videoInfoList.get(videoCommendChange.pos).getIs_zan() == 0) {
                        // support is called before setIs_zan(1), so the request sends the item's
                        // current status, 0.
                        support(videoInfoList.get(videoCommendChange.pos));

                        RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(videoCommendChange.pos);
                        if (holder == null) {
                            return;
                        }
                        holder.itemView.findViewById(R.id.iv_commend).setSelected(true);
                        ((LikeAnimationView) holder.itemView.findViewById(R.id.iv_commend)).setDig(true);
                        videoInfoList.get(videoCommendChange.pos).setIs_zan(1);
                        String substring = videoInfoList.get(videoCommendChange.pos).getZan_sum();
                        // The count is raised only when it is a whole signed integer: "128"
                        // becomes "129", and a formatted value like "1.2w" does not match and
                        // stays as it is.
                        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
                        if (pattern.matcher(substring).matches()) {
                            int tempacount = Integer.parseInt(substring);
                            int acount = 0;
                            acount = tempacount + 1;
                            videoInfoList.get(videoCommendChange.pos).setZan_sum(acount + "");
                        }

                        ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(videoCommendChange.pos).getZan_sum());
                    }
                }
            }
        } else {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder holder = recyclerView_full.findViewHolderForAdapterPosition(videoCommendChange.pos);
                if (holder == null) {
                    // When the page is not laid out, only the list is updated through modify and
                    // the method returns, so modify is not called a second time below.
                    modify(videoCommendChange.flag, videoCommendChange.videoInfo);
                    return;
                }
                if (videoCommendChange.videoInfo.getIs_zan() == 1) {
                    holder.itemView.findViewById(R.id.iv_commend).setSelected(true);

                } else {
                    holder.itemView.findViewById(R.id.iv_commend).setSelected(false);

                }
                ((TextView) holder.itemView.findViewById(R.id.tv_commend)).setText(videoCommendChange.videoInfo.getZan_sum());

                if (videoCommendChange.videoInfo.getIs_follow() == 1) {
                    ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    holder.itemView.findViewById(R.id.iv_attention).setVisibility(View.INVISIBLE);
                    holder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.VISIBLE);

                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    holder.itemView.findViewById(R.id.iv_attention).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.iv_myattention).setVisibility(View.INVISIBLE);
                }


            }
        }

        // Copies the event's own values onto the matching list item. For "videocommend" this sets
        // the item's zan_sum and is_zan to the event's values.
        modify(videoCommendChange.flag, videoCommendChange.videoInfo);

    }

    /**
     * The parameter holds the change flag. "follow" updates every item by the same user. The like
     * and "look" cases stop at the first item with the same id, and "share", "collect" and
     * "treasure" match by video_id. An unknown flag changes nothing.
     */
    private void modify(String pos, VideoInfo videoInfo) {
        switch (pos) {
            case "follow":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getUser_id().equals(videoInfo.getUser_id())) {
                        videoInfoList.get(i).setIs_follow(videoInfo.getIs_follow());
                    }
                }
                break;
            case "videocommend":
            case "commend":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setZan_sum(videoInfo.getZan_sum());
                        videoInfoList.get(i).setIs_zan(videoInfo.getIs_zan());
                        break;
                    }
                }
                break;
            case "look":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getId().equals(videoInfo.getId())) {
                        videoInfoList.get(i).setPlay_sum(videoInfo.getPlay_sum());
                        break;
                    }
                }
                break;
            case "share":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setShare_sum(videoInfo.getShare_sum());
                        break;
                    }
                }
                break;
            case "collect":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setIs_collect(videoInfo.getIs_collect());
                        videoInfoList.get(i).setCollection_sum(videoInfo.getCollection_sum());
                        break;
                    }
                }
                break;
            case "treasure":
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).getVideo_id().equals(videoInfo.getVideo_id())) {
                        videoInfoList.get(i).setTreasure_chest(videoInfo.getTreasure_chest());
                        // Only the chest case refreshes the grid itself, so its chest badge shows
                        // the new flag.
                        staggeredAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Sends the like request with the item's id and status. Success and errors are both ignored,
     * so the UI the caller changed stays as set.
     */
    private void support(VideoInfo homeVideoRvInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", homeVideoRvInfo.getId());
        params.put("status", homeVideoRvInfo.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {

            }

            @Override
            public void onError(int code, String mErrorMessage) {
            }
        });
    }

    /**
     * Set once the view is destroyed; the next videoResume clears it and reads the mode from the
     * app property instead of the local field.
     */
    private String passDestroyView = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        passDestroyView = "passDestroyView";
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.i("fragmentstate==", "onStart");
    }

    /**
     * videoResume sets it to true and videoPause sets it to false.
     */
    public boolean isPause = false;

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Resumes only when the parent pager shows page 0, so a resume on another tab leaves the
        // video paused.
        if (getParentFragment() instanceof MainPagerFragment) {
            if(((MainPagerFragment) getParentFragment()).mViewPager.getCurrentItem()==0){
                videoResume();
                Log.e(TAG, "onResume:2 ");
            }
        }

    }

    /**
     * Resumes the current page's player in full-screen mode, then runs barChange_Mode so the
     * visible list and scroll position match the mode.
     */
    public void videoResume() {
        isPause = true;
        if (passDestroyView.equals("passDestroyView")) {
            passDestroyView = "";
            if ((MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode"))) {

                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    holder.gsyVideoPlayer.onVideoResume();
                }

            }
        } else {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                if (holder != null) {
                    holder.gsyVideoPlayer.onVideoResume();

                }
            }
        }
        barChange_Mode();
    }


    @Override
    public void onPause() {
        super.onPause();
        videoPause();

    }

    /**
     * In full-screen mode the player's position is saved into the item's seek when above 0, so a
     * later bind can resume from it, and then the player pauses.
     */
    public void videoPause() {
        isPause = false;
        if (isStaggered_Mode.equals("FullScreen_Mode") && videoInfoList != null && videoInfoList.size() != 0 && videoInfoList.size() >= currentPosition) {
            HomeVideoPageAdapter.ViewHolder holder = (HomeVideoPageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                // 记录当前播放进度并暂停
                mSeek = holder.gsyVideoPlayer.getCurrentPositionWhenPlaying();
                if (mSeek > 0) {
                    videoInfoList.get(currentPosition).setSeek(mSeek);
                }
                holder.gsyVideoPlayer.onVideoPause();
            }
        }
    }

    boolean init = false;

    /**
     * Resume or pause follows visibility once initView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!init) return;
        if (isVisibleToUser) {
            videoResume();
        } else {
            videoPause();
        }
    }


    @Override
    public void onDestroy() {
        // The adapter's subscriptions are disposed before the fragment is destroyed, and then all
        // players are released.
        if (mHomeVideoPageAdapter != null) {
            mHomeVideoPageAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        Log.e(TAG, "onDestroy: ");
    }

    /**
     * Reused dialog toggle; the URL and view_height are passed as "niudanjiurl" and "view_height".
     */
    public void openNiuDanjiFragment(String u,String view_height) {
        if (this.activityJiDialogFragment == null) {
            this.activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (this.activityJiDialogFragment.isAdded()) {
            this.activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", u);
            bundle.putString("view_height", view_height);
            this.activityJiDialogFragment.setArguments(bundle);
            this.activityJiDialogFragment.show(this.mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    //打开宝箱，获取宝箱礼物
    final void gettreasuer(VideoInfo videoInfo, int digNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("digg_num", digNum);
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                List<TreasuerGift> list = response.getData();
                if (list != null && list.size() > 0) {
                    treasuerGifts.clear();
                    treasuerGifts.addAll(response.getData());
                    openTreasuerFragment();
                    animation_treasureopen.setVisibility(View.GONE);
                } else {
                    animation_treasureopen.setVisibility(View.GONE);
                    Toasty.info(mActivity, "宝箱开始失败").show();
                }
            }

            @Override
            public void onError(int code, String mErrorMessage) {
                animation_treasureopen.setVisibility(View.GONE);
                Toasty.info(mActivity, "宝箱开始失败").show();
            }
        });
    }


    /**
     * If gifts are already available the dialog opens directly. Otherwise the chest animation is
     * shown for the user to tap, and the taps of the next 3 s claim the gifts. Errors are ignored.
     */
    private void preOpenReward(VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {
            @Override
            public void onError(int code, String mErrorMessage) {

            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                List<TreasuerGift> data = response.getData();
                if (data != null && data.size() > 0) {//开始抽奖
                    treasuerGifts.clear();
                    treasuerGifts.addAll(response.getData());
                    openTreasuerFragment();
                    animation_treasureopen.setVisibility(View.GONE);
                } else {//点击抽奖
                    animation_treasureopen.setVisibility(View.VISIBLE);
                    animation_treasureopen.setImageAssetsFolder("images");
                    animation_treasureopen.setAnimation("treasureopen.json");
                    animation_treasureopen.playAnimation();
                    treasureClickCount = 0;
                    // The lambda reads treasureClickCount when it runs 3000 ms later, not when it
                    // is posted, so taps made during the wait are counted. Taps after that add
                    // nothing to the request.
                    animation_treasureopen.postDelayed(() -> gettreasuer(videoInfo, treasureClickCount), 3000);
                }
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

        });
    }

    /**
     * Drops the overlay's animator listeners, then toggles the reused gift dialog with
     * treasuerGifts as its list.
     */
    public void openTreasuerFragment() {
        animation_treasureopen.removeAllAnimatorListeners();
        if (this.openTreasuerDialogFragment == null) {
            this.openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (this.openTreasuerDialogFragment.isAdded()) {
            this.openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            this.openTreasuerDialogFragment.setArguments(bundle);
            this.openTreasuerDialogFragment.show(this.mActivity.getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    /**
     * Toggles the reused comment dialog and passes the video id and current comment count.
     */
    public void commentDialogFragment(VideoInfo homeVideoRvInfo) {
        if (this.commentDialogFragment == null) {
            this.commentDialogFragment = new HomeCommentDialogFragment();
        }
        if (this.commentDialogFragment.isAdded()) {
            this.commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", homeVideoRvInfo.getId());
            bundle.putString("commentCount", homeVideoRvInfo.getComment_sum());
            this.commentDialogFragment.setArguments(bundle);
            this.commentDialogFragment.show(this.mActivity.getSupportFragmentManager(), "CommentDialogFragment", true);
        }

    }
}
