/*
 * Shows a home feed of videos in one of two modes: a two-column staggered grid and a full-screen
 * list that snaps one video per page and plays it. A pinch on either list switches modes, stores
 * the choice in the "Homeview_VideoMode" app property and mirrors it in isStaggered_Mode.
 * getvideolist pages by offset into videoInfoList, which both adapters share, so each response
 * notifies both. In full-screen mode a snap or resume leads, after 300 ms, to startPlay at
 * currentPosition, which also runs the rank popup, live pulse and treasure animation. EventBus
 * subscribers keep list entries in step with follow, like and comment changes, and open gift,
 * recharge and treasure dialogs.
 */
package com.evvivex.tv.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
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
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.response.ChortcutBean;
import com.evvivex.tv.entity.response.GoodLikeResponse;
import com.evvivex.tv.entity.response.TreasuerGift;
import com.evvivex.tv.entity.response.UmengCustomBean;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.EventCommentCount;
import com.evvivex.tv.event.FirstGestureEvent;
import com.evvivex.tv.event.StartPlayVideoEvent;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.event.VideoLongPressEvent;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MusicDetailActivity;
import com.evvivex.tv.ui.activity.ReWardRankDialogFragment;
import com.evvivex.tv.ui.activity.SameLocVideosActivity;
import com.evvivex.tv.ui.activity.SearchActivity;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.ui.adapter.StaggeredAdapter;
import com.evvivex.tv.ui.adapter.VideoHomePageAdapter;
import com.evvivex.tv.ui.fragment.dialog.CommentDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.NewGiftVideoDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.OpenTreasuerDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.VodeoLongClickDialogFragment;
import com.evvivex.tv.utils.BraetheInterpolator;
import com.evvivex.tv.utils.PaymentHelper;
import com.evvivex.tv.utils.Toasty;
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
 * currentPosition, offset and dataLoading are shared by both display modes and by every callback
 * below, so a change to how one list indexes videoInfoList also changes the other.
 */
@Deprecated
public class VideoHomeFragment extends BaseFragment implements IEventBus {

    /**
     * Looping pulse on the author avatar of a live video; replaced on each
     * startScaleBreathAnimation call and stopped by startPlay when the current video is not live.
     */
    AnimatorSet breathAnimatorSet;
    /**
     * Short pulse on the gift button, started by startPlay when a video has an empty reward rank
     * list.
     */
    AnimatorSet breathAnimatorSet2;

    /**
     * Grid list, driven by the VirtualLayoutManager and DelegateAdapter set up in initView.
     */
    @BindView(R.id.main_view_staggered)
    RecyclerView recyclerView_staggered;
    /**
     * Paged full-screen list; a GravityPagerSnapHelper snaps it one item at a time and reports
     * each new position.
     */
    @BindView(R.id.recyclerView_full)
    RecyclerView recyclerView_full;

    /**
     * Both refresh layouts get finishRefresh or finishLoadMore in getvideolist, because either one
     * may have started the request.
     */
    @BindView(R.id.swipe_container_staggered)
    SmartRefreshLayout refreshLayout_staggered;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout_full;

    /**
     * Also serves as the anchor view for the share dialog; barChange_Mode swaps its image for each
     * mode.
     */
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    /**
     * initView adds the status bar height to its top margin so the bar sits below the status bar.
     */
    @BindView(R.id.rl_videohomebar)
    RelativeLayout rlVideohomebar;
    /**
     * Gets the same LayoutParams object as the bar, so both shift down by the same status bar
     * height.
     */
    @BindView(R.id.view_placeholder)
    View view_placeholder;

    /**
     * Unread badge, shown only while the reported unread total is above zero.
     */
    @BindView(R.id.msg_tips)
    View msgTips;

    /**
     * Shown only when the first page (offset 0) comes back empty; hidden again by any non-empty
     * response.
     */
    @BindView(R.id.empty_iv)
    ImageView empty_iv;

    /**
     * Overlay Lottie view for opening a chest; while shown it takes every touch and feeds it to
     * myGestureDetector to count taps.
     */
    @BindView(R.id.animation_treasureopen)
    LottieAnimationView animation_treasureopen;

    /**
     * Receives one love view per tap, placed at the raw screen coordinates of the touch.
     */
    @BindView(R.id.treasure_love)
    Love treasure_love;

    /**
     * Created lazily and reused; commentDialogFragment toggles it, so a second call while it is
     * added dismisses it.
     */
    private CommentDialogFragment commentDialogFragment;

    LinearLayoutManager linearLayoutManager;
    /**
     * Full-screen adapter; both adapters are built over the same videoInfoList object, so one list
     * change needs both notified.
     */
    VideoHomePageAdapter videoHomePageAdapter;
    StaggeredAdapter staggeredAdapter;

    /**
     * Single backing list for both modes, created in initView; an index into it is the adapter
     * position in both lists.
     */
    private List<VideoInfo> videoInfoList;

    /**
     * 纵向瀑布流布局
     */
    private VirtualLayoutManager layoutManager;
    /**
     * Built with hasConsistItemType false and given a list that holds only staggeredAdapter.
     */
    private DelegateAdapter delegateAdapter;

    /**
     * Index of the video treated as current. Set on snap in full-screen mode, from the first
     * visible grid item while scrolling in grid mode, and reset to 0 by the first-page auto start
     * and StartPlayVideoEvent. Read by startPlay, the event handlers and onPause.
     */
    private int currentPosition = 0;
    private int page = 1;

    /**
     * Adapter list handed to delegateAdapter in initView; it holds only the staggered adapter.
     */
    final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    /**
     * Cached copy of the mode property, compared against "Staggered_Mode" and "FullScreen_Mode";
     * initView overwrites this default with the stored property.
     */
    String isStaggered_Mode = "Staggered_Mode";

    /**
     * Rebuilt on every share tap with the tapped video and its position.
     */
    MoreViewDialog moreViewDialog;

    /**
     * Request offset: 0 means refresh, so the response replaces the list; otherwise it holds the
     * list size when the request was made, so the response is appended. For example, 20 loaded
     * items give offset 20.
     */
    private int offset = 0;

    /**
     * Set true when a request starts and false on success, empty result or error; the snap
     * listener checks it so it does not start a second prefetch while one is running.
     */
    private boolean dataLoading = false;

    /**
     * Recreated on every "videoIndex" message; the "fromGift" and "rechargeGift" messages dismiss
     * it before showing the recharge dialog.
     */
    private NewGiftVideoDialogFragment mNewGiftDialogFragment;
    /**
     * Created once and reused; shown only while it is not added, visible or being removed.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    //视频皇榜列表
    protected ReWardRankDialogFragment reWardRankDialogFragment;

    /**
     * Reused gift list: each successful open empties it, refills it, and passes it to the treasure
     * dialog. The ArrayList cast in openTreasuerFragment holds because this field is always an
     * ArrayList.
     */
    private List<TreasuerGift> treasuerGifts = new ArrayList<>();

    /**
     * Detector used only through onDown, to count taps on the chest overlay.
     */
    private GestureDetector myGestureDetector;
    /**
     * Pinch detector that both lists feed from their touch listeners; its callbacks switch the
     * display mode.
     */
    private ScaleGestureDetector detector;
    /**
     * Tap counter for the chest. preOpenReward resets it to 0 on success, onDown adds one per tap,
     * and 3 s later gettreasuer sends the total as digg_num.
     */
    int treasureClickCount = 0;

    protected VodeoLongClickDialogFragment vodeoLongClickDialogFragment;

    protected OpenTreasuerDialogFragment openTreasuerDialogFragment;
    protected LiveNiuDanJiDialogFragment activityJiDialogFragment;

    /**
     * Marker set in onDestroyView and cleared by the next onResume, which then restarts playback
     * for the recreated view.
     */
    private String passDestroyView = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videohome;
    }

    @Override
    protected void initView() {
        // Mode is read from the app-wide property so it survives this fragment; if the stored
        // value matches neither mode string, the mode-specific branches below do not run.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        // The cast requires the bar's parent to be a LinearLayout; adding to topMargin keeps any
        // margin set in the layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlVideohomebar.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        rlVideohomebar.setLayoutParams(layoutParams);
        // The same params instance is reused, so the placeholder gets an identical margin and
        // height rule.
        view_placeholder.setLayoutParams(layoutParams);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_full.setLayoutManager(linearLayoutManager);

        videoInfoList = new ArrayList<>();

        recyclerView_full.setNestedScrollingEnabled(false);
        videoHomePageAdapter = new VideoHomePageAdapter(getActivity(), videoInfoList,3);
        recyclerView_full.setAdapter(videoHomePageAdapter);

        // Snaps to one page with bottom gravity; the listener below runs once per settled page.
        GravityPagerSnapHelper gravityPagerSnapHelper = new GravityPagerSnapHelper(Gravity.BOTTOM, true, new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                // A snap back to the same page returns early so the video already playing is not
                // paused or restarted.
                if (currentPosition == position) {
                    return;
                } else {
                    // Pauses the old video before any new one starts; in grid mode the method
                    // stops after this and the prefetch check.
                    GSYVideoManager.onPause();
                }
                //全屏模式下播放当前视频
                if (isStaggered_Mode.equals("FullScreen_Mode")) {

                    // The new position must be stored before the delayed run, because startPlay
                    // reads currentPosition when the runnable fires.
                    currentPosition = position;

                    // startPlay does nothing while the snapped item has no attached view holder,
                    // so the start is put off 300 ms to let layout finish.
                    recyclerView_full.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(currentPosition);
                        }
                    }, 300);
                }


                // Prefetch when five or fewer items remain from currentPosition. For example, with
                // 20 items a snap to 15 leaves 5, so offset becomes 20 and the next page is
                // requested. In grid mode this reads the currentPosition left by the grid scroll
                // listener.
                if (videoInfoList.size() - currentPosition <= 5 && !dataLoading) {
                    offset = videoInfoList.size();
                    getvideolist();
                }
            }

        });
        gravityPagerSnapHelper.attachToRecyclerView(recyclerView_full);

        layoutManager = new VirtualLayoutManager(getActivity());
        // Views up to 300 px outside the visible area are kept rather than recycled.
        layoutManager.setRecycleOffset(300);

        recyclerView_staggered.setLayoutManager(layoutManager);
        // A dedicated pool that holds up to 10 spare views of view type 0 for the grid.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView_staggered.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // set DelegateAdapter to RecyclerView
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView_staggered.setAdapter(delegateAdapter);

        // 瀑布流
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = new StaggeredGridLayoutHelper(2, 10);
        staggeredGridLayoutHelper.setMargin(5, 5, 5, 5);

        // 瀑布流
        staggeredAdapter = new StaggeredAdapter(getActivity(), staggeredGridLayoutHelper, videoInfoList);

        // 流式瀑布流
        adapters.add(staggeredAdapter);

        // Registering the adapter list must follow adapter creation; DelegateAdapter lays out only
        // the adapters in this list.
        delegateAdapter.setAdapters(adapters);

        // First load: offset is still 0, so the response replaces the list and may auto-start item
        // 0 in full-screen mode.
        getvideolist();

        // Announces the current mode to other EventBus subscribers; each mode switch in the pinch
        // handler sends the same message.
        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));

        // Loads the chest-opening animation once; preOpenReward only shows and plays it.
        animation_treasureopen.setImageAssetsFolder("images");
        animation_treasureopen.setAnimation("treasureopen.json");
    }

    /**
     * Reloads the full-screen feed from the top; it does nothing in grid mode or before the
     * refresh layout is bound.
     */
    public void refresh() {
        //刷新当前的全屏视频
        if (refreshLayout_full != null) {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                // Players are released and the list cleared before autoRefresh, so no stale page
                // plays while the new first page loads. autoRefresh then triggers onRefresh, which
                // sets offset to 0.
                GSYVideoManager.releaseAllVideos();
                videoInfoList.clear();
                videoHomePageAdapter.notifyDataSetChanged();
                refreshLayout_full.autoRefresh();
            }
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Only onDown does any work here; the other callbacks return false or do nothing, so only
        // touch-downs count as taps.
        myGestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each touch-down adds one. For example, seven quick taps during the 3 s window
                // make digg_num 7 in gettreasuer.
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
        // getScaleFactor is the span ratio since the previous scale event, so a mode switch
        // happens on the first event whose factor is past 1 in either direction.
        detector = new ScaleGestureDetector(getActivity(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float curScale;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                curScale = detector.getScaleFactor();
                Log.e("onScale", "scaleFactor = " + detector.getScaleFactor());
                // Factors above 5 or below 0.1 are ignored as outliers and change nothing.
                if (curScale > 5f || curScale < 0.1) {
                    return super.onScale(detector);
                }
                // Fingers moving apart (factor above 1) switch grid to full screen. The property
                // is written first and then read back into isStaggered_Mode, so both hold the same
                // value before alphaShow starts playback.
                if (curScale > 1) {
                    if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode")) {
                        MyApplication.getInstance().setProperty("Homeview_VideoMode", "FullScreen_Mode");
                        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                        alphaShow();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                    }
                } else {
                    // Pinching in switches full screen to grid. All players are released first,
                    // because the grid plays no video.
                    if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                        GSYVideoManager.releaseAllVideos();
                        MyApplication.getInstance().setProperty("Homeview_VideoMode", "Staggered_Mode");
                        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
                        alphaHide();
                        EventBus.getDefault().post(new MessageEvent("Homeview_VideoMode"));
                    }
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

        ivSearch.setOnClickListener(v -> {
            // Shared-element transition that carries the search icon into SearchActivity under the
            // name "search"; the cast needs the host context to be an Activity.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ivSearch, "search");
            ActivityCompat.startActivity((Activity) getContext(), new Intent(mthis, SearchActivity.class), activityOptionsCompat.toBundle());
        });

        staggeredAdapter.setOnClickListener(new StaggeredAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the shared list, so the detail screen gets the same VideoInfo
                // the grid shows.
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("videoinfo", (Parcelable) videoInfoList.get(position));
                startActivity(intent);
            }
        });

        videoHomePageAdapter.setOnChildViewClick(new VideoHomePageAdapter.OnChildViewClick() {
            @Override
            public void refreshFollow(View view, int position, VideoInfo videoInfo) {
                // is_follow 1 means followed. The follow button then turns invisible and the
                // follow Lottie plays in its place; otherwise the animation is removed and the
                // follow icon returns.
                if (videoInfo.getIs_follow() == 1) {
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setAnimation("json_follow.json");
                    lottieAnimationView.playAnimation();
                } else {
                    view.findViewById(R.id.animation_view).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                }
                // Copies the new follow state to every loaded video by the same user, so their
                // pages match when scrolled to.
                modify("follow", videoInfo);
            }

            @Override
            public void refreshCommend(View view, int position, VideoInfo videoInfo) {
                //刷新点赞
                if (videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(true);
                } else {
                    ((LikeAnimationView) view.findViewById(R.id.iv_commend)).setDig(false);
                }
                ((TextView) view.findViewById(R.id.tv_commend)).setText(videoInfo.getZan_sum());
                modify("commend", videoInfo);
            }

            @Override
            public void refreshShare(View view, int position, VideoInfo videoInfo) {
                // Opens the share dialog with the list entry at position, anchored at the bottom
                // centre over the search icon.
                moreViewDialog = new MoreViewDialog(getActivity(), 3, null, videoInfoList.get(position), position);
                moreViewDialog.showAtLocation(ivSearch, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void refreshLooker(View view, int position, VideoInfo videoInfo) {

            }

            @Override
            public void onClickAuthorIcon(VideoInfo videoInfo) {
                JsToJumpUtil.getInstance().JsTo(videoInfo.getJump(), getActivity(), "", false);
            }

            @Override
            public void videoActivity(String activityUrl, VideoInfo videoInfo) {
                // Routing depends on substrings: a URL containing "active_type=0" goes to the
                // generic jump, and one containing "&active_type=1" opens the activity dialog with
                // its view_height query value. Any other URL is ignored.
                if (activityUrl.contains("active_type=0")) {
                    JsToJumpUtil.getInstance().JsTo(activityUrl, mthis, "", false);
                } else {
                    if (activityUrl.contains("&active_type=1")) {
                        //牛蛋机活动
                        String amount = Uri.parse(activityUrl).getQueryParameter("view_height");
                        openNiuDanjiFragment(activityUrl, amount);
                    }
                }
            }

            @Override
            public void onClickLocation(VideoInfo videoInfo) {
                // Opens the same-location list only when location, its name and its id are all
                // present.
                if (videoInfo.getLocation() != null) {
                    if (videoInfo.getLocation().getName() != null) {
                        if (videoInfo.getLocation().getLocation_id() != null) {
                            Intent intent = new Intent(getActivity(), SameLocVideosActivity.class);
                            intent.putExtra("locationname", videoInfo.getLocation().getName());
                            intent.putExtra("location_id", videoInfo.getLocation().getLocation_id());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onClickMusic(VideoInfo videoInfo) {
                // Music id must be non-null and non-empty; getMusic itself is dereferenced without
                // a check.
                if (videoInfo.getMusic().getMusic_id() != null && !videoInfo.getMusic().getMusic_id().equals("")) {
                    Intent intent = new Intent(getActivity(), MusicDetailActivity.class);
                    intent.putExtra("music_id", videoInfo.getMusic().getMusic_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickTreasure(VideoInfo videoInfo) {
                // A treasure_chest value of "1" marks a chest that can still be opened; any other
                // value, including null, does nothing.
                if (videoInfo.getTreasure_chest() != null && videoInfo.getTreasure_chest().equals("1")) {
                    preOpenReward(videoInfo);
                }
            }

            @Override
            public void onReWardRank(VideoInfo videoInfo) {
                // Lazily created and toggled: a tap while the dialog is added dismisses it,
                // otherwise it is shown for this video's id.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoInfo.getId());
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getActivity().getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                }
            }

            @Override
            public void onClickComment(VideoInfo videoInfo) {
                commentDialogFragment(videoInfo);
            }
        });

        // Returning true consumes every touch on the overlay, so while it is visible the list
        // underneath gets no events.
        animation_treasureopen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                myGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Pull to refresh restarts at offset 0; loading more continues from the current list size.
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

        // Same paging as the full-screen layout; both write the shared offset, so the most recent
        // request decides the offset seen in getvideolist.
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

        recyclerView_staggered.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // In grid mode the first visible item becomes current, so switching to full screen
                // resumes from it. The bound uses the full-screen adapter count, which is the size
                // of the same list.
                if (isStaggered_Mode.equals("Staggered_Mode") && videoHomePageAdapter.getItemCount() > layoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                }
                // Auto-loads when the last visible item is exactly four from the end. For example,
                // with 30 items it fires when item 26 is last visible; a scroll that skips past 26
                // does not trigger it.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (refreshLayout_staggered.getState() != RefreshState.Loading) {
                        refreshLayout_staggered.autoLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        recyclerView_staggered.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch goes to the pinch detector first; returning false lets the list scroll
                // normally.
                if (detector != null) {
                    detector.onTouchEvent(event);
                }
                return false;
            }
        });

        recyclerView_full.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (detector != null) {
                    detector.onTouchEvent(event);
                }
                return false;
            }
        });

    }

    /**
     * Only calls super; results of activities started from here get no extra handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lazily created and toggled: a call while it is added dismisses it, otherwise it opens with
     * the video and its position.
     */
    protected void videoLongclick(int pos, VideoInfo videoinfo) {
        if (vodeoLongClickDialogFragment == null) {
            vodeoLongClickDialogFragment = new VodeoLongClickDialogFragment();
        }
        if (vodeoLongClickDialogFragment.isAdded()) {
            vodeoLongClickDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("video", videoinfo);
            bundle.putInt("position", pos);
            vodeoLongClickDialogFragment.setArguments(bundle);
            vodeoLongClickDialogFragment.show(getActivity().getSupportFragmentManager(), "VodeoLongClickDialogFragment", true);
        }
    }

    /**
     * Shrinks the full-screen layer to scale 0 and half opacity over 300 ms, then barChange_Mode
     * hides it and scrolls the grid to currentPosition. The listener added after start() still
     * gets the end callback, because the animation runs on later frames.
     */
    private void alphaHide() {
        PropertyValuesHolder ps = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder ps1 = PropertyValuesHolder.ofFloat("scaleY", 0f);
        PropertyValuesHolder ps2 = PropertyValuesHolder.ofFloat("alpha", 0.5f);
        ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, ps, ps1, ps2);
        a.setDuration(300);
        a.start();
        a.addListener(new Animator.AnimatorListener() {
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
     * barChange_Mode runs first so the full-screen layer is visible before it grows back to full
     * scale and opacity.
     */
    private void alphaShow() {
        barChange_Mode();
        PropertyValuesHolder ps = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder ps1 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
        PropertyValuesHolder ps2 = PropertyValuesHolder.ofFloat("alpha", 1.0f);
        ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(refreshLayout_full, ps, ps1, ps2);
        a.setDuration(300);
        a.start();
        a.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the grow-in ends, playback waits a further 300 ms so the item scrolled to
                // by barChange_Mode has an attached view holder.
                recyclerView_full.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startPlay(currentPosition);
                    }
                }, 300);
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
     * Applies the current mode to the views. Full screen shows both layers and scrolls the paged
     * list to currentPosition; grid hides the full-screen layer. Each branch notifies only the
     * adapter it is about to show.
     */
    private void barChange_Mode() {
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            videoHomePageAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_2);
            refreshLayout_full.setVisibility(View.VISIBLE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            recyclerView_full.scrollToPosition(currentPosition);
        } else {
            staggeredAdapter.notifyDataSetChanged();
            llBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivSearch.setImageResource(R.mipmap.icon_search_1);
            refreshLayout_full.setVisibility(View.GONE);
            refreshLayout_staggered.setVisibility(View.VISIBLE);
            // The grid scroll runs only when currentPosition is within the adapter count.
            if (staggeredAdapter.getItemCount() >= currentPosition)

            {
                recyclerView_staggered.scrollToPosition(currentPosition);
            }
        }
    }


    /**
     * Fetches one page at the current offset. Success replaces (offset 0) or extends the shared
     * list and notifies both adapters; an empty result marks the end; an error only stops the
     * spinners.
     */
    private void getvideolist() {
        dataLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("api_v", "v2");
        AppApiService.getInstance().apphome(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription goes into the base fragment's composite, which can then dispose
                // of it.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // An empty "IsFirstLoad" property triggers a FirstGestureEvent on every successful
                // response until that property is set.
                if (MyApplication.getInstance().getProperty("IsFirstLoad").equals("")) {
                    EventBus.getDefault().post(new FirstGestureEvent());
                }
                if (response.getData() != null && response.getData().size() > 0) {
                    empty_iv.setVisibility(View.GONE);
                    // A first page clears old items and re-enables load-more on both layouts,
                    // which an earlier empty page may have turned off.
                    if (offset == 0) {
                        videoInfoList.clear();
                        refreshLayout_full.finishRefresh();
                        refreshLayout_full.setNoMoreData(false);
                        refreshLayout_staggered.finishRefresh();
                        refreshLayout_staggered.setNoMoreData(false);
                    } else {
                        refreshLayout_full.finishLoadMore();
                        refreshLayout_staggered.finishLoadMore();
                    }
                    videoInfoList.addAll(response.getData());
                    staggeredAdapter.notifyDataSetChanged();
                    videoHomePageAdapter.notifyDataSetChanged();
                    // On a first page in full-screen mode, item 0 starts only when "IsFirstLoad"
                    // is "1". StartPlayVideoEvent sets it to "1" and covers the first start
                    // itself.
                    if (isStaggered_Mode.equals("FullScreen_Mode") && offset == 0) {
                        recyclerView_full.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (MyApplication.getInstance().getProperty("IsFirstLoad").equals("1")) {
                                    currentPosition = 0;
                                    startPlay(0);
                                }
                            }
                        }, 300);
                    }
                    dataLoading = false;
                } else {
                    // An empty first page clears the list and shows the empty image; an empty
                    // later page tells both layouts that no more data exists.
                    if (offset == 0) {
                        videoInfoList.clear();
                        empty_iv.setVisibility(View.VISIBLE);
                        refreshLayout_full.finishRefresh();
                        refreshLayout_staggered.finishRefresh();
                    } else {
                        refreshLayout_full.finishLoadMoreWithNoMoreData();
                        refreshLayout_staggered.finishLoadMoreWithNoMoreData();
                    }
                    staggeredAdapter.notifyDataSetChanged();
                    videoHomePageAdapter.notifyDataSetChanged();
                    dataLoading = false;
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // Resetting dataLoading lets the snap listener prefetch again; the null checks
                // cover a response that arrives after the views are gone.
                dataLoading = false;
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
     * Plays the video at position only if its view holder is attached, then sets up the overlays
     * on that page: seek restore, live pulse, rank popup or gift pulse, and chest animation.
     */
    private void startPlay(int position) {
        if (recyclerView_full.findViewHolderForAdapterPosition(position) != null) {
            final VideoHomePageAdapter.ViewHolder viewHolder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(position);
            // A positive seek, saved by onPause, makes playback resume at that point rather than
            // from the start.
            if (videoInfoList != null && videoInfoList.size() >= position && videoInfoList.get(position).getSeek() > 0) {
                viewHolder.gsyVideoPlayer.setSeekOnStart(videoInfoList.get(position).getSeek());
            }
            viewHolder.gsyVideoPlayer.startPlayLogic();
            // is_live 1 pulses the avatar; for any other value the running avatar pulse is ended
            // and cancelled.
            if (videoInfoList.get(position).getIs_live()==1) {
                startScaleBreathAnimation(viewHolder.author_icon);
            } else {
                if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
                    breathAnimatorSet.end();
                    breathAnimatorSet.cancel();
                }
            }
            // A non-empty rank list pops in, then shrinks out after a delay; an empty list pulses
            // the gift button instead, and a null list does neither.
            if (videoInfoList.get(position).getReward_rank() != null) {
                if (videoInfoList.get(position).getReward_rank().size() > 0) {
                    // Clearing earlier animation and forcing VISIBLE resets a recycled holder
                    // whose list may have been hidden by an earlier run.
                    viewHolder.ll_ranklist.clearAnimation();
                    viewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                    // A pivot at width and height is the bottom-right corner, so the list grows
                    // from and shrinks into that corner.
                    viewHolder.ll_ranklist.setPivotX(viewHolder.ll_ranklist.getWidth());
                    viewHolder.ll_ranklist.setPivotY(viewHolder.ll_ranklist.getHeight());

                    AnimatorSet animatorSet1 = new AnimatorSet();//组合动画
                    ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleX", 0, 1);
                    ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleY", 0, 1);
                    // Fades in to 0.8 rather than full opacity; the shrink-out below starts from
                    // that same 0.8.
                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "alpha", 0, 0.8f);
                    animatorSet1.setDuration(200);
                    animatorSet1.setInterpolator(new DecelerateInterpolator());
                    animatorSet1.play(scaleX1).with(scaleY1).with(alpha1);
                    animatorSet1.start();


                    AnimatorSet animatorSet = new AnimatorSet();//组合动画
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleX", 1, 0);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "scaleY", 1, 0);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(viewHolder.ll_ranklist, "alpha", 0.8f, 0f);

                    animatorSet.setDuration(200);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.play(scaleX).with(scaleY).with(alpha);
                    // The shrink waits 5000 ms, so the rank list stays on screen about five
                    // seconds after its 200 ms pop-in.
                    animatorSet.setStartDelay(5000);
                    animatorSet.start();
                    // When the shrink ends the list is set GONE; the start callback makes it
                    // visible and clickable, and a click toggles the rank dialog for the video at
                    // position.
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            viewHolder.ll_ranklist.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            viewHolder.ll_ranklist.setVisibility(View.VISIBLE);
                            viewHolder.ll_ranklist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (reWardRankDialogFragment == null) {
                                        reWardRankDialogFragment = new ReWardRankDialogFragment();
                                    }
                                    if (reWardRankDialogFragment.isAdded()) {
                                        reWardRankDialogFragment.dismiss();
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("video_id", videoInfoList.get(position).getId());
                                        reWardRankDialogFragment.setArguments(bundle);
                                        reWardRankDialogFragment.show(getActivity().getSupportFragmentManager(), "ReWardRankDialogFragment", true);
                                    }
                                }
                            });

                        }
                    });
                } else {
                    startScaleBreathAnimation2(viewHolder.ivGiftSend);
                }
            }
            // Reset to GONE first because holders are recycled; a chest from an earlier video must
            // not stay on a page whose treasure_chest is not "1".
            viewHolder.animation_treasure.setVisibility(View.GONE);
            if (videoInfoList.get(position).getTreasure_chest() != null && videoInfoList.get(position).getTreasure_chest().equals("1")) {
                viewHolder.animation_treasure.setVisibility(View.VISIBLE);
                viewHolder.animation_treasure.setImageAssetsFolder("images");
                viewHolder.animation_treasure.setAnimation("treasurejs.json");
                viewHolder.animation_treasure.playAnimation();
            }
        }
    }

    /**
     * 很有节奏的自己变大缩小  有呼吸效果
     */
    public void startScaleBreathAnimation(ImageView imageView) {
        if (breathAnimatorSet != null && breathAnimatorSet.isStarted()) {
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                breathAnimatorSet.end();
                breathAnimatorSet.cancel();
            }
            breathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        breathAnimatorSet.playTogether(scaleX, scaleY);
        breathAnimatorSet.setDuration(1000);
        breathAnimatorSet.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet.start();
    }

    /**
     * 很有节奏的自己变大缩小  有呼吸效果
     */
    public void startScaleBreathAnimation2(ImageView imageView) {
        if (breathAnimatorSet2 != null && breathAnimatorSet2.isStarted()) {
            breathAnimatorSet2.end();
            breathAnimatorSet2.cancel();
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
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatCount(3);
        scaleY.setRepeatCount(3);
        breathAnimatorSet2.playTogether(scaleX, scaleY);
        breathAnimatorSet2.setDuration(800);
        breathAnimatorSet2.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet2.start();
    }

    /**
     * Opens the long-press dialog only in full-screen mode, and only when the event's id matches
     * the current video's video_id.
     */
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
            // Only in full-screen mode. A logged-in user (non-empty second user id) gets a new
            // gift dialog for the video's owner and id; anyone else is sent to login.
            case "videoIndex":
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    VideoInfo videoInfo = (VideoInfo) event.object;
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                        mNewGiftDialogFragment = new NewGiftVideoDialogFragment();
                        if (mNewGiftDialogFragment.isAdded()) {
                            mNewGiftDialogFragment.dismiss();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("send_to_uid", videoInfo.getUser_id());
                            bundle.putString("id", videoInfo.getId());
                            mNewGiftDialogFragment.setArguments(bundle);
                            mNewGiftDialogFragment.show(getFragmentManager(), "NewGiftVideoDialogFragment", true);
                        }
                    } else {
                        gotoActivity(LoginActivity.class);
                    }
                }
                break;
            // Both flags close the gift dialog before the recharge dialog opens, so the two are
            // never shown together.
            case "fromGift":
            case "rechargeGift":
                //关闭礼物弹窗
                if (mNewGiftDialogFragment != null) {
                    mNewGiftDialogFragment.dismiss();
                }

                if (rechargeDialogFragment == null) {
                    rechargeDialogFragment = new ShortcutRechargeDialogFragment();
                }
                // Shown only when not already added, visible or being removed, which keeps
                // repeated messages from showing it twice.
                if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isCallback", "0");
                    bundle.putString("from", "videoHome");
                    rechargeDialogFragment.setArguments(bundle);
                    rechargeDialogFragment.onAttach(getActivity());
                    rechargeDialogFragment.show(getFragmentManager(), "ShortcutRechargeDialogFragment");
                }
                break;
            // Payload carries the pay mode and amount chosen in the shortcut recharge flow.
            case "chortcut_videoHome":
                ChortcutBean chortcutBean = (ChortcutBean) event.object;
                initPay(chortcutBean.getPayMode(),chortcutBean.getRecharge());
                break;
            case "customNotification":
                // Payload is the custom notification body; its unread total decides the badge.
                UmengCustomBean.BodyBean.CustomBean unRead = (UmengCustomBean.BodyBean.CustomBean) event.object;
                if (unRead.getUnread_total() > 0) {
                    msgTips.setVisibility(View.VISIBLE);
                } else {
                    msgTips.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Maps one of two pay-mode strings to code 1 or 2 for PaymentHelper; any other mode does
     * nothing.
     */
    private void initPay(String payMode, String money) {
        PaymentHelper paymentHelper = new PaymentHelper(getActivity());
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(money, 1);
                break;
            case "wechat":
                paymentHelper.initPay(money, 2);
                break;
        }
    }

    /**
     * Sets the new follow state on every loaded video by that user, then in full-screen mode
     * updates the current page's follow icon directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserAttentionAction event) {
        for (int i = 0; i < videoInfoList.size(); i++) {
            if (videoInfoList.get(i).getUser_id().equals(event.user_id)) {
                videoInfoList.get(i).setIs_follow(event.attention_status);
            }
        }
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            if (videoInfoList.get(currentPosition).getUser_id().equals(event.user_id)) {
                final RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                // Status 1 hides the follow button; any other status shows it with the follow
                // icon.
                if (event.attention_status == 1) {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                }
                videoHomePageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 从第一个视频开始播放
     *
     * @param event
     */
    @Subscribe
    public void onEvent(StartPlayVideoEvent event) {
        // No thread mode is given, so EventBus runs this on the posting thread. It marks first
        // load as "1" and plays from the top, and the delayed first-page start in getvideolist
        // also checks that value.
        if (event != null) {
            currentPosition = 0;
            MyApplication.getInstance().setProperty("IsFirstLoad", "1");
            startPlay(currentPosition);
        }
    }

    /**
     * 视频评论数  类型
     */
    @Subscribe
    public void onEvent(EventCommentCount event) {
        // Only type "1" is handled. The current page's count text updates when its id matches,
        // then every list entry with that id gets the new comment_sum.
        if (event != null) {
            if (event.type.equals("1")) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    final RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                    if (event.video_i.equals(videoInfoList.get(currentPosition).getId())) {
                        ((TextView) viewHolder.itemView.findViewById(R.id.tv_commentNum)).setText(event.count);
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
    public void onMessage(VideoInfoChange event) {
        // A like request is handled only for pos 0 or above, a non-empty stored user_id and a
        // video not yet liked. The UI updates at once and the count rises by one.
        if (event.flag.equals("videocommend")) {
            if (event.pos >= 0 && !MyApplication.getInstance().getProperty("user_id").equals("")) {
                if (videoInfoList.get(event.pos).getIs_zan() == 0) {
                    // support reads is_zan before it is set to 1 two lines down, so the request
                    // carries status 0.
                    support(videoInfoList.get(event.pos));
                    final RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(event.pos);
                    ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                    ((LikeAnimationView) viewHolder.itemView.findViewById(R.id.iv_commend)).setDig(true);
                    videoInfoList.get(event.pos).setIs_zan(1);
                    // Only a plain signed integer count is incremented. For example, "12" becomes
                    // "13"; a count that is not an integer stays as it is.
                    Pattern p = Pattern.compile("^[-\\+]?[\\d]+$");
                    if (p.matcher(videoInfoList.get(event.pos).getZan_sum()).matches()) {
                        videoInfoList.get(event.pos).setZan_sum((Integer.parseInt(videoInfoList.get(event.pos).getZan_sum()) + 1) + "");
                    }
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_commend)).setText(videoInfoList.get(event.pos).getZan_sum());
                }
            }
        } else {
            // For any other flag, the full-screen page at event.pos is redrawn from the event's
            // VideoInfo: like state, like count, and the follow and followed icons.
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                RecyclerView.ViewHolder vh = recyclerView_full.findViewHolderForAdapterPosition(event.pos);
                if (event.videoInfo.getIs_zan() == 1) {
                    ((LikeAnimationView) vh.itemView.findViewById(R.id.iv_commend)).setSelected(true);
                } else {
                    ((LikeAnimationView) vh.itemView.findViewById(R.id.iv_commend)).setSelected(false);
                }
                ((TextView) vh.itemView.findViewById(R.id.tv_commend)).setText(event.videoInfo.getZan_sum());

                if (event.videoInfo.getIs_follow() == 1) {
                    ((ImageView) vh.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_quxiaoguanzhu);
                    ((ImageView) vh.itemView.findViewById(R.id.iv_attention)).setVisibility(View.INVISIBLE);
                    ((ImageView) vh.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) vh.itemView.findViewById(R.id.iv_attention)).setImageResource(R.mipmap.xiaoshipin_icon_guanzhu);
                    ((ImageView) vh.itemView.findViewById(R.id.iv_attention)).setVisibility(View.VISIBLE);
                    ((ImageView) vh.itemView.findViewById(R.id.iv_myattention)).setVisibility(View.INVISIBLE);
                }
            }
        }
        // Runs for every flag, so the list copy matches the event even when the page at pos is not
        // on screen.
        modify(event.flag, event.videoInfo);
    }

    /**
     * 点赞关注等 刷新数据
     *
     * @param flag
     * @param v
     */
    private void modify(String flag, VideoInfo v) {
        if (flag.equals("follow") || flag.equals("follow")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getUser_id().equals(v.getUser_id())) {
                    videoInfoList.get(i).setIs_follow(v.getIs_follow());
                }
            }
        } else if (flag.equals("commend") || flag.equals("videocommend")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(v.getId())) {
                    videoInfoList.get(i).setZan_sum(v.getZan_sum());
                    videoInfoList.get(i).setIs_zan(v.getIs_zan());
                    break;
                }
            }
        } else if (flag.equals("look")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getId().equals(v.getId())) {
                    videoInfoList.get(i).setPlay_sum(v.getPlay_sum());
                    break;
                }
            }
        } else if (flag.equals("share")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(v.getVideo_id())) {
                    videoInfoList.get(i).setShare_sum(v.getShare_sum());
                    break;
                }
            }
        } else if (flag.equals("collect")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(v.getVideo_id())) {
                    videoInfoList.get(i).setIs_collect(v.getIs_collect());
                    videoInfoList.get(i).setCollection_sum(v.getCollection_sum());
                    break;
                }
            }
        } else if (flag.equals("treasure")) {
            for (int i = 0; i < videoInfoList.size(); i++) {
                if (videoInfoList.get(i).getVideo_id().equals(v.getVideo_id())) {
                    videoInfoList.get(i).setTreasure_chest(v.getTreasure_chest());
                    staggeredAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    /**
     * Sends id and current is_zan; success and error responses are both ignored, so the UI change
     * made by the caller stands either way.
     */
    private void support(final VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", videoInfo.getId());
        params.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {

            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("fragmentstate==", "onDestroyView");
        // Marks that the view was destroyed, so the next onResume restarts playback instead of
        // checking the old player state.
        passDestroyView = "passDestroyView";
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("fragmentstate==", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a recreated view, the full-screen player is restarted after 300 ms. In that case
        // barChange_Mode is not called here.
        if (passDestroyView.equals("passDestroyView")) {
            passDestroyView = "";
            if (MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("FullScreen_Mode")) {
                recyclerView_full.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startPlay(currentPosition);
                    }
                }, 300);
            }
        } else {
            Log.i("isStaggered_Mode===", isStaggered_Mode);
            if (isStaggered_Mode.equals("FullScreen_Mode") && recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
                final VideoHomePageAdapter.ViewHolder viewHolder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                Log.i("getCurrentState===", viewHolder.gsyVideoPlayer.getCurrentPlayer().getCurrentState() + "");
                // On a normal resume, playback restarts only when the current player reports state
                // 0; either way barChange_Mode then reapplies the mode to the views.
                if (viewHolder.gsyVideoPlayer.getCurrentPlayer().getCurrentState() == 0) {
                    recyclerView_full.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlay(currentPosition);
                        }
                    }, 300);
                }
            }
            barChange_Mode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("fragmentstate==", "onPause");
        // In full-screen mode the playback position is saved into the current item's seek before
        // pausing, and startPlay resumes from it.
        if (isStaggered_Mode.equals("FullScreen_Mode")) {
            if (recyclerView_full.findViewHolderForAdapterPosition(currentPosition) != null) {
                final VideoHomePageAdapter.ViewHolder viewHolder = (VideoHomePageAdapter.ViewHolder) recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
            }
            if (videoInfoList != null && videoInfoList.size() > currentPosition) {
                videoInfoList.get(currentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("fragmentstate==", "onDestroy");
        // Releases all GSYVideoManager players when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Lazily created and toggled; it opens with the activity URL and the view_height value parsed
     * by the caller.
     */
    public void openNiuDanjiFragment(String activityUrl, String amount) {
        if (activityJiDialogFragment == null) {
            activityJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (activityJiDialogFragment.isAdded()) {
            activityJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", activityUrl);
            bundle.putString("view_height", amount);
            activityJiDialogFragment.setArguments(bundle);
            activityJiDialogFragment.show(getActivity().getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Sends the tap count as digg_num with the video id. A non-empty gift list replaces
     * treasuerGifts and opens the result dialog; an empty list or an error hides the overlay and
     * shows a toast.
     */
    private void gettreasuer(VideoInfo videoInfo, int divideGolds) {
        Map<String, Object> params = new HashMap<>();
        params.put("digg_num", divideGolds);
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().openReward(params, new NetObserver<BaseResponse<List<TreasuerGift>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TreasuerGift>> response) {
                if (response.getData() != null && response.getData().size() > 0) {
                    // removeAll with the list itself empties it, so only this response's gifts
                    // reach the dialog.
                    treasuerGifts.removeAll(treasuerGifts);
                    treasuerGifts.addAll(response.getData());
                    openTreasuerFragment();
                    animation_treasureopen.setVisibility(View.GONE);
                } else {
                    animation_treasureopen.setVisibility(View.GONE);
                    Toasty.info(getActivity(), "宝箱开始失败").show();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                animation_treasureopen.setVisibility(View.GONE);
                Toasty.info(getActivity(), "宝箱开始失败").show();
            }
        });
    }

    /**
     * Starts the chest flow. Any successful response clears the current page's chest and sets its
     * treasure_chest to "0"; code 0 then plays the overlay, counts taps for 3 s and calls
     * gettreasuer with the total. Any other code shows the server message.
     */
    private void preOpenReward(final VideoInfo videoInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoInfo.getId());
        AppApiService.getInstance().preOpenReward(params, new NetObserver<BaseResponse>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Uses currentPosition rather than the passed video, so the current page must be
                // the one whose chest was tapped.
                RecyclerView.ViewHolder viewHolder = recyclerView_full.findViewHolderForAdapterPosition(currentPosition);
                ((VideoHomePageAdapter.ViewHolder) viewHolder).animation_treasure.setVisibility(View.GONE);
                videoInfoList.get(currentPosition).setTreasure_chest("0");
                if (response.getCode() == 0) {
                    animation_treasureopen.setVisibility(View.VISIBLE);
                    animation_treasureopen.playAnimation();
                    animation_treasureopen.setClickable(true);
                    treasureClickCount = 0;
                    // The 3000 ms delay is the tap window: treasureClickCount is read only when
                    // this runnable fires.
                    animation_treasureopen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gettreasuer(videoInfo, treasureClickCount);
                        }
                    }, 3000);

                    // A new listener is added on each successful pre-open; openTreasuerFragment
                    // removes them all, so they do not pile up across chests.
                    animation_treasureopen.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            Log.i("onAnimationEnd", "onAnimationStart");
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            Log.i("onAnimationEnd", "onAnimationEnd");
                            animation_treasureopen.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                } else {
                    Toasty.info(getActivity(), response.getMsg()).show();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
            }
        });
    }

    /**
     * Clears the overlay's animator listeners, then toggles the result dialog, which receives
     * treasuerGifts as a parcelable ArrayList.
     */
    public void openTreasuerFragment() {
        animation_treasureopen.removeAllAnimatorListeners();
        if (openTreasuerDialogFragment == null) {
            openTreasuerDialogFragment = new OpenTreasuerDialogFragment();
        }
        if (openTreasuerDialogFragment.isAdded()) {
            openTreasuerDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("treasuerlist", (ArrayList<? extends Parcelable>) treasuerGifts);
            openTreasuerDialogFragment.setArguments(bundle);
            openTreasuerDialogFragment.show(getActivity().getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    /**
     * Lazily created and toggled: a call while it is added dismisses it, otherwise it opens with
     * the video id and current comment count.
     */
    public void commentDialogFragment(VideoInfo info) {
        if (commentDialogFragment == null) {
            commentDialogFragment = new CommentDialogFragment();
        }
        if (commentDialogFragment.isAdded()) {
            commentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", info.getId());
            bundle.putString("commentCount", info.getComment_sum());
            commentDialogFragment.setArguments(bundle);
            commentDialogFragment.show(getActivity().getSupportFragmentManager(), "CommentDialogFragment", true);
        }
    }

}
