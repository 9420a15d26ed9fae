/*
 * Shows a PK screen as a refreshable list with two stacked sections: one header row built from the
 * "pk" navigation tree, and a paged list of PK entries. loadData fires both requests together, and
 * each response updates its own backing list before notifying its adapter. Pull-to-refresh resets
 * page to 1. Load-more increments it and can be triggered by the refresh layout or by scrolling
 * near the end; both paths refetch the header as well. The PK response sets the page state shown
 * through loadService (content, empty or error), and the header response only switches to content
 * once PK rows exist.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.HotLiveAllList;
import com.evvivex.tv.entity.response.NavTreeResponse;
import com.evvivex.tv.entity.response.bean.LiveHotPkBean;
import com.evvivex.tv.ui.adapter.LivePKAdapter;
import com.evvivex.tv.ui.adapter.delegate.LiveRankAdapter;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.GsonUtils;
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

public class LivePKFragment extends BaseFragment {


    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private LiveRankAdapter liveRankAdapter;
    /**
     * Holds at most one element, because getHotRank folds the whole nav tree into a single header
     * row.
     */
    private List<HotLiveAllList> mRankList;
    private List<LiveHotPkBean> mPkList;

    private LivePKAdapter livePKAdapter;

    /**
     * Page number sent as "p", starting at 1; load-more increments it before the request, and a
     * failed load-more steps it back.
     */
    private int page=1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }
    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // Caps pooled views of view type 0 at three; other view types get no limit here.
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // Must run after delegateAdapter is created, since initAdapter ends by handing its
        // sub-adapters to it.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }
    private void initAdapter() {
        mRankList = new ArrayList<>();
        mPkList = new ArrayList<>();

        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);

        LinearLayoutHelper livePKHelper = new LinearLayoutHelper();
        // Gives the PK section 5dp left and right margins, a 15dp bottom margin and 10dp between
        // rows; dip2px converts dp to pixels.
        livePKHelper.setMargin(DensityUtil.dip2px(mthis,5),0,DensityUtil.dip2px(mthis,5),DensityUtil.dip2px(mthis,15));
        livePKHelper.setDividerHeight(DensityUtil.dip2px(mthis,10));
        livePKAdapter = new LivePKAdapter(getActivity(), livePKHelper, mPkList);

        // The order of adding sets the layout: the header section sits above the PK list.
        adapters.add(liveRankAdapter);
        adapters.add(livePKAdapter);
        delegateAdapter.setAdapters(adapters);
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
                // Incremented before loadData so getPkList requests the next page.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starts a load-more when the last visible position is exactly four before the
                // end, for example position 16 with 20 items. It only does so while no load is
                // already running, so a load in progress is not started twice.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (mRefreshLayout.getState() != RefreshState.Loading) {
                        mRefreshLayout.autoLoadMore();
                    }
                }
            }
        });
        //点击Pk
        livePKAdapter.setOnLeftClickImg(jump->{
            // FastClickUtil drops rapid repeat taps; the left and right images pass their jump
            // string to JsToJumpUtil in the same way.
            if(!FastClickUtil.isFastClick()){
                JsToJumpUtil.getInstance().JsTo(jump,getActivity(),"",false);
            }
        });
        livePKAdapter.setOnRightClickImg(jump->{
            if(!FastClickUtil.isFastClick()){
                JsToJumpUtil.getInstance().JsTo(jump,getActivity(),"",false);
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        // The two requests run concurrently with no fixed order of responses, so the header
        // handler cannot assume the PK list has arrived.
        getHotRank();
        getPkList();

    }


    /**
     * 获取直播大厅头部信息
     */
    private void getHotRank(){
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type","pk");
        map.put("id",0);
        AppApiService.getInstance().getNavTree(map,new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> data = response.getData();
                if(data!=null&&data.size()>0){
                    {
                        // Wraps the list under "itemNav" and parses it into one HotLiveAllList, so
                        // the entire tree becomes a single header row rather than one row per
                        // node.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("itemNav", data);
                        HotLiveAllList hotLiveAllList = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                        if (data.size() > 0) {
                            mRankList.clear();
                            mRefreshLayout.finishRefresh();
                            mRankList.add(hotLiveAllList);
                        }
                    }
                }else{
                    // An empty or missing tree removes the header row entirely.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                if (!mPkList.isEmpty()) {
                    // The header response switches to the content state only when PK rows are
                    // present, so an empty or error state set by the PK list stays.
                    loadService.showSuccess();
                }

                // Notifies only the header sub-adapter; the PK section is refreshed by getPkList.
                liveRankAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(int code,String e) {

            }
        });
    }
    /**
     * PK红人设
     */
    private void getPkList(){
        Map<String, Object> map = new HashMap<>();
        map.put("p",page);
        AppApiService.getInstance().getPkList(map,new NetObserver<BaseResponse<List<LiveHotPkBean>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }
            @Override
            public void onSuccess(BaseResponse<List<LiveHotPkBean>> response) {
                List<LiveHotPkBean> data = response.getData();
                if(data!=null&&data.size()>0){
                    // A page above 1 means load-more, so new rows are appended after the existing
                    // ones.
                    if(page>1){
                        mRefreshLayout.finishLoadMore();
                    }else{
                        // A first page replaces all rows and clears any earlier no-more-data mark,
                        // so load-more works again after a refresh.
                        mPkList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mPkList.addAll(data);
                    livePKAdapter.notifyDataSetChanged();

                }else{
                    // An empty first page shows the empty state and drops old rows. An empty later
                    // page keeps the rows and marks the end of the list, and page keeps the value
                    // just requested.
                    if(page==1){
                        loadService.showCallback(EmptyCallback.class);
                        mPkList.clear();
                        livePKAdapter.notifyDataSetChanged();

                    }else{
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }
            @Override
            public void onError(int code,String e) {
                // The null check covers a response that arrives after the views are unbound; both
                // finish calls are made because which one is in progress is not tracked.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the shown rows and steps the page back so it is retried.
                if (page > 1) {
                    page--;
                    return;
                }
                // Code 600 shows DataCallback instead of ErrorCallback; only a failed first page
                // reaches this point.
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
