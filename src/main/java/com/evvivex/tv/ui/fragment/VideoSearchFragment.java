/*
 * Shows paged film search results in a two-column grid with pull-to-refresh and load-more. Refresh
 * sets offset to 0 and load-more sets it to the number of items already loaded. loadData then
 * sends the current keyword with that offset, and getItems either replaces or appends the returned
 * page depending on whether offset is 0. Event bus events either start a refresh for film searches
 * or update the counters of one listed video in place.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.SearchEvent;
import com.evvivex.tv.event.UpdateMineDataEvent;
import com.evvivex.tv.ui.adapter.delegate.VideoSearchDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VideoSearchFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private VirtualLayoutManager layoutManager;
    private VideoSearchDelegateAdapter videoSearchDelegateAdapter;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * onEvent uses this only as a null check, so UpdateMineDataEvent is ignored until a first
     * successful response arrives.
     */
    private List<VideoInfo> data;
    /**
     * Offset sent with the next request: 0 for a refresh, otherwise the count of items already
     * loaded. For example, it is 20 after one page of 20.
     */
    private int offset = 0;
    /**
     * All loaded results, created once in initAdapter and passed to the grid adapter. After that
     * it is only cleared and appended to, never reassigned.
     */
    private ArrayList<VideoInfo> videoInfoList;

    public static VideoSearchFragment newInstance() {
        return new VideoSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        // The layout manager must exist before DelegateAdapter is built with it. initAdapter
        // registers the grid section before the delegate is set on the RecyclerView, so the first
        // layout pass already sees it.
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The pool is private to this list and keeps up to 50 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset 0, so its response takes the refresh branch of getItems.
        loadData();
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        videoInfoList = new ArrayList<>();
        GridLayoutHelper helper = new GridLayoutHelper(2);
        helper.setMarginTop(10);
        helper.setPadding(16, 0, 16, 20);
        helper.setVGap(8);
        helper.setHGap(6);
        helper.setBgColor(getResources().getColor(R.color.background_pager_color));
        videoSearchDelegateAdapter = new VideoSearchDelegateAdapter(mthis, helper, videoInfoList);
        adapters.add(videoSearchDelegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page starts after what is shown. With 20 items loaded, the request asks
                // for offset 20.
                offset = videoInfoList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 0 makes getItems clear the list and replace it instead of
                // appending.
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The keyword is read again on every request, so a refresh after a new search uses the new
        // value.
        String keywords = MyApplication.getInstance().getProperty("keywords");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "film");
        map.put("keyword", keywords);
        map.put("offset", offset);
        AppApiService.getInstance().searchFilms(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> s) {
                // data holds only the most recent page. UpdateMineDataEvent searches the whole
                // list.
                data = s.getData();
                getItems(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Both spinners are stopped because the failed request may have been a refresh or
                // a load-more. The null check skips this once the bound views are cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // 600: server reported no data
                switch (errorCode) {
                    case 600:
                        // Any other error code falls to the default branch and shows the error
                        // screen; both branches do nothing while loadService is null.
                        if (loadService != null)
                            loadService.showCallback(DataCallback.class);
                        break;
                    default:
                        if (loadService != null)
                            loadService.showCallback(ErrorCallback.class);
                        break;
                }
            }
        });
    }

    /**
     * Covers four outcomes. A non-empty first page replaces the list, shows content and re-enables
     * paging. A non-empty later page is appended. An empty first page clears the list and shows
     * the empty state. An empty later page marks the end so load-more stops.
     */
    private void getItems(List<VideoInfo> response) {
        if (response != null && response.size() > 0) {
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showSuccess();
                // An earlier load-more may have set the no-more-data flag; without this reset,
                // results for a new search could not page further.
                mRefreshLayout.setNoMoreData(false);
            } else {
                mRefreshLayout.finishLoadMore();
            }
            videoInfoList.addAll(response);
        } else {
            if (offset == 0) {
                videoInfoList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                // Blocks further onLoadMore calls until a refresh with results clears the flag
                // through setNoMoreData(false).
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // The list was changed in place, so both the grid adapter and the delegate that wraps it
        // are notified.
        videoSearchDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) return;
        if (event instanceof SearchEvent) {
            String type = ((SearchEvent) event).getType();
            // Only film-type searches affect this list. autoRefresh fires onRefresh, which resets
            // offset to 0 and reloads with the current keyword.
            if (TextUtils.equals("film", type)) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        } else if (event instanceof UpdateMineDataEvent) {
            if (data == null) return;
            VideoInfo videoInfo = ((UpdateMineDataEvent) event).getVideoInfo();
            // Looks up the item by id across every loaded page. Only the first match is updated
            // and its row is notified with the video as payload, then the loop stops; if no id
            // matches, nothing changes.
            for (int i = 0; i < videoInfoList.size(); i++) {
                String id = videoInfoList.get(i).getId();
                if (TextUtils.equals(videoInfo.getId(), id)) {
                    VideoInfo video = videoInfoList.get(i);
                    video.setPlay_sum(videoInfo.getPlay_sum());
                    video.setZan_sum(videoInfo.getZan_sum());
                    video.setIs_zan(videoInfo.getIs_zan());
                    videoSearchDelegateAdapter.notifyItemChanged(i, video);
                    break;
                }
            }
        }
    }
}
