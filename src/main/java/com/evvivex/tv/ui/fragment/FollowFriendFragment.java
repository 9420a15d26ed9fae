/*
 * Shows a paged list of videos in a pull-to-refresh RecyclerView and keeps one row flagged as
 * playing while the user scrolls. loadData sends offsetBottom to newPublish: onRefresh sets it to
 * 0, so the list is replaced and row 0 is flagged, and onLoadMore sets it to the adapter's item
 * count, so results are appended. The adapter reports the current and previous playing rows
 * through PlayingPositionListener. The fling and scroll listeners use those positions to move the
 * playing flag, pause the shared GSYVideoManager player and save a seek point. setUserVisibleHint
 * pauses playback when the fragment is hidden and rebinds the rows when it is shown.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.adapter.MainFollowAdapter;
import com.evvivex.tv.widget.ListPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowFriendFragment extends BaseFragment implements MainFollowAdapter.PlayingPositionListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MainActivity mActivity;
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    private MainFollowAdapter mainFollowAdapter;
    /**
     * Index in mVideoInfos of the row flagged as playing. The adapter callback and the scroll
     * listener both write it.
     */
    private int mCurrentPosition = 0;
    /**
     * Lets setUserVisibleHint call isCanLoadData only the first time the fragment becomes visible.
     */
    private boolean isLoad = true;
    /**
     * True while the fragment is visible to the user, false after it is hidden. The idle-scroll
     * handler saves a seek point only when it is true.
     */
    private boolean mIsPause;
    private ListPlayer mCurrentPlayView;
    /**
     * Row the adapter last reported as previously playing. A fast fling pauses it, and the
     * idle-scroll handler stores the player position into it.
     */
    private int mPreviousPositiom;
    /**
     * Sent as "offset". 0 requests the first page and replaces the list; any other value is the
     * adapter's item count when load-more fired.
     */
    private int offsetBottom = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity is a MainActivity.
        mActivity = (MainActivity) context;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mainFollowAdapter = new MainFollowAdapter(mActivity, mVideoInfos, this);
        mRecyclerView.setAdapter(mainFollowAdapter);
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    public void currentPlayingPosition(final int positiom) {
        this.mCurrentPosition = positiom;
    }

    @Override
    public void previousPlayingPosition(final int positiom) {
        this.mPreviousPositiom = positiom;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
      Map<String,Object> map=new HashMap<>();
      map.put("offset",offsetBottom);
        AppApiService.getInstance().newPublish(map,new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the request with the base fragment's composite so the subscription can
                // be disposed together with the fragment.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> homeFocusResponseBaseResponse) {
                List<VideoInfo> data = homeFocusResponseBaseResponse.getData();
                if (data != null && data.size() != 0) {
                    // The first page replaces old rows and clears the no-more-data flag that an
                    // earlier load-more may have set.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.setNoMoreData(false);
                    }
                    mVideoInfos.addAll(data);
                    // Only the first page flags row 0, so playback starts at the top; later pages
                    // leave the existing flag alone.
                    if (mVideoInfos.size() > 0 && offsetBottom == 0) {
                        mVideoInfos.get(0).setPlaying(true);
                    }
                    if (offsetBottom > 0) {
                        mRefreshLayout.finishLoadMore();
                        // Example: with 10 rows and a page of 5, size becomes 15 and rows 10 to 14
                        // are announced as inserted.
                        mainFollowAdapter.notifyItemRangeInserted(mVideoInfos.size() - data.size(), data.size());
                    } else {
                        mRefreshLayout.finishRefresh();
                        mainFollowAdapter.notifyDataSetChanged();
                    }
                    loadService.showSuccess();
                } else {
                    // An empty first page clears the list and shows the empty state. An empty
                    // later page ends loading and marks that no more data exists.
                    if (offsetBottom == 0) {
                        mVideoInfos.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                        mainFollowAdapter.notifyDataSetChanged();
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both spinners are stopped because either a refresh or a load-more may have
                // started this request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
               // Code 600 shows DataCallback; every other code shows ErrorCallback.
               switch (code){
                   case 600:
                       if (loadService != null) {
                           loadService.showCallback(DataCallback.class);
                       }
                   break;
                   default:
                       if (loadService != null) {
                           loadService.showCallback(ErrorCallback.class);
                       }
               }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Flings during a refresh or load-more are ignored. Every path returns false, so
                // the RecyclerView still performs the fling itself.
                if (mRefreshLayout.getState() == RefreshState.Loading || mRefreshLayout.getState() == RefreshState.Refreshing) {
                    return false;
                }
                int value = 6000;
                // Only vertical flings faster than 6000 pixels per second clear the previous row's
                // current-playing flag and pause the shared player.
                if (Math.abs(velocityY) > value) {
                    if (mVideoInfos != null && mVideoInfos.size() > mPreviousPositiom) {
                        VideoInfo videoInfo = mVideoInfos.get(mPreviousPositiom);
                        videoInfo.setCurrentPlaying(false);
                        GSYVideoManager.onPause();
                    }
                }
                return false;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops while the fragment is visible, this branch runs if the
                // flagged row is marked playing but is not current. The player's position is then
                // stored as the previous row's seek, and all rows are rebound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mIsPause
                            && mainFollowAdapter.getItem(mCurrentPosition).isPlaying()
                            && !mainFollowAdapter.getItem(mCurrentPosition).isCurrentPlaying()) {
                        //如果翻页后继续播放跳到该页的进度位置
                        mVideoInfos.get(mPreviousPositiom).setSeek(GSYVideoManager.instance().getCurrentPosition());
                        mainFollowAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The player view of the first visible row decides which row gets the playing
                // flag. If that row has no ListPlayer view yet, nothing changes.
                final int first = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                mCurrentPlayView = (ListPlayer) mainFollowAdapter.getViewByPosition(recyclerView, first, R.id.listPayer);
                if (mCurrentPlayView == null) {
                    return;
                }
                int height = mCurrentPlayView.getHeight();
                final int[] location = CommonUtils.getViewScreenLocation(mCurrentPlayView);
                // topY is the player's top edge on screen, so topY + height is its bottom edge.
                int topY = location[1];
                // Scrolling up, example height 300: once the bottom edge is above y=100, the flag
                // moves to the next row. If the first row is the last row, it keeps the flag.
                if (dy > 0) {
                    // 上滑
                    if (topY + height < height / 3) {
                        mVideoInfos.get(first).setPlaying(false);
                        if ((first + 1) >= mVideoInfos.size()) {
                            mVideoInfos.get(first).setPlaying(true);
                            mCurrentPosition = first;
                        } else {
                            mVideoInfos.get(first + 1).setPlaying(true);
                            mCurrentPosition = first + 1;
                        }
                    } else {
                        mVideoInfos.get(first).setPlaying(true);
                        mCurrentPosition = first;
                    }
                } else {
                    // 下滑
                    if (topY + height > height / 2) {
                        // first - 1 > 0 holds only from row 2 on. Rows 0 and 1 fall to the else
                        // branch, which clears the row at mCurrentPosition.
                        if (first - 1 > 0) {
                            if (first + 1 >= mVideoInfos.size()) {
                                mVideoInfos.get(first - 1).setPlaying(false);
                                mVideoInfos.get(mCurrentPosition).setPlaying(false);
                                mVideoInfos.get(first).setPlaying(true);
                                mCurrentPosition = first;
                            } else {
                                mVideoInfos.get(first + 1).setPlaying(false);
                                mVideoInfos.get(first).setPlaying(true);
                                mCurrentPosition = first;
                            }
                        } else {
                            mVideoInfos.get(mCurrentPosition).setPlaying(false);
                            mVideoInfos.get(first).setPlaying(true);
                            mCurrentPosition = first;
                        }
                    } else if (first + 1 < mVideoInfos.size()) {
                        mVideoInfos.get(first).setPlaying(false);
                        mVideoInfos.get(first + 1).setPlaying(true);
                        mCurrentPosition = first + 1;
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after two pages of 10, the next request uses offset 20.
                offsetBottom = mainFollowAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offsetBottom = 0;
                loadData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, the player is paused and its position is saved as the seek of the flagged
        // row. The size checks keep mCurrentPosition inside the list.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
            if (mVideoInfos != null
                    && mVideoInfos.size() > 0
                    && mVideoInfos.size() > mCurrentPosition) {
                mVideoInfos.get(mCurrentPosition).setSeek(GSYVideoManager.instance().getCurrentPosition());
            }
            mIsPause = false;
        } else {
            if (isVisible() && isLoad) {
                isLoad = false;
                isCanLoadData();
            }
            mIsPause = true;
            if (mVideoInfos != null
                    && mVideoInfos.size() > 0) {
                // When shown again, all rows are rebound so each reads its current playing flag
                // and seek.
                mainFollowAdapter.notifyDataSetChanged();
            }
        }
    }
}
