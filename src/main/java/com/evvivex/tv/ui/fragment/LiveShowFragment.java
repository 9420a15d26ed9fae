/*
 * Shows one live-show category, chosen by an id argument, as a rank section above a grid of live
 * rooms. initView builds a VirtualLayoutManager whose DelegateAdapter holds LiveRankAdapter and
 * then LiveRecentlyAdapter. Each loadData fires two independent requests: getHotRank fills the
 * rank section and getShowList fills the paged room list. Refresh sets offset to 0 and load-more
 * sets it to the current list size, and getShowList reads offset to decide whether to replace or
 * append. The grid's column count follows the "switchmode" application property, read at setup and
 * again on every onResume.
 */
package com.evvivex.tv.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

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
import com.evvivex.tv.entity.response.bean.HotLiveListBean;
import com.evvivex.tv.ui.adapter.LiveRecentlyAdapter;
import com.evvivex.tv.ui.adapter.delegate.LiveRankAdapter;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
 * 直播
 */
public class LiveShowFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;

    /**
     * Category id read from the arguments, -1 when absent; sent as "id" to getNavTree and as
     * "nav_type" to liveList.
     */
    private int id;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private LiveRankAdapter liveRankAdapter;
    private LiveRecentlyAdapter liveRecentlyAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Holds at most one HotLiveAllList, because getHotRank wraps the whole nav list into a single
     * element.
     */
    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    /**
     * Paging position for getShowList only: 0 replaces mHotLiveList, and a larger value appends to
     * it.
     */
    private int offset = 0;
    /**
     * Kept as a field so onResume can change its span count after setup.
     */
    private GridLayoutHelper gridLayoutHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    public static LiveShowFragment newInstance(int id) {
        LiveShowFragment pagerFragment = new LiveShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Falls back to -1 when no "id" was put into the arguments.
        id = bundle.getInt("id", -1);
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // Keeps at most 3 spare views of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 3);
        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    private void initAdapter() {
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        liveRankAdapter = new LiveRankAdapter(getActivity(), linearLayoutHelper, mRankList);

        // An empty value or "GRIDLAYOUT" gives two columns, and any other value gives one;
        // onResume applies the same rule.
        String switchMode = MyApplication.getInstance().getProperty("switchmode");
        if (TextUtils.isEmpty(switchMode)) {
            gridLayoutHelper = new GridLayoutHelper(2);
        }else {
            if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"), "GRIDLAYOUT")) {
                gridLayoutHelper = new GridLayoutHelper(2);
            }else {
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }
        // 5dp side padding and 4dp gaps between cells in both directions, each converted to pixels
        // for this device.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 5), 0, DensityUtil.dip2px(mthis, 5), 0);
        gridLayoutHelper.setVGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setHGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));

        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList);

        // Adding order sets screen order: the rank section comes first and the room grid follows.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);

        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the update until initAdapter has built the helper and adapter; otherwise it
        // reapplies the "switchmode" rule so a change made while this fragment was paused takes
        // effect.
        if (gridLayoutHelper != null && liveRecentlyAdapter != null) {
            String switchMode = MyApplication.getInstance().getProperty("switchmode");
            if (TextUtils.isEmpty(switchMode)) {
                gridLayoutHelper.setSpanCount(2);
            }else {
                if (TextUtils.equals(switchMode, "GRIDLAYOUT")) {
                    gridLayoutHelper.setSpanCount(2);
                }else {
                    gridLayoutHelper.setSpanCount(1);
                }
            }
            // Forces a relayout so the new span count is used.
            liveRecentlyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the rooms already held: with 10 rooms loaded, offset
                // becomes 10.
                offset = mHotLiveList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        // Taps that FastClickUtil treats as too fast are dropped, so one tap opens one page.
        liveRecentlyAdapter.setMonLiveClickListener((position, bean) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            String jump = bean.getJump();
            if (!TextUtils.isEmpty(jump)) {
                JsToJumpUtil.getInstance().JsTo(jump, getActivity(), "", false);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both requests run on every call, load-more included, and their responses can arrive in
        // either order.
        getHotRank();
        getShowList();
    }

    private void getHotRank() {
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "list");
        map.put("id", id);
        AppApiService.getInstance()
                .getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NavTreeResponse>> baseResponse) {
                        // Wraps the whole nav list under the key "itemNav" and turns it into one
                        // HotLiveAllList via JSON, so the rank adapter gets a single element that
                        // carries every entry.
                        List<NavTreeResponse> data = baseResponse.getData();
                        if (data != null && data.size() > 0) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("itemNav", data);
                            HotLiveAllList jsonTobean = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                            if (data.size() > 0) {
                                mRankList.clear();
                                mRefreshLayout.finishRefresh();
                                mRankList.add(jsonTobean);
                            }
                        } else {
                            // An empty or missing list clears the rank section.
                            mRankList.clear();
                            mRefreshLayout.finishRefresh();
                        }
                        // The content page is shown even when the rank list is empty. Since
                        // getShowList may show the empty page instead, which one stays depends on
                        // which response arrives last.
                        loadService.showSuccess();
                        liveRankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
    }

    private void getShowList() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("nav_type", id);
        // Both pages are requested with api_v set to "v2".
        map.put("api_v", "v2");
        AppApiService.getInstance()
                .liveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HotLiveListBean>> baseResponse) {
                        List<HotLiveListBean> data = baseResponse.getData();
                        if (data != null && data.size() > 0) {
                            // A later page is appended after the current rooms; a first page
                            // clears them, resets the end-of-list flag and shows the content page.
                            if (offset > 0) {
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
                            // An empty first page shows the empty page and clears the grid; an
                            // empty later page only marks that there is no more data.
                            if (offset == 0) {
                                loadService.showCallback(EmptyCallback.class);
                                mHotLiveList.clear();
                                liveRecentlyAdapter.notifyDataSetChanged();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Null check because the view may already be unbound; both indicators are
                        // stopped since either one may be running.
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

}
