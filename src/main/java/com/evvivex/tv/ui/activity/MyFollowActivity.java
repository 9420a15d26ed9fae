/*
 * Shows a paged list of the accounts a given user follows, with pull to refresh and load more.
 * parseInt takes the user id from the launching intent, initView builds the adapter and the data
 * list, and each load sends that id with an offset to followList. The offset is 0 for a refresh
 * and the number of loaded items for load more. onSuccess replaces or appends rows and switches
 * loadService between success, empty and error views. An EventBus event reloads the list through
 * autoRefresh.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.MyFollowResponse;
import com.evvivex.tv.event.RefreshMyCommentListEvent;
import com.evvivex.tv.ui.adapter.MyFollowAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的关注
 */
public class MyFollowActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout refreshLayoutBlacklist;

    /**
     * Set once in parseInt from the "user_id" intent extra, and sent unchanged with every
     * followList request.
     */
    private String user_id;

    /**
     * Copy of every item shown, kept in step with the adapter so that its size is the next
     * load-more offset.
     */
    private List<MyFollowResponse.ListBean> data;
    /**
     * 0 for refresh and data.size() for load more; onSuccess also reads it to tell a first page
     * from a later one.
     */
    private int offset = 0;
    private MyFollowAdapter myFollowAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("关注");
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));
        // The click listener and loadData dereference data and the adapter, so this must run
        // before them.
        data = new ArrayList<>();
        myFollowAdapter = new MyFollowAdapter();
        recyclerViewBlacklist.setAdapter(myFollowAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutBlacklist.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        myFollowAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            MyFollowResponse.ListBean item = myFollowAdapter.getItem(i);
            Bundle b = new Bundle();
            // The clicked row's id goes under the same "user_id" key that this activity reads from
            // its own intent.
            b.putString("user_id", item.getUser_id());
            gotoActivity(HomePageActivity.class, false, b);
        });
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutBlacklist;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("offset", offset);
        AppApiService.getInstance().followList(map, new NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyFollowResponse.ListBean>> response) {
                List<MyFollowResponse.ListBean> responseData = response.getData();
                // A non-empty page is appended when offset is above 0 and replaces the list when
                // it is 0, and data gains the same rows either way. Example: 20 rows plus a
                // load-more page of 15 gives 35, so the next request uses offset 35. Resetting
                // no-more-data lets load more fire again after an earlier empty page.
                if (responseData.size() > 0) {
                    if (offset > 0) {
                        myFollowAdapter.addData(responseData);
                        refreshLayoutBlacklist.finishLoadMore();
                    } else {
                        data.clear();
                        myFollowAdapter.setNewData(responseData);
                        loadService.showSuccess();
                        refreshLayoutBlacklist.finishRefresh();
                    }
                    data.addAll(responseData);
                    refreshLayoutBlacklist.setNoMoreData(false);
                } else {
                    // An empty first page clears data and shows EmptyCallback; an empty later page
                    // keeps the rows and marks the footer as having no more data.
                    if (offset == 0) {
                        data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayoutBlacklist.finishRefresh();
                    } else {
                        refreshLayoutBlacklist.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because either a refresh or a load more may have failed;
                // code 600 shows DataCallback and any other code shows ErrorCallback.
                if (refreshLayoutBlacklist != null) {
                    refreshLayoutBlacklist.finishRefresh();
                    refreshLayoutBlacklist.finishLoadMore();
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

    @Subscribe
    public void onEvent(RefreshMyCommentListEvent event) {
        // The null check skips events that arrive after the views are unbound; autoRefresh goes
        // through onRefresh, so the list reloads from offset 0.
        if (event != null && refreshLayoutBlacklist != null) {
            refreshLayoutBlacklist.autoRefresh();
        }
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
