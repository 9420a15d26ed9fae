/*
 * Shows a three-column grid of liked videos, fetched twelve at a time, and opens a scrolling video
 * player at the tapped item. initView builds the grid and adapter, initData triggers the first
 * load, and loadData sends the offset and, when from is 12, the user id. The offset field drives
 * paging: a load-more sets it to the adapter's item count, while an UpdateMineDataEvent or
 * UpdateZanNumsEvent resets it to zero so the list is rebuilt from the start. A reply is applied
 * only if the offset it was requested with still matches the current one.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataSlideCallback;
import com.evvivex.tv.callback.EmptySlideCallback;
import com.evvivex.tv.callback.ErrorSlideCallback;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.SetRecycleStateEvent;
import com.evvivex.tv.event.UpdateMineDataEvent;
import com.evvivex.tv.event.UpdateZanNumsEvent;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;
import com.evvivex.tv.ui.adapter.ProductionAdapter;
import com.evvivex.tv.utils.ScrollGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LikeVideoFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Read from the arguments; from decides whether userId is sent and is passed on to the player
     * activity, and -1 holds only until managerArguments runs.
     */
    private int from = -1;
    /**
     * Index of the first item to request; 0 means a fresh load that replaces the list, and
     * anything greater means appending.
     */
    private int offset = 0;
    private String userId;
    private ProductionAdapter productionAdapter;
    private ScrollGridLayoutManager gridLayoutManager;
    /**
     * Like and follow state from the last UpdateZanNumsEvent, applied to the next successful
     * non-empty, non-stale page and then cleared.
     */
    private UpdateZanNumsEvent updateZanNumsEvent;

    /**
     * Arguments travel in a Bundle so they are restored with the fragment; managerArguments reads
     * them back under the same keys.
     */
    public static LikeVideoFragment newInstance(int from, String userId) {
        LikeVideoFragment fragment = new LikeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle args) {
        super.managerArguments(args);
        // Bundle.getInt returns 0 for a missing key, so a fragment created without newInstance
        // ends up with from 0 rather than -1.
        from = args.getInt("from");
        userId = args.getString("userId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_refresh_layout;
    }

    @Override
    protected void initView() {
        productionAdapter = new ProductionAdapter();
        gridLayoutManager = new ScrollGridLayoutManager(mthis, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Puts 4dp spacing between cells, drawn in the pager background color.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(4), getResources().getColor(R.color.background_pager_color)));
        mRecyclerView.setAdapter(productionAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // Only when from equals 12 does the request carry user_id.
        if (from == 12) {
            map.put("user_id", userId);
        }
        map.put("offset", offset);
        map.put("length", 12);
        // Snapshot of the offset at send time. onSuccess compares it with the field and drops a
        // reply that has been overtaken: if a load-more is sent at offset 24 and an event then
        // resets offset to 0, the reply arrives with 24 != 0 and is ignored.
        final int requestOffset = offset;
        AppApiService.getInstance()
                .getLikeList(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoInfo>> resp) {
                        // A response for an offset that has since changed is out of date.
                        if (requestOffset != offset) {
                            // A dropped load-more reply still finishes the load-more state, so the
                            // footer is not left loading.
                            if (requestOffset > 0 && mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        List<VideoInfo> dataList = resp.getData();
                        // An empty first page shows the empty state; an empty later page marks the
                        // end, so no further load-more is offered.
                        if (dataList == null || dataList.size() <= 0) {
                            if (offset == 0) {
                                if (mRefreshLayout != null) {
                                    loadService.showCallback(EmptySlideCallback.class);
                                }
                            } else {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            // Only the first video with a matching id is updated, and the event is
                            // cleared even if no video in this page matched.
                            if (updateZanNumsEvent != null) {
                                // Apply the like/follow state carried by the event to the matching video
                                for (VideoInfo videoInfo : dataList) {
                                    if (videoInfo.getId().equals(updateZanNumsEvent.getVideoInfo().getId())) {
                                        videoInfo.setZan_sum(updateZanNumsEvent.getVideoInfo().getZan_sum());
                                        videoInfo.setIs_zan(updateZanNumsEvent.getVideoInfo().getIs_zan());
                                        videoInfo.setIs_follow(updateZanNumsEvent.getVideoInfo() .getIs_follow());
                                        break;
                                    }
                                }
                                updateZanNumsEvent = null;
                            }

                            // A non-zero offset appends. At offset 0 the old items are cleared and
                            // redrawn before the new ones are added, and load-more is re-enabled
                            // in case an earlier empty page turned it off.
                            if (offset > 0) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                                productionAdapter.addData(dataList);
                            } else {
                                loadService.showSuccess();
                                productionAdapter.getData().clear();
                                productionAdapter.notifyDataSetChanged();
                                productionAdapter.addData(dataList);
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setNoMoreData(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                        // Code 600 shows DataSlideCallback and any other code shows
                        // ErrorSlideCallback; in both cases load-more is finished first.
                        if (code == 600) {
                            if (loadService != null) {
                                loadService.showCallback(DataSlideCallback.class);
                            }
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorSlideCallback.class);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The item count becomes the next offset: with 24 items shown, the next request
                // asks for 12 items starting at 24.
                offset = productionAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // In MainActivity, a tap while the right slide menu is open only closes the menu.
        // Otherwise the whole current list and the tapped position go to VideoListScrollActivity.
        // Taps in any other host activity are ignored.
        productionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    if (activity.slideMenuLayout != null && activity.slideMenuLayout.isRightSlideOpen()) {
                        activity.slideMenuLayout.closeRightSlide();
                        return;
                    }
                    ArrayList<VideoInfo> videoInfoList = (ArrayList<VideoInfo>) productionAdapter.getData();
                    Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", videoInfoList);
                    intent.putExtra("pos", position);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
            } else if (getActivity() instanceof HomePageActivity) {
                ArrayList<VideoInfo> videoInfoList = (ArrayList<VideoInfo>) productionAdapter.getData();
                Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", videoInfoList);
                intent.putExtra("pos", position);
                intent.putExtra("from", from);
                startActivity(intent);
            }
        });
    }

    /**
     * Both update events reset paging to 0 and reload. UpdateZanNumsEvent is also kept so that its
     * state can be applied to the reloaded page.
     */
    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) return;
        if (baseEvent instanceof UpdateMineDataEvent || baseEvent instanceof UpdateZanNumsEvent) {
            if (baseEvent instanceof UpdateZanNumsEvent) {
                updateZanNumsEvent = (UpdateZanNumsEvent) baseEvent;
            }
            offset = 0;
            loadData();
        } else if (baseEvent instanceof SetRecycleStateEvent) {
            ((SetRecycleStateEvent) baseEvent).getStr();
        }
    }

    /**
     * Only the refresh layout's enabled state changes; the RecyclerView's own nested scrolling
     * setting is left as it is.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        mRefreshLayout.setEnabled(enabled);
    }

}
