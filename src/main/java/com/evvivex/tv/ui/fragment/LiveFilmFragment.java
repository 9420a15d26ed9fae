/*
 * Shows a film live listing: a notice card above a RecyclerView that stacks one ranking row and a
 * paged grid of live items through a DelegateAdapter. initView builds the layout manager and
 * adapter chain, which initClickListener and the loaders rely on. The rank and grid adapters are
 * built on mRankList and mHotLiveList, and each response changes those lists and then notifies the
 * adapter. loadData sends three independent requests (notice, rank, first list page). The page
 * field is shared by scroll-triggered load-more, pull-to-refresh and getList.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.HotLiveAllList;
import com.evvivex.tv.entity.response.NavTreeResponse;
import com.evvivex.tv.entity.response.RecentlyNoticeResponse;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.ui.adapter.LiveRecentlyAdapter;
import com.evvivex.tv.ui.adapter.delegate.LiveRankAdapter;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.view.NoticeTimeLineDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *  直播电影列表
 */
public class LiveFilmFragment extends BaseFragment {

    @BindView(R.id.cardview)
    CardView mCardView;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;


    /**
     * Created on the first card click and reused, so later clicks toggle the same dialog.
     */
    private NoticeTimeLineDialog noticeTimeLineDialog;
    private LiveRankAdapter liveRankAdapter;
    private LiveRecentlyAdapter liveRecentlyAdapter;

    /**
     * Holds at most one entry, because getHotRank clears the list before adding the single
     * converted result.
     */
    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    /**
     * One-based page number for getList. Load-more raises it before the request, refresh resets it
     * to 1, and a failed later page lowers it again.
     */
    private int page = 1;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Kept as a field so isCanLoadData can change the column count after the adapter is built.
     */
    private GridLayoutHelper gridLayoutHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_film_list;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        //优化性能
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // Caps the views kept for view type 0 at three.
        viewPool.setMaxRecycledViews(0, 3);
        //绑定VirtualLayoutManager
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter calls setAdapters on delegateAdapter, so delegateAdapter must exist before
        // this call.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter(){
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();

        // The order of this list is the order on screen: the rank block first, then the grid.
        adapters = new LinkedList<>();

        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);
        //如果本地没默认设置，以网格显示
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"),"GRIDLAYOUT")) {
                gridLayoutHelper = new GridLayoutHelper(2);
            } else {
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }
        // The left and right padding are 5dp converted to pixels. The bottom padding of 20 and the
        // 8 gaps are not converted.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 5), 0,DensityUtil.dip2px(mthis, 5), 20);
        gridLayoutHelper.setVGap(8);
        gridLayoutHelper.setHGap(8);
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList);
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);

        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void isCanLoadData() {
        super.isCanLoadData();
        // Reads the same property as initAdapter, so a mode changed elsewhere is applied here.
        // notifyDataSetChanged then redraws the grid with the new span count.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))) {
            gridLayoutHelper.setSpanCount(2);
        } else {
            if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"),"GRIDLAYOUT")) {
                gridLayoutHelper.setSpanCount(2);
            } else {
                gridLayoutHelper.setSpanCount(1);
            }
        }
        liveRecentlyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeTimeLineDialog == null) {
                    noticeTimeLineDialog = new NoticeTimeLineDialog();
                }
                // Toggles the dialog: it is dismissed if already added, otherwise shown.
                if (noticeTimeLineDialog.isAdded())
                    noticeTimeLineDialog.dismiss();
                else
                    noticeTimeLineDialog.show(getActivity().getSupportFragmentManager(), "NoticeTimeLineDialog", true);
            }
        });
        //滑到底部加载下一页
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //最后一个可见的 ITEM 是倒数第四个且不在加载中时才加载
                if (layoutManager.findLastVisibleItemPosition() == (recyclerView.getLayoutManager().getItemCount() - 4) && mRefreshLayout.getState() != RefreshState.Loading) {
                    mRefreshLayout.autoLoadMore();
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before getList so the request asks for the next page.
                // getList's error path undoes this.
                page += 1;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and reloads the notice, the rank and the list
                // together.
                page = 1;
                loadData();
            }
        });
        //直播点击事件
        liveRecentlyAdapter.setMonLiveClickListener((type,listBean) -> {
            // FastClickUtil drops repeated taps, and the item's own jump value decides where to
            // go.
            if (!FastClickUtil.isFastClick())
                JsToJumpUtil.getInstance().JsTo(listBean.getJump(), getActivity(), "", false);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The three calls are not chained, so their responses can arrive in any order.
        getNotice();
        getHotRank();
        getList();
    }

    private void getNotice() {
        AppApiService.getInstance().getNotice(null, new NetObserver<BaseResponse<RecentlyNoticeResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<RecentlyNoticeResponse> baseResponse) {
                RecentlyNoticeResponse noticeResponse = baseResponse.getData();
                // An empty notice hides the whole card. Otherwise the card is shown with the text.
                if (TextUtils.isEmpty(noticeResponse.getNotice())) {
                    mCardView.setVisibility(View.GONE);
                } else {
                    mNoticeTv.setSelected(true);
                    mCardView.setVisibility(View.VISIBLE);
                    mNoticeTv.setText(noticeResponse.getNotice());
                }
            }

            // Errors are ignored, and the card keeps whatever state it had.
            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    private void getHotRank() {
        Map<String, Object> param = new HashMap<>();
        //film是电影
        param.put("nav_type", "film");
        AppApiService.getInstance().getNavTree(param, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> baseResponse) {
                List<NavTreeResponse> data = baseResponse.getData();
                if (data != null && data.size() > 0) {
                    // Wraps the list under "itemNav" and sends it through JSON so it can be read
                    // back as one HotLiveAllList.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemNav", data);
                    HotLiveAllList liveList = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                    if (data.size() > 0) {
                        mRankList.clear();
                        // Both this callback and getList's page-1 success stop the refresh
                        // indicator, whichever arrives first.
                        mRefreshLayout.finishRefresh();
                        mRankList.add(liveList);
                    }
                } else {
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // Success is shown even with an empty rank. Whichever of this and getList's page-1
                // callback runs last decides what the load service shows.
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void getList() {
        Map<String, Object> param = new HashMap<>();
        // The server receives the current page under "p".
        param.put("p", page);
        AppApiService.getInstance().filmLiveList(param, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> baseResponse) {
                List<HotLiveListBean> data = baseResponse.getData();
                if (data != null && data.size() > 0) {
                    // Later pages are appended. Page 1 replaces the list and turns load-more back
                    // on after an earlier no-more-data state.
                    if (page > 1) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mHotLiveList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(data);
                    liveRecentlyAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty screen. An empty later page ends
                    // load-more with no more data, and page keeps its raised value.
                    if (page == 1) {
                        loadService.showCallback(EmptyCallback.class);
                        mHotLiveList.clear();
                        liveRecentlyAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Checked for null because the bindings may already have been cleared when the
                // callback arrives.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed later page undoes the increment, for example 3 back to 2, so the next
                // load-more asks for page 3 again and no error screen is shown.
                if (page > 1) {
                    page -= 1;
                    return;
                }
                // Code 600 shows DataCallback. Every other code shows ErrorCallback.
                if (code != 600) {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

}
