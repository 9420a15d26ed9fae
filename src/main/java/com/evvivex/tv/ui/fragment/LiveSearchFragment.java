/*
 * Shows live-room search results for the keyword stored in the application's "keywords" property,
 * as a one-column grid inside a pull-to-refresh list. initView builds the VirtualLayoutManager and
 * a DelegateAdapter that holds one LiveHotListAdapter, and initData starts the first loadData.
 * Refresh and load-more set offset and then call loadData again. Each response goes through
 * getItems, which replaces or extends mHotLiveList, the list shared with the adapter, and switches
 * the load-service page between content, empty, data-error and error. A SearchEvent of type "live"
 * starts an automatic refresh, so a new search runs again from the first page.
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
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.event.SearchEvent;
import com.evvivex.tv.ui.adapter.delegate.LiveHotListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 直播搜索
 */

public class LiveSearchFragment extends BaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list handed to LiveHotListAdapter in initAdapter; getItems changes this same
     * instance in place, so the adapter always sees the current results.
     */
    private List<HotLiveListBean> mHotLiveList;
    private LiveHotListAdapter liveHotListAdapter;
    /**
     * Paging position sent to the server: 0 means a first page that replaces the results, anything
     * larger means a page that is appended; getItems branches on it.
     */
    private int offset = 0;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    public static LiveSearchFragment newInstance() {
        LiveSearchFragment pagerFragment = new LiveSearchFragment();
        return pagerFragment;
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
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 50 spare views of view type 0 for reuse while scrolling.
        viewPool.setMaxRecycledViews(0, 50);
        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Must run after delegateAdapter is created, because initAdapter calls setAdapters on it.
        initAdapter();
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initAdapter() {
        adapters = new LinkedList<>();
        mHotLiveList = new ArrayList<>();
        // One span per row, so results form a single column.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mHotLiveList);
        // Item taps come back to onLiveClickListener below.
        liveHotListAdapter.setMonLiveClickListener(this);
        adapters.add(liveHotListAdapter);

        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onLiveClickListener(int position, HotLiveListBean bean) {
        String jump = bean.getJump();
        if (!TextUtils.isEmpty(jump)) {
            JsToJumpUtil.getInstance().JsTo(jump, getActivity(), "", false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // First load, with offset still 0, so getItems treats it as a fresh page.
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after everything already shown: with 20 items loaded, the
                // request is sent with offset 20.
                offset = liveHotListAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The keyword is read again on every request, so refresh and load-more both use whatever
        // value is stored at that moment.
        String keyword = MyApplication.getInstance().getProperty("keywords");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("keyword", keyword);
        map.put("offset", offset);
        AppApiService.getInstance().searchLives(map,
                new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HotLiveListBean>> baseResponse) {
                        getItems(baseResponse.getData());
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Null check because the view may already be unbound when a late failure
                        // arrives; both indicators are stopped since either one may be running.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // Code 600 shows the DataCallback page, and any other failure shows the
                        // generic error page.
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
     * Merges one page into mHotLiveList. Example: a refresh (offset 0) returning 10 items clears
     * the old list and adds those 10; a load-more returning none marks the end of the list.
     */
    private void getItems(List<HotLiveListBean> datas) {
        if (datas != null && datas.size() > 0) {
            if (offset == 0) {
                // Clears an earlier end-of-list flag so load-more works again after a refresh.
                mRefreshLayout.setNoMoreData(false);
                loadService.showSuccess();
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mHotLiveList.addAll(datas);
        } else {
            // An empty first page clears the old results and shows the empty page; an empty later
            // page only marks that there is no more data.
            if (offset == 0) {
                mHotLiveList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
        // Both adapters are told, so the delegate recomputes its layout along with the child's
        // items.
        liveHotListAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(SearchEvent searchEvent) {
        // Events for other search tabs are ignored, and nothing happens if the view is not bound.
        if (searchEvent != null) {
            String fragmentType = searchEvent.getType();
            if (!TextUtils.equals("live", fragmentType)) {
                return;
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

}
