/*
 * Builds one scrolling hot-live screen from stacked vlayout sections: a navigation row, two
 * two-column recommendation grids, a banner section, a vertical ad stream and a paged live list,
 * all run by a single DelegateAdapter. loadData starts three separate requests (nav tree, slider,
 * hot live list). Their callbacks fill the lists the adapters were built around and then notify
 * those adapters, so the lists must be changed in place and never replaced. The shared offset
 * field decides whether a response replaces content (0, first load or refresh) or appends to it
 * (load-more). Item taps pass the item's jump string to JsToJumpUtil.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.HotLiveAllList;
import com.evvivex.tv.entity.response.HotLiveBannerResponse;
import com.evvivex.tv.entity.response.HotLiveListInfo;
import com.evvivex.tv.entity.response.NavTreeResponse;
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.listener.OnItemClickListener;
import com.evvivex.tv.ui.adapter.LiveHotRecommendOneAdapter;
import com.evvivex.tv.ui.adapter.LiveHotRecommendTwoAdapter;
import com.evvivex.tv.ui.adapter.delegate.EmptyDataAdapter;
import com.evvivex.tv.ui.adapter.delegate.FollowCategoryAdapter;
import com.evvivex.tv.ui.adapter.delegate.ListHotPkAdapter;
import com.evvivex.tv.ui.adapter.delegate.LiveHotBannerAdapter;
import com.evvivex.tv.ui.adapter.delegate.LiveHotFlipperAdapter;
import com.evvivex.tv.ui.adapter.delegate.LiveHotListAdapter;
import com.evvivex.tv.ui.adapter.delegate.LiveRankAdapter;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click and refresh listener for several delegate adapters. initAdapter registers it
 * only with the live list adapter (live clicks) and the empty-data adapter (refresh).
 */
public class LiveHotFragment extends BaseFragment implements LiveHotListAdapter.onLiveClickListener, ListHotPkAdapter.onClickMoreListener, ListHotPkAdapter.onLeftImgClickListener, ListHotPkAdapter.onRightImgClickListener, EmptyDataAdapter.onRefreshListener, FollowCategoryAdapter.onChangeLayoutClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Optional host callback that onMoreClick forwards to; it stays null until
     * setOnTabMoreClickListener is called.
     */
    private onTabMoreClickListener onTabMoreClickListener;

    public void setOnTabMoreClickListener(LiveHotFragment.onTabMoreClickListener onTabMoreClickListener) {
        this.onTabMoreClickListener = onTabMoreClickListener;
    }

    private LiveRankAdapter liveRankAdapter;
    private LiveHotBannerAdapter liveHotBannerAdapter;
    private LiveHotRecommendOneAdapter recommendOneAdapter;
    private LiveHotRecommendTwoAdapter recommendTwoAdapter;
    private LiveHotListAdapter liveHotListAdapter;
    private EmptyDataAdapter emptyDataAdapter;
    private LiveHotFlipperAdapter flipperAdapter;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Paging cursor sent with the hot live request. 0 means first page, and any response then
     * replaces content; load-more sets it to the current list size, so with 20 items loaded the
     * next request sends offset 20. getSlider also reads it to choose between finishing a refresh
     * and finishing a load-more.
     */
    private int offset = 0;
    //头部导航
    private List<HotLiveAllList> mRankList;
    //轮播广告
    private List<HotLiveBannerResponse> mBannerContents;
    //直播
    private List<HotLiveListBean> mHotLiveList;

    /**
     * Filled only from first-page responses (offset 0), so later pages never change the
     * recommendation grids.
     */
    private List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOneBeans;
    private List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwoBeans;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1220 request paired with a 1221 result reloads the page, and autoRefresh
        // triggers the refresh listener, which resets offset to 0. The null check covers a result
        // arriving while the views are not bound.
        if (requestCode == 1220 && resultCode == 1221) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    public LiveHotFragment() {
    }


    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        // A dedicated pool caps recycled views of type 0 at three; other types keep the pool's
        // default limit.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter must run before setAdapter because it is what fills delegateAdapter with its
        // sub-adapters.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * The three requests run in parallel with no ordering between them; each callback finishes the
     * refresh indicator on its own.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getHotRank();//获取导航
        getSlider();//获取滚动栏
        getHotLive();//获取热门直播
    }


    /**
     * Kept as a field so onResume can change the live list's column count after construction.
     */
    private GridLayoutHelper gridLayoutHelper;

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are null until initAdapter has run. The "switchmode" property is read again
        // on each resume: empty or "GRIDLAYOUT" gives two columns, any other value gives one. The
        // adapter is then notified so the list lays out again with the new span count.
        if (gridLayoutHelper != null && liveHotListAdapter != null) {
            String currentLayout = MyApplication.getInstance().getProperty("switchmode");
            if (TextUtils.isEmpty(currentLayout)) {
                gridLayoutHelper.setSpanCount(2);

            } else {
                if (TextUtils.equals(currentLayout, "GRIDLAYOUT")) {
                    gridLayoutHelper.setSpanCount(2);
                } else {
                    gridLayoutHelper.setSpanCount(1);
                }
            }
            liveHotListAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onChangeLayoutClick(ImageView iv) {
    }


    /**
     * The lists created here are passed to the adapters by reference, and the request callbacks
     * later clear and refill these same instances. mBannerContents is shared by both the banner
     * adapter and the ad stream adapter, so one slider response drives both sections.
     */
    private void initAdapter() {
        mBannerContents = new ArrayList<HotLiveBannerResponse>();
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        recommendOneBeans = new ArrayList<>();
        recommendTwoBeans = new ArrayList<>();

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        //头部导航
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5));
        liveRankAdapter = new LiveRankAdapter(getActivity(), linearLayoutHelper, mRankList);
        //直播广告头部
        LinearLayoutHelper bannerAddHeader = new LinearLayoutHelper();
        bannerAddHeader.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5), 0);
        liveHotBannerAdapter = new LiveHotBannerAdapter(getActivity(), bannerAddHeader, mBannerContents);
        //推荐
        StaggeredGridLayoutHelper recommendOneHelper = new StaggeredGridLayoutHelper(2);
        recommendOneHelper.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5), 0);
        recommendOneHelper.setVGap(SizeUtils.dp2px(4));
        recommendOneHelper.setHGap(SizeUtils.dp2px(4));
        recommendOneAdapter = new LiveHotRecommendOneAdapter(getActivity(), recommendOneHelper, recommendOneBeans);
        StaggeredGridLayoutHelper recommendTwoHelper = new StaggeredGridLayoutHelper(2);
        recommendTwoHelper.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5), 0);
        recommendTwoHelper.setVGap(SizeUtils.dp2px(4));
        recommendTwoHelper.setHGap(SizeUtils.dp2px(4));
        recommendTwoAdapter = new LiveHotRecommendTwoAdapter(getActivity(), recommendTwoHelper, recommendTwoBeans);
        //轮播广告
        LinearLayoutHelper liveHotFlipperAdapter = new LinearLayoutHelper();
        liveHotFlipperAdapter.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(8), SizeUtils.dp2px(16), SizeUtils.dp2px(8));
        flipperAdapter = new LiveHotFlipperAdapter(getActivity(), liveHotFlipperAdapter, mBannerContents);


        // Applies the same "switchmode" rule as onResume, so the first layout already matches the
        // saved mode.
        String currentLayout = MyApplication.getInstance().getProperty("switchmode");
        gridLayoutHelper = new GridLayoutHelper(2);
        if (TextUtils.isEmpty(currentLayout)) {
            gridLayoutHelper.setSpanCount(2);
        } else {
            if (TextUtils.equals(currentLayout, "GRIDLAYOUT")) {
                gridLayoutHelper.setSpanCount(2);
            } else {
                gridLayoutHelper.setSpanCount(1);
            }
        }

        gridLayoutHelper.setPadding(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
        gridLayoutHelper.setVGap(SizeUtils.dp2px(4));
        gridLayoutHelper.setHGap(SizeUtils.dp2px(4));
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mHotLiveList);
        //空白布局
        LinearLayoutHelper emptyHelper = new LinearLayoutHelper();
        emptyHelper.setBgColor(getResources().getColor(R.color.white));
        emptyDataAdapter = new EmptyDataAdapter(getActivity(), emptyHelper, 7);
        emptyDataAdapter.setOnRefreshListener(this);


        // The order of these adds is the top-to-bottom order of the sections on screen.
        adapters.add(liveRankAdapter);
        adapters.add(recommendOneAdapter);
        adapters.add(liveHotBannerAdapter);
        adapters.add(recommendTwoAdapter);
        adapters.add(flipperAdapter);//垂直滚动的广告流
        adapters.add(liveHotListAdapter);//热门直播

        delegateAdapter.setAdapters(adapters);
        liveHotListAdapter.setMonLiveClickListener(this);

    }


    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Load-more fetches only the next page of the live list, starting at the current list
        // size. Refresh resets offset to 0 before reloading all three sources, so each callback
        // takes its replace branch.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = mHotLiveList.size();
                getHotLive();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        // Recommendation taps pass the item's jump value straight to JsToJumpUtil, with no
        // fast-click check and no empty check.
        recommendOneAdapter.setOnItemClickListener(new OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean>() {
            @Override
            public void onItemClickListener(View v, HotLiveListInfo.DataBean.RecommendOneBean recommendOneBean) {
                JsToJumpUtil.getInstance().JsTo(recommendOneBean.getJump(), getActivity(), "", false);
            }
        });
        recommendTwoAdapter.setOnItemClickListener(new OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean>() {
            @Override
            public void onItemClickListener(View v, HotLiveListInfo.DataBean.RecommendTwoBean recommendTwoBean) {
                JsToJumpUtil.getInstance().JsTo(recommendTwoBean.getJump(), getActivity(), "", false);
            }
        });
    }

    /**
     * Requests the "hot" navigation tree with id 0 and turns it into the single header entry of
     * the nav row.
     */
    private void getHotRank() {
        //获取分类
        Map<String, Object> params = new HashMap<>();
        params.put("nav_type", "hot");
        params.put("id", 0);
        AppApiService.getInstance().getNavTree(params, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> responseBaseResponse) {
                List<NavTreeResponse> list = responseBaseResponse.getData();
                if (list != null && list.size() > 0) {
                    // The whole list is wrapped under the key "itemNav" and converted with Gson
                    // into one HotLiveAllList. mRankList therefore holds at most one element,
                    // which stands for the entire nav row.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemNav", list);
                    HotLiveAllList fdastHotLive = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                    if (list.size() > 0) {
                        mRankList.clear();
                        mRefreshLayout.finishRefresh();
                        mRankList.add(fdastHotLive);
                    }
                } else {
                    // An empty or null response clears the row, so a refresh that returns nothing
                    // removes the old navigation.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 获取轮播活动
     */
    private void getSlider() {
        // The slider request sends null as its parameters, and its response is a single banner
        // object rather than a list.
        AppApiService.getInstance().getSlider(null, new NetObserver<BaseResponse<HotLiveBannerResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<HotLiveBannerResponse> response) {
                // On a first load or refresh the old banner is dropped before the new one is
                // added, so the list holds at most one entry per load.
                if (offset == 0) {
                    mBannerContents.clear();
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                HotLiveBannerResponse data = response.getData();
                if (data != null) {
                    mBannerContents.add(data);
                }
                liveHotBannerAdapter.notifyDataSetChanged();
                flipperAdapter.notifyDataSetChanged();
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A code of 600 shows the DataCallback page and any other code shows the
                // ErrorCallback page. The refresh and load-more indicators are stopped first so
                // neither keeps spinning.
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

    private void getHotLive() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getNewHotLiveList(map, new NetObserver<HotLiveListInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(HotLiveListInfo hotLiveListInfo) {
                List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOne = hotLiveListInfo.getData().getRecommendOne();
                // Each recommendation list is replaced only when the response is non-empty and is
                // a first page. An empty recommendation response leaves the previous grid in
                // place.
                if (recommendOne.size() > 0) {
                    if (offset == 0) {
                        recommendOneBeans.clear();
                        recommendOneBeans.addAll(recommendOne);
                        recommendOneAdapter.notifyDataSetChanged();
                    }
                }
                List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwo = hotLiveListInfo.getData().getRecommendTwo();
                if (recommendTwo.size() > 0) {
                    if (offset == 0) {
                        recommendTwoBeans.clear();
                        recommendTwoBeans.addAll(recommendTwo);
                        recommendTwoAdapter.notifyDataSetChanged();
                    }
                }
                List<HotLiveListBean> hotListBeanList = hotLiveListInfo.getData().getHotList();
                // An empty first page marks the empty-data adapter and clears the live list. An
                // empty later page instead marks the end of paging, which stops further load-more
                // calls.
                if (hotListBeanList.size() <= 0) {
                    if (offset == 0) {
                        emptyDataAdapter.setIsEmty(true);
                        emptyDataAdapter.notifyDataSetChanged();
                        mHotLiveList.clear();
                        liveHotListAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (offset == 0) {
                        mHotLiveList.clear();
                        emptyDataAdapter.setIsEmty(false);
                        emptyDataAdapter.notifyDataSetChanged();
                        // Clears any earlier end-of-data state so load-more works again after a
                        // refresh.
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    // Appends in both branches. For example, a refresh that returns 20 items
                    // leaves 20 in the list, and a load-more at offset 20 that returns 20 more
                    // leaves 40.
                    mHotLiveList.addAll(hotListBeanList);
                    liveHotListAdapter.notifyDataSetChanged();
                }
                loadService.showSuccess();
            }

            @Override
            public void onError(int code, String message) {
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

    @Override
    protected int getLayoutId() {
        // The layout must contain views with ids refreshLayout and recyclerView, because the view
        // binding requires both.
        return R.layout.livehot_refresh_layout;
    }


    @Override
    protected boolean isInitLoadService() {
        // Enables the load service that the callbacks switch between the success, data and error
        // pages.
        return true;
    }

    @Override
    public void onLiveClickListener(final int position, HotLiveListBean itemBean) {
        // Rapid repeated taps are ignored, as are items with an empty jump string.
        if (!FastClickUtil.isFastClick()) {
            String jump = itemBean.getJump();
            if (!TextUtils.isEmpty(jump)) {
                JsToJumpUtil.getInstance().JsTo(jump, getActivity(), "", false);
            }
        }
    }

    /**
     * Implemented by the host to be told when the "more" action is tapped.
     */
    public interface onTabMoreClickListener {
        void onTabClick();
    }

    @Override
    public void onMoreClick() {
        if (onTabMoreClickListener != null && this.onTabMoreClickListener != null) {
            onTabMoreClickListener.onTabClick();
        }
    }

    @Override
    public void onLeftClick(String url) {
        if (!FastClickUtil.isFastClick()) {
            JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
        }
    }

    @Override
    public void onRightClick(String url) {
        if (!FastClickUtil.isFastClick()) {
            JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
        }
    }

    /**
     * Empty-data retry: resets paging and reloads all three sources, the same as pull-to-refresh
     * but without the refresh animation.
     */
    @Override
    public void onRefresh() {
        offset = 0;
        loadData();
    }
}
