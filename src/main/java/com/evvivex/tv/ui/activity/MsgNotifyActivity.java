/*
 * Shows a paged list of notifications fetched with cat_type "system". The user can reload it from
 * the top or extend it at the bottom. Each notification the server returns becomes two adapter
 * rows: a type-1 row carrying time_before, followed by a type-2 row carrying summary and url.
 * `data` therefore holds twice as many rows as notifications, and load-more halves its size to get
 * the server offset. The load service switches between content, empty, data-error and error
 * states; errors show no toast.
 */
package com.evvivex.tv.ui.activity;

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
import com.evvivex.tv.entity.response.NotifyResponse;
import com.evvivex.tv.ui.adapter.MsgNotifyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgNotifyActivity extends BaseActivity {

    /**
     * Bound by MsgNotifyActivity_ViewBinding and nulled by its unbind, hence the null check in
     * onError.
     */
    @BindView(R.id.recyclerView_msg_system)
    RecyclerView recyclerViewMsgSystem;
    @BindView(R.id.refreshLayout_msg_system)
    SmartRefreshLayout refreshLayoutMsgSystem;

    /**
     * Renders the two-rows-per-notification list held in `data`.
     */
    private MsgNotifyAdapter msgNotifyAdapter;
    private List<NotifyResponse> data;
    private int offset = 0;//加载更多

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_system;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The load service covers the refresh layout when it shows the empty or error states.
        return refreshLayoutMsgSystem;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("系统通知");
        recyclerViewMsgSystem.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        // The adapter keeps this list object, so loadData changes it in place.
        msgNotifyAdapter = new MsgNotifyAdapter(data);
        recyclerViewMsgSystem.setAdapter(msgNotifyAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgSystem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // each notification is shown as two list rows
                offset = data.size() / 2;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Zero makes the handler clear the rows and finish the refresh instead of
                // appending.
                offset = 0;
                loadData();
            }
        });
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
        // The offset of this request decides first-page handling even if a later gesture changes
        // `offset`.
        final int requestOffset = offset;
        map.put("offset", requestOffset);
        map.put("cat_type", "system");
        AppApiService.getInstance()
                .getSystemList(map, new NetObserver<BaseResponse<List<NotifyResponse>>>(mthis, false) {

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NotifyResponse>> response) {
                        if (response.getData().size() > 0) {
                            // The offset sent with this request, not the current one, marks a
                            // first page.
                            if (requestOffset == 0) {
                                // Rows are replaced only once a non-empty first page arrives.
                                data.clear();
                                refreshLayoutMsgSystem.finishRefresh();
                                loadService.showSuccess();
                            } else {
                                refreshLayoutMsgSystem.finishLoadMore();
                            }
                            for (NotifyResponse response1 : response.getData()) {
                                // Three notifications add six rows in the order time, body, time,
                                // body, time, body; the next load-more then sends 6 / 2 = 3.
                                data.add(new NotifyResponse(1, response1.getTime_before(), ""));
                                data.add(new NotifyResponse(2, response1.getSummary(), response1.getUrl()));
                            }
                            // Re-enabled after every non-empty page in case an earlier empty page
                            // turned load-more off.
                            refreshLayoutMsgSystem.setNoMoreData(false);
                            msgNotifyAdapter.notifyDataSetChanged();
                        } else {
                            if (requestOffset == 0) {
                                refreshLayoutMsgSystem.finishRefresh();
                                // An empty first page shows the empty state.
                                loadService.showCallback(EmptyCallback.class);
                            } else {
                                // An empty later page turns load-more off until a page with data
                                // comes back.
                                refreshLayoutMsgSystem.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (refreshLayoutMsgSystem != null) {
                            refreshLayoutMsgSystem.finishRefresh();
                            // Both are finished because the request does not know whether a
                            // refresh or a load-more started it.
                            refreshLayoutMsgSystem.finishLoadMore();
                        }
                        // 600: data error
                        if (code == 600) {
                            // Null-checked in case the callback arrives after teardown.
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
