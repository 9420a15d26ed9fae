/*
 * Shows a refreshable list of newest live rooms under one header row built from the "newest"
 * navigation tree. loadData requests the header and the room list together, and each response
 * updates its own list and adapter. Paging is by offset: refresh starts at 0, and load-more sends
 * the number of rows already held, so each page continues after the last row received. The
 * "switchmode" property picks a two-column grid or a single column, both when the adapters are
 * built and again on every resume.
 */
package com.evvivex.tv.ui.fragment;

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

public class LiveRecentlyFragment extends BaseFragment {

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private GridLayoutHelper gridLayoutHelper;//附近视频
    private List<DelegateAdapter.Adapter> adapters;
    private LiveRankAdapter liveRankAdapter;
    private List<HotLiveAllList> mRankList;
    /**
     * Rows accumulated across loads; its size becomes the next offset for load-more.
     */
    private List<HotLiveListBean> mHotLiveList;
    private LiveRecentlyAdapter liveRecentlyAdapter;

    /**
     * Offset sent with the list request; 0 marks a first page, which replaces rows instead of
     * appending them.
     */
    private int offset=0;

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
        // Keeps up to 50 pooled views of view type 0.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {
        mHotLiveList = new ArrayList<>();
        mRankList = new ArrayList<>();
        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);


       // A missing or empty property gives two columns, as does "GRIDLAYOUT"; any other value
       // gives one column.
       if(TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))){
            gridLayoutHelper = new GridLayoutHelper(2);
        }else {
            if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"), "GRIDLAYOUT")) {
                gridLayoutHelper = new GridLayoutHelper(2);
            }else{
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }

        // Sets 5dp horizontal padding and 4dp gaps between cells in both directions, over the
        // pager background colour.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis, 5), 0, DensityUtil.dip2px(mthis, 5), 0);
        gridLayoutHelper.setVGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setHGap(DensityUtil.dip2px(mthis, 4));
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_pager_color));

        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList);
        // The header section goes above the room list.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads "switchmode" on each resume so the column count follows the current property,
        // using the same rule as initAdapter; the two must stay in step. The null check skips this
        // until initAdapter has run.
        if(gridLayoutHelper!=null&&liveRecentlyAdapter!=null){
            String mode = MyApplication.getInstance().getProperty("switchmode");
            if(TextUtils.isEmpty(mode)){
                gridLayoutHelper.setSpanCount(2);
            }else {
                if (TextUtils.equals(mode, "GRIDLAYOUT")) {
                    gridLayoutHelper.setSpanCount(2);
                }else{
                    gridLayoutHelper.setSpanCount(1);
                }
            }
            liveRecentlyAdapter.notifyDataSetChanged();

        }
    }
    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Uses the count of rows held as the offset; for example, 20 rows gives offset 20
                // for the next request.
                offset = mHotLiveList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offset 0 makes getRecentlyList take its replace branch.
                offset = 0;
                loadData();
            }
        });
        //最新直播列表
        liveRecentlyAdapter.setMonLiveClickListener((pos,bean)->{
            // Rapid repeat taps are ignored, and rooms with an empty jump do nothing.
            if(!FastClickUtil.isFastClick()){
                String jump = bean.getJump();
                if(!TextUtils.isEmpty(jump)){
                    JsToJumpUtil.getInstance().JsTo(jump,getActivity(),"",false);
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The two requests run concurrently; on every success the header handler shows the content
        // state, whatever the room list holds.
        getHotRank();
        getRecentlyList();

    }


    /**
     * 获取直播大厅头部信息
     */
    private void getHotRank(){
        Map<String, Object> map = new HashMap<>();
        // Asks for nav_type "newest" with id 0.
        map.put("nav_type","newest");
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
                        // The whole tree is wrapped under "itemNav" and parsed into one
                        // HotLiveAllList, so mRankList holds at most one header row.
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
                    // An empty or missing tree drops the header row.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                {
                    loadService.showSuccess();
                }

                liveRankAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(int code,String e) {

            }
        });
    }

    /**
     * 获取附近的视频
     */
    private void getRecentlyList() {
        Map<String, Object> map = new HashMap<>();
        // Sends the current offset together with an "api_v" value of "v2".
        map.put("offset",offset);
        map.put("api_v","v2");
        AppApiService.getInstance().getNearLiveList(map,new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);

            }
            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> data = response.getData();
                if(data!=null&&data.size()>0){
                    // A positive offset means load-more, so rows are appended after the existing
                    // ones.
                    if(offset>0){
                        mRefreshLayout.finishLoadMore();
                    }else{
                        // A first page replaces all rows and clears the no-more-data mark left by
                        // an earlier end of list.
                        mHotLiveList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(data);
                    liveRecentlyAdapter.notifyDataSetChanged();

                }else{
                    // An empty first page shows the empty state. An empty later page marks the end
                    // of the list, and offset stays at the row count.
                    if(offset==0){
                        loadService.showCallback(EmptyCallback.class);
                        mHotLiveList.clear();
                        liveRecentlyAdapter.notifyDataSetChanged();

                    }else{
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }
            @Override
            public void onError(int code,String e) {
                // The null check covers a response that arrives after the views are unbound; both
                // finish calls end whichever of refresh or load-more is running.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Every failure, including a failed load-more, switches the page state: code 600
                // to DataCallback and any other code to ErrorCallback.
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
