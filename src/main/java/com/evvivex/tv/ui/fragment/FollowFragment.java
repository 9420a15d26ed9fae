/*
 * Shows a feed screen: a header with the user's current follows and a swappable batch of
 * recommended accounts, above a paged list of newly published videos in which one row at a time is
 * flagged for playback as the list scrolls. loadData fires three independent requests: follows,
 * recommendations at offset, and new videos at offsetBottom. Refresh resets those offsets and
 * load-more advances them. Playback state lives in the shared mVideoInfos list through its
 * playing, currentPlaying and seek values. mCurrentPosition and mPreviousPositiom are fed by
 * adapter callbacks and read by the scroll, pause and visibility handlers. EventBus events patch
 * follow, like, comment and seek state in place.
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
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.adapter.MainFollowAdapter;
import com.evvivex.tv.ui.adapter.delegate.FollowCategoryAdapter;
import com.evvivex.tv.ui.adapter.delegate.FollowRecommendAdapter;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.ReportViewDialog;
import com.evvivex.tv.widget.ListPlayer;
import com.evvivex.tv.widget.MainFollowHeaderView;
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
 * @Description: 关注列表
 */
@Deprecated
public class FollowFragment extends BaseFragment implements FollowCategoryAdapter.OnExchangeClickListener,
        IEventBus, FollowRecommendAdapter.onFollowClickListener, MainFollowHeaderView.onLiveClickListener,MainFollowAdapter.PlayingPositionListener {

    /**
     * Header showing follows and recommendations; initView routes its exchange and live callbacks
     * back into this fragment.
     */
    @BindView(R.id.mainFollowHeaderView)
    MainFollowHeaderView mMainFollowHeaderView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_view)
    LinearLayout mLlView;
    private FollowRecommendAdapter followRecommendAdapter;
    /**
     * Last recommendation batch set by initBodyView; onFollowClickListener replaces entries in it
     * by index, so it must be loaded before a follow click is handled.
     */
    private List<RecommendListResponse> recommendListResponseList;

    private MainFollowAdapter mFollowAdapter;
    /**
     * Set to offsetBottom at the start of each initFooterView request.
     */
    private int oldoffset = -1;
    /**
     * Paging offset for the recommendation request: 0 after pull-to-refresh, then plus 3 per
     * exchange click, e.g. 0, 3, 6 after two clicks.
     */
    private int offset = 0;
    /**
     * Offset for the new-publish request. 0 means a fresh page that replaces the list; otherwise
     * it is the adapter's item count at load-more time, so the next page is appended.
     */
    private int offsetBottom = 0;
    /**
     * Backing list passed by reference to MainFollowAdapter in initView; mutating it and then
     * notifying the adapter is how playback flags and counts reach the screen.
     */
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    private List<MyFollowResponse.ListBean> mMyFollowResponseList = new ArrayList<>();
    /**
     * Player view of the first visible row, re-read on every scroll callback; null when that row
     * has no view with R.id.listPayer bound.
     */
    private ListPlayer mCurrentPlayView;
    /**
     * Cast in onAttach, so a host other than MainActivity throws ClassCastException there.
     */
    private MainActivity mActivity;
    /**
     * 标题栏的高度
     */
    private int mTitleHeight;
    /**
     * True after the fragment becomes visible, false after onPause or hiding; onScrollStateChanged
     * only resyncs playback while it is true.
     */
    private boolean mIsPause;
    /**
     * 当前播放的位置
     */
    private int mCurrentPosition = 0;
    /**
     * 上一个播放的位置
     */
    private int mPreviousPositiom;
    /**
     * Report reasons from reportList(); a PopReportViewEvent opens the dialog only when this is
     * non-empty.
     */
    private List<ReportList> reportLists;
    /**
     * One-shot guard so only the first visible hint calls isCanLoadData.
     */
    private boolean isLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    /**
     * Connects header callbacks, builds a vertical list over mVideoInfos, and installs fling and
     * scroll listeners that move the playing flag between rows.
     */
    @Override
    protected void initView() {
        mMainFollowHeaderView.setOnExchangeClickListener(this::onExchangeClickListener);
        mMainFollowHeaderView.setOnLiveClickListener(this);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color._f4f8f8));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets this fragment as PlayingPositionListener, so it can report the current
        // and previous playing positions back.
        mFollowAdapter = new MainFollowAdapter(mActivity, mVideoInfos,this);
        mRecyclerView.setAdapter(mFollowAdapter);
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // On a vertical fling faster than 6000 px/s, the previous row loses its
                // current-playing mark and the shared player is paused, so no video keeps running
                // while rows fly past.
                if (mRefreshLayout.getState() != RefreshState.Loading || mRefreshLayout.getState() != RefreshState.Refreshing) {
                    if (Math.abs(velocityY) > 6000) {
                        // Bounds check protects the get on mPreviousPositiom when the list is
                        // shorter, e.g. right after a refresh replaced it.
                        if (mVideoInfos != null && mVideoInfos.size()>mPreviousPositiom) {
                            mVideoInfos.get(mPreviousPositiom).setCurrentPlaying(false);
                            GSYVideoManager.onPause();
                        }
                    }
                }
                // Returning false lets RecyclerView carry out the fling itself.
                return false;
            }
        });
        // 列表滑动过程中实现联动播放
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible row is the playback candidate; its screen offset below the
                // title decides whether play moves to the next row or back to it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // 设置当前播放的视图
                mCurrentPlayView = (ListPlayer) mFollowAdapter.getViewByPosition(recyclerView, firstPosition, R.id.listPayer);
                //当前播放的View 不为空下 下面才能往下执行
                if (mCurrentPlayView != null) {
                    // i + mCurrentHeight is how much of the candidate row still lies below the
                    // title line.
                    int mCurrentHeight = mCurrentPlayView.getHeight();
                    int[] location = CommonUtils.getViewScreenLocation(mCurrentPlayView);
                    //当前播放的view距离顶部的距离
                    int i = location[1] - mTitleHeight;
                    // Scrolling toward later rows: once less than a third of the first row
                    // remains, play passes to the next row. Example: height 900, i = -650 gives
                    // 250 < 300, so firstPosition+1 plays.
                    if (dy > 0) {
                        //根据当前item 相差的距离 显示上个一个播放 还是下一个播放
                        if (i + mCurrentHeight < (mCurrentHeight / 3)) {
                            //修改数据重新刷新一下
                            mVideoInfos.get(firstPosition).setPlaying(false);
                            // At the last row there is no next row, so play stays on
                            // firstPosition.
                            if ((firstPosition + 1) >= mVideoInfos.size()) {
                                mVideoInfos.get(firstPosition).setPlaying(true);
                                mCurrentPosition =  firstPosition;
                            } else {
                                mVideoInfos.get(firstPosition + 1).setPlaying(true);
                                mCurrentPosition = firstPosition + 1;
                            }
                        } else {
                            //修改数据重新刷新一下
                            mVideoInfos.get(firstPosition).setPlaying(true);
                            mCurrentPosition =  firstPosition;
                        }
                    } else {
                        // Scrolling back: if more than half of the first row shows, it takes play.
                        // Example: height 900, i = -300 gives 600 > 450.
                        if (i + mCurrentHeight > (mCurrentHeight / 2)) {
                            // With a row two or more back, the flag is cleared on the neighbour
                            // after firstPosition, or on the old current row at the list end.
                            if (firstPosition - 1 > 0) {//防止数组越界
                                if (firstPosition + 1 >= mVideoInfos.size()) {//防止下一个数组越界
                                    mVideoInfos.get(firstPosition - 1).setPlaying(false);
                                    mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                    mVideoInfos.get(firstPosition).setPlaying(true);
                                    mCurrentPosition =  firstPosition ;
                                } else {
                                    //修改数据重新刷新一下
                                    mVideoInfos.get(firstPosition + 1).setPlaying(false);
                                    mVideoInfos.get(firstPosition).setPlaying(true);
                                    mCurrentPosition = firstPosition;
                                }
                            } else {
                                // Near the top of the list, the old current row is cleared by
                                // index before firstPosition takes play.
                                mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                mVideoInfos.get(firstPosition).setPlaying(true);
                                mCurrentPosition =  firstPosition;
                            }

                        } else if (firstPosition + 1 < mVideoInfos.size()) {
                            //修改数据重新刷新一下
                            mVideoInfos.get(firstPosition).setPlaying(false);
                            // Otherwise the next row, which now shows more, gets play.
                            mVideoInfos.get(firstPosition + 1).setPlaying(true);
                            mCurrentPosition =  firstPosition + 1;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops while visible, a row flagged playing but not currently
                // playing triggers a rebind. Before that, the shared player's position is stored
                // as seek on the previous row, so it can resume.
                super.onScrollStateChanged(recyclerView, newState);

                //防止子处于暂停的状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mIsPause) {
                    if (mFollowAdapter.getItem(mCurrentPosition).isPlaying() && !mFollowAdapter.getItem(mCurrentPosition).isCurrentPlaying()) {
                        mVideoInfos.get(mPreviousPositiom).setSeek(GSYVideoManager.instance().getCurrentPosition());
                        mFollowAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Adapter callbacks keep the indices in step with the row the adapter actually started or
     * left.
     */
    @Override
    public void currentPlayingPosition(int position) {
        mCurrentPosition = position;
    }

    @Override
    public void previousPlayingPosition(int position) {
        mPreviousPositiom = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player and saves its position into the current row's seek, so
        // rebinding continues from there; the size check covers an empty or shrunk list.
        GSYVideoManager.onPause();
        if (mVideoInfos != null && mVideoInfos.size() > 0&& mVideoInfos.size()>mCurrentPosition) {
            mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
        }
        // Cleared so the idle-scroll resync in onScrollStateChanged does not run while paused.
        mIsPause = false;
    }

    /**
     * 界面不可见的时候修改数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding does the same as onPause: pause, save the seek and clear mIsPause.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if (mVideoInfos != null && mVideoInfos.size() > 0 && mVideoInfos.size()>mCurrentPosition) {
                mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
            mIsPause = false;
        } else {
            // The first time the fragment is both visible and hinted visible, the full load runs
            // once; isLoad stops repeats on later tab switches.
            if(isVisible() && isLoad) {
                isLoad = false;
                isCanLoadData();
            }
            // Rebinding the list when shown lets rows pick up their saved seek values.
            mIsPause = true;
            if (mVideoInfos != null && mVideoInfos.size()>0) {
                mFollowAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void isCanLoadData() {
        // Reruns initData and so reloads header, recommendations and videos.
        initData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Pull-to-refresh resets both offsets and reloads all three parts. Load-more only fetches
        // the next video page, using the item count as offset, e.g. 20 rows loaded gives offset
        // 20.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offsetBottom = mFollowAdapter.getItemCount();
                initFooterView();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                offsetBottom = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The three requests run independently and may finish in any order. Each updates only its
        // own part, but only the video request finishes the refresh indicator and shows success or
        // empty.
        super.loadData();
        initHeaderView();
        initBodyView(null);
        initFooterView();
    }

    /**
     * Fetches the user's current follows into the header. On failure, loadService shows
     * DataCallback for code 600 and ErrorCallback for any other code.
     */
    private void initHeaderView() {
        AppApiService.getInstance().currentFollow(null, new NetObserver<BaseResponse<MyFollowResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Each request hands its Disposable to addCompositeDisposable along with the
                // fragment's other subscriptions.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MyFollowResponse> myFollowResponseBaseResponse) {
                MyFollowResponse data = myFollowResponseBaseResponse.getData();
                mMainFollowHeaderView.setFollowLayout(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Loads a recommendation batch at offset. mChangeView is the spinning exchange icon, or null
     * on the initial load; its animation is stopped on both success and error.
     */
    private void initBodyView(ImageView mChangeView) {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().recommend(params, new NetObserver<BaseResponse<List<RecommendListResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecommendListResponse>> listBaseResponse) {
                if (mChangeView != null) {
                    mChangeView.clearAnimation();
                }
                List<RecommendListResponse> list = listBaseResponse.getData();
                // Kept so that follow clicks can replace entries by position.
                recommendListResponseList = list;
                mMainFollowHeaderView.setFollowRecommed(list);
            }

            @Override
            public void onError(int code, String msg) {
                if (mChangeView != null) {
                    mChangeView.clearAnimation();
                }
            }
        });
    }

    //网络请求获取最新发布
    private void initFooterView() {
        // Remembers which offset this request was sent with.
        oldoffset = offsetBottom;
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offsetBottom);
        AppApiService.getInstance().newPublish(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> listBaseResponse) {
                List<VideoInfo> data = listBaseResponse.getData();

                // A non-empty page at offset 0 replaces the list and re-enables load-more; any
                // other offset appends.
                if (data != null && data.size() != 0) {
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }

                    mVideoInfos.addAll(data);
                    if (mVideoInfos.size() > 0 && offsetBottom == 0) {
                        // A fresh page flags its first row as playing, so playback starts at the
                        // top.
                        mVideoInfos.get(0).setPlaying(true);
                    }
                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        // Appended rows are announced as a range starting at the old size, e.g. 20
                        // old + 10 new inserts 10 items at index 20.
                        mFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - data.size(), data.size());
                    } else {
                        mRefreshLayout.finishRefresh();
                        mFollowAdapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                } else {
                    // An empty page at offset 0 clears the list and shows the empty screen; when
                    // appending, load-more is closed with no more data.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are finished because the request may have come from refresh or
                // from load-more.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    //换一批
    @Override
    public void onExchangeClickListener(ImageView mChangeView, int pos) {
        // Starts a linear spin on the tapped icon, moves the recommendation offset by 3 and
        // reloads; initBodyView stops the spin when the response arrives. pos is not used.
        Animation mLoadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.load_animation);
        LinearInterpolator lin = new LinearInterpolator();
        mLoadAnimation.setInterpolator(lin);
        mChangeView.startAnimation(mLoadAnimation);
        offset = offset + 3;
        initBodyView(mChangeView);
    }


    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        if (baseEvent instanceof UpdateFollowHeaderEvent) {
            UpdateFollowHeaderEvent mEvent = (UpdateFollowHeaderEvent) baseEvent;
            String tag = mEvent.getTag();
            String userId = mEvent.getUserId();
            int isFollow = mEvent.getIs_follow();
            // A header tag changes nothing. Body and footer tags both reload the follow header and
            // set the follow flag on every video by that user.
            switch (tag) {
                case "header":
                    break;
                case "body":
                    initHeaderView();
                    updateFooter(userId, isFollow);
                    break;
                case "footer":
                    initHeaderView();
                    updateFooter(userId, isFollow);
                    break;
                default:
                    break;
            }
        } else if (baseEvent instanceof UpdateMineDataEvent) {
            VideoInfo mVideo = ((UpdateMineDataEvent) baseEvent).getVideoInfo();
            // Copies play count, like count and like flag onto the first video with the same id,
            // rebinds just that row with a payload and stops.
            for (int i = 0; i < mVideoInfos.size(); i++) {
                String id = mVideoInfos.get(i).getId();
                if (TextUtils.equals(mVideo.getId(), id)) {
                    VideoInfo mInfo = mVideoInfos.get(i);
                    mInfo.setPlay_sum(mVideo.getPlay_sum());
                    mInfo.setZan_sum(mVideo.getZan_sum());
                    mInfo.setIs_zan(mVideo.getIs_zan());
                    mFollowAdapter.notifyItemChanged(i, mInfo);
                    return;
                }
            }

        } else if (baseEvent instanceof VideoInfoChange) {

        } else if (baseEvent instanceof PopReportViewEvent) {
            // The report dialog opens only when report reasons are loaded and the event's from
            // value is 7.
            if (reportLists!=null && reportLists.size()>0) {
                PopReportViewEvent popEvent = (PopReportViewEvent) baseEvent;
                if (popEvent.from == 7) {
                    new ReportViewDialog(mthis, popEvent.videoInfo, reportLists,"film").showAtLocation(mLlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }else if (baseEvent instanceof AddCommendEvent) {
            // Builds a comment from the event and puts it at the top of that row's comment list.
            // Then it bumps the count, which is held as a string: an empty count counts as 0, so
            // "" becomes "1" and "4" becomes "5".
            ToastUtils.showShort("评论成功");
            AddCommendEvent commendEvent = (AddCommendEvent) baseEvent;
            CommendBean commendBean = new CommendBean(commendEvent.getContent().getNow_comment_data().getUser_id(),commendEvent.getContent().getNow_comment_data().getContent(),MyApplication.getInstance().getUserName(),commendEvent.getContent().getNow_comment_data().getFriend_group() );
            VideoInfo videoInfo = mVideoInfos.get(commendEvent.getPosition());
            videoInfo.getComment_list().add(0,commendBean);
            View mCommendRootView = mFollowAdapter.getViewByPosition(mRecyclerView, commendEvent.getPosition(), R.id.l_comment_root);
            View mCommendNumView = mFollowAdapter.getViewByPosition(mRecyclerView, commendEvent.getPosition(), R.id.tv_commend_num);
            // Each change is pushed as a partial rebind of the same row, with the found view as
            // payload.
            mFollowAdapter.notifyItemChanged(commendEvent.getPosition(), mCommendRootView);
            int videoSum = 0;
            if (!TextUtils.isEmpty(videoInfo.getComment_sum())){
                videoSum = Integer.valueOf(videoInfo.getComment_sum());
            }
            videoInfo.setComment_sum(videoSum+1+"");
            mFollowAdapter.notifyItemChanged(commendEvent.getPosition(), mCommendNumView);
        } else if (baseEvent instanceof PlayingEvent) {
            // Stores the seek position reported for a row, so a later rebind resumes there.
            PlayingEvent mPlayingEvent = (PlayingEvent) baseEvent;
            int position = mPlayingEvent.getPosition();
            long seek = mPlayingEvent.getSeek();
            if (mVideoInfos != null && mVideoInfos.size()>=position) {
                mVideoInfos.get(position).setSeek(seek);
            }

        }
    }

    private void updateFooter(String userId, int isFollow) {
        // Unlike the like update, every matching row is changed, since one user can own several
        // videos in the list.
        for (int i = 0; i < mVideoInfos.size(); i++) {
            if (TextUtils.equals(userId, mVideoInfos.get(i).getUser_id())) {
                VideoInfo mInfo = mVideoInfos.get(i);
                mInfo.setIs_follow(isFollow);
                mFollowAdapter.notifyItemChanged(i, mInfo);
            }
        }
    }

    @Override
    public void onFollowClickListener(int pos, RecommendListResponse listResponse) {
        // Sends a follow request with is_return set to 1. If the response has status 1 and carries
        // a replacement, that item takes the clicked entry's place. A null data body only shows
        // the server message.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", listResponse.getUser_id());
        params.put("is_return", 1);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> listBaseResponse) {
                if (listBaseResponse.getData() != null) {
                    if (listBaseResponse.getData().getStatus() == 1) {
                        RecommendListResponse mRecommend = listBaseResponse.getData().getRecommend();
                        if (mRecommend != null) {
                            List<RecommendListResponse> list = new ArrayList<>();
                            list.add(mRecommend);
                            // Removing by object and then inserting at pos keeps length and order;
                            // e.g. [A,B,C] with B clicked at 1 and replacement D gives [A,D,C].
                            recommendListResponseList.remove(listResponse);
                            recommendListResponseList.addAll(pos, list);
                        }
                    }
                    // Broadcasts a body update for whatever now sits at pos. This fragment also
                    // receives it, reloads the header and updates follow flags on that user's
                    // videos.
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("body", recommendListResponseList.get(pos).getUser_id(), recommendListResponseList.get(pos).getIs_follow()));
                } else {
                    Toasty.success(mthis, listBaseResponse.getMsg()).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void onLiveClickListener(int pos, String url) {
        // Live entries in the header open their URL through JsToJumpUtil with the host activity.
        JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
    }

    /**
     * Fetches film report reasons and keeps them for the report dialog. It also stores them as
     * JSON under the reportlistfilm property; errors leave reportLists unchanged.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> listBaseResponse) {
                Log.e("reportList==", GsonUtils.getInsatance().beanToJson(listBaseResponse));
                reportLists = listBaseResponse.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(listBaseResponse.getData()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Adapter disposables are released before the base teardown, then all GSY players are
        // released.
        if (mFollowAdapter!=null) {
            mFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
