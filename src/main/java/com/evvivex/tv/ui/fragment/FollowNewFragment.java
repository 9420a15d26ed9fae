/*
 * Runs a follow feed screen: a header with the user's current follows and a rotating set of
 * recommended users, above a paged list that mixes VideoInfo rows with live entries. loadData
 * sends three separate requests: follows, recommendations at offset, and dynamics at offsetBottom.
 * Pull-to-refresh resets both offsets, and load-more pages by the number of videos already
 * received. Scroll callbacks decide which VideoInfo row is flagged as playing, and the adapter
 * also reports positions back through PlayingPositionListener. Playback progress is saved into the
 * current row on pause, and EventBus messages patch follow state, counters, comments and seek
 * positions in the shared mVideoInfos list.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.CommendBean;
import com.evvivex.tv.entity.response.FollowDynamicsInfo;
import com.evvivex.tv.entity.response.MyFollowResponse;
import com.evvivex.tv.entity.response.RecommendListResponse;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.event.AddCommendEvent;
import com.evvivex.tv.event.PlayingEvent;
import com.evvivex.tv.event.PopReportViewEvent;
import com.evvivex.tv.event.UpdateFollowHeaderEvent;
import com.evvivex.tv.event.UpdateMineDataEvent;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.adapter.MainFollowNewAdapter;
import com.evvivex.tv.ui.adapter.delegate.FollowCategoryAdapter;
import com.evvivex.tv.ui.adapter.delegate.FollowRecommendAdapter;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.Util;
import com.evvivex.tv.view.ReportViewDialog;
import com.evvivex.tv.widget.ListPlayer;
import com.evvivex.tv.widget.MainFollowHeaderView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the header, recommendation and list adapter listener interfaces, so their clicks and
 * position reports all arrive in this fragment.
 */
public class FollowNewFragment extends BaseFragment implements
        FollowCategoryAdapter.OnExchangeClickListener, IEventBus, FollowRecommendAdapter.onFollowClickListener, MainFollowHeaderView.onLiveClickListener, MainFollowNewAdapter.PlayingPositionListener {

    private static final String TAG = "FollowNewFragment";
    @BindView(R.id.mainFollowHeaderView)
    MainFollowHeaderView mMainFollowHeaderView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;

    /**
     * Offset for the recommendation request. Each exchange click adds 3 and a refresh sets it back
     * to 0.
     */
    private int offset = 0;
    /**
     * Offset sent to the dynamics request. 0 means the first page, which replaces the list; any
     * larger value appends. Load-more sets it to newvideoInfos.size(), so 10 videos plus 2 live
     * entries give 10, not 12.
     */
    private int offsetBottom = 0;
    /**
     * Backing list shared with the adapter. It holds both VideoInfo and live entries, so every
     * read here checks instanceof before casting.
     */
    private List<Object> mVideoInfos = new ArrayList<>();
    /**
     * Collects only the VideoInfo items of all loaded pages; its size is the next load-more
     * offset.
     */
    private List<VideoInfo> newvideoInfos = new ArrayList<>();
    private List<MyFollowResponse.ListBean> mMyFollowResponseList = new ArrayList<>();
    private MainFollowNewAdapter mFollowAdapter;
    private FollowRecommendAdapter followRecommendAdapter;
    /**
     * Set by the adapter through previousPlayingPosition and read only by the fling listener.
     */
    private int mPreviousPositiom;
    private ListPlayer mCurrentPlayView;
    /**
     * True while the page is showing: set when it becomes visible and in onResume on pager item 1,
     * and cleared in onPause and when hidden. The scroll-idle handler only re-flags a row while it
     * is true.
     */
    private boolean mIsPause;
    /**
     * 50dp taken off the player's on-screen top, so scroll decisions measure from below the title
     * bar.
     */
    private int mTitleHeight = ScreenUtil.dip2px(50.0F);

    // 描述:  异步加载
    private boolean isLoad = true;
    /**
     * Latest recommendation page, replaced on each recommend success. It is null until the first
     * success, and onFollowClickListener edits it in place.
     */
    private List<RecommendListResponse> recommendListResponseList;
    /**
     * Filled only by reportList(). The report dialog opens only when this is non-empty.
     */
    private List<ReportList> reportLists;
    private MainActivity mActivity;

    /**
     * The first initView call only sets isInit and returns. The real setup runs later, when
     * setUserVisibleHint sees isInit true and load still false.
     */
    boolean isInit = false;
    boolean load = false;

    public FollowNewFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws.
        mActivity = (MainActivity) context;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initView() {
        // First call: just mark as initialised and skip the view setup.
        if (!isInit) {
            isInit = true;
            return;
        }
        // With no logged-in user, the login screen opens and the parent pager moves to item 0, but
        // setup still continues below.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            gotoActivity(LoginActivity.class);
            if (getParentFragment() instanceof MainPagerFragment) {
                MainPagerFragment mainPagerFragment = (MainPagerFragment) getParentFragment();
                mainPagerFragment.mViewPager.setCurrentItem(0);
            }
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // Adds the status bar height to the top margin. Because it uses +=, this must run only
        // once; the load flag ensures that.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(mActivity);
        viewTop.setLayoutParams(layoutParams);

        // Exchange clicks in the header spin the icon and request the next recommendation page.
        mMainFollowHeaderView.setOnExchangeClickListener(this::onExchangeClickListener);
        mMainFollowHeaderView.setOnLiveClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        mFollowAdapter = new MainFollowNewAdapter(mActivity, mVideoInfos, this);
        mRecyclerView.setAdapter(mFollowAdapter);
        // On a fast vertical fling (over 6000 px/s) while not refreshing or loading, the row at
        // mPreviousPositiom loses its current-playing flag. Returning false lets the normal fling
        // go ahead.
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if ((mRefreshLayout.getState() != RefreshState.Loading && mRefreshLayout.getState() != RefreshState.Refreshing) && Math.abs(velocityY) > 6000 && mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom && mVideoInfos.get(mPreviousPositiom) instanceof VideoInfo) {
                    if (mVideoInfos.size() < mPreviousPositiom)
                        return false;
                    ((VideoInfo) mVideoInfos.get(mPreviousPositiom)).setCurrentPlaying(false);
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops while the page is
                // showing, the row at mCurrentPosition gets setCurrentPlaying(true) again if it is
                // still marked playing.
                if (newState == 0) {
                    // 停止时
                    if (mFollowAdapter.getItem(mCurrentPosition) instanceof VideoInfo && mIsPause) {
                        boolean playing = ((VideoInfo) mFollowAdapter.getItem(mCurrentPosition)).isPlaying();
                        if (playing) {
                            ((VideoInfo) mFollowAdapter.getItem(mCurrentPosition)).setCurrentPlaying(true);
                        }

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Decisions use the player inside the first visible row. Rows without
                // R.id.listPayer return null and are skipped.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // 找到播放的视频布局
                mCurrentPlayView = (ListPlayer) mFollowAdapter.getViewByPosition(recyclerView,
                        firstVisibleItemPosition,
                        R.id.listPayer);
                if (mCurrentPlayView != null) {
                    int height = mCurrentPlayView.getHeight();
                    // Player top on screen minus the title height, so tabBarPosition + height is
                    // the player's bottom edge measured from below the title bar.
                    int tabBarPosition = CommonUtils.getViewScreenLocation(mCurrentPlayView)[1] - mTitleHeight;
                    Log.e(TAG, "onScrolled: height" + height + ",top" + tabBarPosition);
                    if (mVideoInfos.get(firstVisibleItemPosition) instanceof VideoInfo) {
                        // dy > 0 means the content is moving up, towards later rows.
                        if (dy > 0) {
                            // Playback moves on once less than a third of the player is left below
                            // the title bar. For example, height 600 and top -450 leave 150, which
                            // is under 200, so the next row takes over.
                            if (tabBarPosition + height < height / 3) {
                                ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition)).setPlaying(false);
                                // When the first visible row is also the last one, it is flagged
                                // playing again and stays current.
                                if (firstVisibleItemPosition + 1 >= mVideoInfos.size()) {
                                    ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition)).setPlaying(true);
                                    mCurrentPosition = firstVisibleItemPosition;
                                } else {
                                    // mCurrentPosition moves to the next row even when that row is
                                    // a live entry; in that case no row is flagged.
                                    if (mVideoInfos.get(firstVisibleItemPosition + 1) instanceof VideoInfo) {
                                        ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition + 1)).setPlaying(true);
                                    }
                                    mCurrentPosition = firstVisibleItemPosition + 1;
                                }
                            } else {
                                ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition)).setPlaying(true);
                                mCurrentPosition = firstVisibleItemPosition;
                            }
                        } else {

                            // Scrolling back: the first visible row plays while more than half of
                            // its player is below the title bar. For example, height 600 and top
                            // -200 give 400, which is over 300.
                            if (tabBarPosition + height > height / 2) {
                                // This branch applies only from index 2 on. For rows 0 and 1 the
                                // previously recorded row is stopped and mCurrentPosition moves to
                                // the first visible row.
                                if (firstVisibleItemPosition - 1 > 0) {
                                    // At the list's last row, the row above and the recorded row
                                    // are stopped. Otherwise the row below is stopped before the
                                    // first visible row is flagged.
                                    if (firstVisibleItemPosition + 1 >= mVideoInfos.size()) {
                                        if (mVideoInfos.get(firstVisibleItemPosition - 1) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition - 1)).setPlaying(false);
                                        }
                                        if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                        }
                                        ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition)).setPlaying(true);
                                        mCurrentPosition = firstVisibleItemPosition;
                                    } else {
                                        if (mVideoInfos.get(firstVisibleItemPosition + 1) instanceof VideoInfo) {
                                            ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition + 1)).setPlaying(false);
                                        }
                                        ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition)).setPlaying(true);
                                        mCurrentPosition = firstVisibleItemPosition;
                                    }
                                } else {
                                    if (mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                                        ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setPlaying(false);
                                    }
                                    ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition)).setPlaying(true);
                                    mCurrentPosition = firstVisibleItemPosition;
                                }
                            } else {
                                ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition)).setPlaying(false);
                                if (firstVisibleItemPosition + 1 < mVideoInfos.size() && mVideoInfos.get(firstVisibleItemPosition + 1) instanceof VideoInfo) {
                                    ((VideoInfo) mVideoInfos.get(firstVisibleItemPosition + 1)).setPlaying(true);
                                }
                                mCurrentPosition = firstVisibleItemPosition + 1;
                            }
                        }
                        // Every handled scroll step rebinds the whole list, so the adapter can
                        // start or stop players from the playing flags.
                        mFollowAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        loadData();
    }

    @Override
    public void currentPlayingPosition(int currentPlayingPosition) {
        // The adapter reports which row it is playing, which keeps the scroll logic and the pause
        // handlers in sync.
        this.mCurrentPosition = currentPlayingPosition;
    }

    @Override
    public void previousPlayingPosition(int previousPlayingPosition) {
        this.mPreviousPositiom = previousPlayingPosition;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSY player and stores its position in the current row. The size check
        // skips this when a refresh has shrunk the list below mCurrentPosition.
        GSYVideoManager.onPause();
        if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size() > mCurrentPosition && mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
            ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
        }
        mIsPause = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the tab does the same save as onPause.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size() > mCurrentPosition && mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
            mIsPause = false;
        } else {
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                // First time the page is visible with a user: run the deferred initView once.
                if (!load && isInit) {
                    load = true;
                    initView();
                }
                // isLoad allows this initial load only once. isCanLoadData and initData both end
                // up in super.initData.
                if (isVisible() && isLoad) {
                    isLoad = false;
                    isCanLoadData();
                    initData();
                }
                // Marks the page as showing and rebinds the rows so the flagged video can resume.
                mIsPause = true;
                if (mFollowAdapter != null)
                    if (mVideoInfos != null && mVideoInfos.size() > 0) {
                        mFollowAdapter.notifyDataSetChanged();
                    }

            }

        }
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() instanceof MainPagerFragment) {
            MainPagerFragment mainPagerFragment = (MainPagerFragment) getParentFragment();
            // Only rebinds when the parent pager is on item 1 and there are rows.
            if (mainPagerFragment.mViewPager.getCurrentItem() == 1) {
                if (mVideoInfos != null && mVideoInfos.size() > 0 && mFollowAdapter != null) {
                    mIsPause = true;
                    mFollowAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected void isCanLoadData() {
        initData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages by video count only, because live entries are mixed into mVideoInfos.
                offsetBottom = newvideoInfos.size();
                initFooterView();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the header, recommendations and first page from zero.
                offset = 0;
                offsetBottom = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three requests run independently and finish in any order. Only the dynamics request
        // ends the refresh or load-more indicator.
        initHeaderView();
        initBodyView(null);
        initFooterView();
    }

    /**
     * 设置头部视图
     */
    private void initHeaderView() {
        AppApiService.getInstance().currentFollow(null, new NetObserver<BaseResponse<MyFollowResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyFollowResponse> response) {
                MyFollowResponse myFollowResponse = response.getData();

                if (mMainFollowHeaderView != null) {
                    mMainFollowHeaderView.setFollowLayout(myFollowResponse);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Error code 600 shows DataCallback; any other code shows ErrorCallback.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }

    /**
     * 设置身体视图
     */
    private void initBodyView(ImageView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().recommend(params, new NetObserver<BaseResponse<List<RecommendListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecommendListResponse>> response) {
                // view is the exchange icon spun by onExchangeClickListener. loadData passes null,
                // so no animation is stopped then.
                if (view != null) {
                    view.clearAnimation();
                }

                List<RecommendListResponse> data = response.getData();
                // Kept so onFollowClickListener can swap a followed user for the replacement that
                // the server returns.
                recommendListResponseList = data;
                if (mMainFollowHeaderView != null) {
                    mMainFollowHeaderView.setFollowRecommed(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (view != null) {
                    view.clearAnimation();
                }
            }
        });
    }

    private void initFooterView() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offsetBottom);
        AppApiService.getInstance().getFollowDynamics(params, new NetObserver<FollowDynamicsInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(FollowDynamicsInfo response) {
                // Assumes response.getData() is non-null.
                List<VideoInfo> videoInfos = response.getData().getVideo();
                List<FollowDynamicsInfo.DataBean.LiveBean> liveBeans = response.getData().getLive();
                List list = new ArrayList();
                // An empty page means an empty state on the first page, and no more data on later
                // pages.
                if (videoInfos == null || videoInfos.size() == 0) {
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A first page replaces all rows and re-enables load-more after an earlier
                    // no-more-data state.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        newvideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    // Live entries are appended after the videos. Each live entry whose getIndex()
                    // is at most the video count is then passed to Util.swap with that index and
                    // its own position.
                    list.addAll(videoInfos);
                    list.addAll(liveBeans);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof FollowDynamicsInfo.DataBean.LiveBean) {
                            int index = ((FollowDynamicsInfo.DataBean.LiveBean) list.get(i)).getIndex();
                            if (index <= videoInfos.size()) {
                                Util.swap(list, index, i);
                            }
                        }
                    }
                    // Only videos count towards the next load-more offset.
                    newvideoInfos.addAll(videoInfos);
                    mVideoInfos.addAll(list);
                    // 设置视频播放布局
                    if (mVideoInfos.size() > 0 && offsetBottom == 0) {
                        if (mVideoInfos.get(0) instanceof VideoInfo) {
                            ((VideoInfo) mVideoInfos.get(0)).setPlaying(true);
                        }
                    }
                    // An appended page notifies only the new range. For example, 12 existing rows
                    // plus 5 new ones give start 12 and count 5.
                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        mFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - list.size(), list.size());
                    } else {
                        mRefreshLayout.finishRefresh();
                        mFollowAdapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mRefreshLayout != null) {
                    // A failure ends whichever indicator is running, marked as failed, and shows
                    // the server message.
                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore(false);
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                }
                ToastUtils.showShort(message);
            }
        });

    }

    @Override
    public void onExchangeClickListener(ImageView view, int position) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.load_animation);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        view.startAnimation(anim);

        // Each click asks for the next slice of 3 recommendations. offset is not reset here.
        offset += 3;
        initBodyView(view);
    }

    /**
     * Sets is_follow on every video by the given user and rebinds each changed row with the item
     * as payload.
     */
    private void updateFooter(String user_id, int is_follow) {
        for (int i = 0; i < mVideoInfos.size(); i++) {
            Object value = mVideoInfos.get(i);
            if (mVideoInfos.get(i) instanceof VideoInfo && TextUtils.equals(user_id, ((VideoInfo) value).getUser_id())) {
                ((VideoInfo) value).setIs_follow(is_follow);
                mFollowAdapter.notifyItemChanged(i, value);
            }
        }
    }

    /**
     * Index in mVideoInfos of the row treated as playing. It is set by the scroll logic and the
     * adapter, and read when pausing.
     */
    private int mCurrentPosition = 0;

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) return;
        if (event instanceof UpdateFollowHeaderEvent) {
            UpdateFollowHeaderEvent updateFollowHeaderEvent = (UpdateFollowHeaderEvent) event;
            String tag = updateFollowHeaderEvent.getTag();
            String user_id = updateFollowHeaderEvent.getUserId();
            int is_follow = updateFollowHeaderEvent.getIs_follow();
            // Both tags reload the header and update the user's videos. A null tag would throw, as
            // a String switch on null does.
            switch (tag) {
                case "body":
                    initHeaderView();
                    updateFooter(user_id, is_follow);
                    break;
                case "footer":
                    initHeaderView();
                    updateFooter(user_id, is_follow);
                    break;
                default:
                    break;

            }
        } else if (event instanceof UpdateMineDataEvent) {
            // 需要更新个人数据
            UpdateMineDataEvent updateMineEvent = (UpdateMineDataEvent) event;
            VideoInfo videoInfo = updateMineEvent.getVideoInfo();
            // Matches by video id, copies the play count, like count and like state, and stops at
            // the first match.
            for (int i = 0; i < mVideoInfos.size(); i++) {
                if (mVideoInfos.get(i) instanceof VideoInfo) {
                    String oldId = ((VideoInfo) mVideoInfos.get(i)).getId();
                    String newId = videoInfo.getId();
                    if (TextUtils.equals(newId, oldId)) {
                        Object o = mVideoInfos.get(i);
                        ((VideoInfo) o).setPlay_sum(videoInfo.getPlay_sum());
                        ((VideoInfo) o).setZan_sum(videoInfo.getZan_sum());
                        ((VideoInfo) o).setIs_zan(videoInfo.getIs_zan());
                        if (mFollowAdapter != null)
                            mFollowAdapter.notifyItemChanged(i, o);
                        break;
                    }
                }
            }
        } else if (event instanceof VideoInfoChange) {
        } else if (event instanceof PopReportViewEvent) {
            if (reportLists != null && reportLists.size() > 0) {
                PopReportViewEvent report = (PopReportViewEvent) event;
                // Opens the report dialog only for from == 7, and only after reportList() has
                // loaded the reasons.
                if (report.from == 7) {
                    new ReportViewDialog(mthis, report.videoInfo, reportLists, "film").showAtLocation(mLlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        } else if (event instanceof AddCommendEvent) {
            ToastUtils.showShort("评论成功");
            AddCommendEvent commendEvent = (AddCommendEvent) event;
            // Builds a comment entry from the event's new comment data and the current user's
            // name.
            CommendBean commendBean = new CommendBean(commendEvent.getContent().getNow_comment_data().getUser_id(),
                    commendEvent.getContent().getNow_comment_data().getContent(), MyApplication.getInstance().getUserName(),
                    commendEvent.getContent().getNow_comment_data().getFriend_group());
            // Uses the event's position directly as an index into mVideoInfos, then prepends the
            // comment to that row's comment_list.
            if (mVideoInfos.get(commendEvent.getPosition()) instanceof VideoInfo) {
                Object o = mVideoInfos.get(commendEvent.getPosition());
                ((VideoInfo) o).getComment_list().add(0, commendBean);
                View view = mFollowAdapter.getViewByPosition(mRecyclerView, commendEvent.getPosition(), R.id.l_comment_root);
                View view1 = mFollowAdapter.getViewByPosition(mRecyclerView, commendEvent.getPosition(), R.id.tv_commend_num);
                mFollowAdapter.notifyItemChanged(commendEvent.getPosition(), view);
                // comment_sum is kept as a string, and empty counts as 0, so "4" becomes "5". A
                // non-numeric value would throw NumberFormatException.
                int comment_sum = !TextUtils.isEmpty(((VideoInfo) o).getComment_sum()) ? Integer.valueOf(((VideoInfo) o).getComment_sum()) : 0;
                comment_sum += 1;
                ((VideoInfo) o).setComment_sum(comment_sum + "");
                mFollowAdapter.notifyItemChanged(commendEvent.getPosition(), view1);
            }
        } else if (event instanceof PlayingEvent) {
            PlayingEvent playingEvent = (PlayingEvent) event;
            // This local hides the field, so only the seek is saved and the field is left alone.
            int mCurrentPosition = playingEvent.getPosition();
            long mCurrentSeek = playingEvent.getSeek();
            // 保存进度和当前播放
            if (mVideoInfos == null || mVideoInfos.size() <= mCurrentPosition) return;
            if (mVideoInfos != null && mVideoInfos.get(mCurrentPosition) instanceof VideoInfo) {
                ((VideoInfo) mVideoInfos.get(mCurrentPosition)).setSeek(mCurrentSeek);
            }
        }
    }

    @Override
    public void onFollowClickListener(final int pos, RecommendListResponse recommendListResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", recommendListResponse.getUser_id());
        // Sent with is_return 1. A status 1 reply with a recommend object gives a user to put in
        // place of the clicked card.
        params.put("is_return", 1);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> data) {
                if (data.getData() != null) {
                    if (data.getData().getStatus() == 1) {
                        RecommendListResponse recommend = data.getData().getRecommend();
                        if (recommend != null) {
                            List<RecommendListResponse> list = new ArrayList<>();
                            list.add(recommend);
                            // Removes the clicked entry and inserts the replacement at pos,
                            // keeping the size. Clicking pos 1 of [A,B,C] gives [A,D,C].
                            recommendListResponseList.remove(recommendListResponse);
                            recommendListResponseList.addAll(pos, list);
                        }
                    }

                    // Posts a "body" event built from the entry now at pos, which is the
                    // replacement user after a swap. onEvent in this class handles that tag by
                    // reloading the header and updating the user's videos.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("body",
                            recommendListResponseList.get(pos).getUser_id(), recommendListResponseList.get(pos).getIs_follow()));
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }


            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void onLiveClickListener(int position, String url) {
        // Passes the live entry's url on to JsToJumpUtil.
        JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
    }

    /**
     * Fetches report reasons for target "film", keeps them in reportLists for the report dialog
     * and stores them as JSON under "reportlistfilm". Errors are ignored.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> data) {
                Log.e("reportList==", GsonUtils.getInsatance().beanToJson(data));
                reportLists = data.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(data.getData()));
            }

            @Override
            public void onError(int code, String msg) {}
        });
    }

    @Override
    public void onDestroy() {
        // Lets the adapter dispose its own work before the base class is destroyed. All GSY videos
        // are released afterwards.
        if (mFollowAdapter != null) {
            mFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

}
