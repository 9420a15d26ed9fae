/*
 * Shows a paged list of consumer detail records with pull-to-refresh and load-more. page holds the
 * page last requested: refresh resets it to 1, load-more increments it, and loadData sends it as
 * "p". A successful page 1 replaces the rows and later pages append, each ending the matching
 * refresh or load-more animation. An empty page 1 shows the empty state, while an empty later page
 * marks the end of the data. loadService switches the refreshing view between the success, empty,
 * data and error states.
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
import com.evvivex.tv.entity.response.ConsumerDetails;
import com.evvivex.tv.ui.adapter.ConsumerDetailsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumerDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView_consumer)
    RecyclerView recyclerViewConsumer;
    @BindView(R.id.refreshLayout_consumer)
    SmartRefreshLayout refreshLayoutConsumer;
    private List<ConsumerDetails.DataBean> data;
    private ConsumerDetailsAdapter detailsAdapter;
    /**
     * One-based index of the page being loaded; the callbacks in loadData read it to decide
     * between replacing and appending.
     */
    private int page = 1;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_consumer_details;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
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
    protected View layoutLoadService() {
        return refreshLayoutConsumer;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("消费明细");
        data = new ArrayList<>();
        detailsAdapter = new ConsumerDetailsAdapter(data);
        recyclerViewConsumer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsumer.setAdapter(detailsAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutConsumer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request and onError steps it back, so the next
                // load-more asks for the failed page again.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 sends onSuccess down its clearing branch, so stale rows are
                // replaced.
                page = 1;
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
        Map<String,Object> params = new HashMap<>();
        params.put("p",page);
        AppApiService.getInstance().consumerDetails(params,new NetObserver<ConsumerDetails>(this,false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(ConsumerDetails consumerDetails) {
                // Success is shown first; an empty first page then switches to the empty state
                // below.
                loadService.showSuccess();
                if (consumerDetails.getData().size() > 0){
                    if (page == 1){
                        data.clear();
                        refreshLayoutConsumer.finishRefresh();
                        // Re-enables load-more after an earlier load ended with no more data.
                        refreshLayoutConsumer.setNoMoreData(false);
                    }else {
                        refreshLayoutConsumer.finishLoadMore();
                    }
                    data.addAll(consumerDetails.getData());
                    detailsAdapter.notifyDataSetChanged();
                }else {
                    if (page == 1){
                        refreshLayoutConsumer.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        // Example: page 2 with rows is appended, then an empty page 3 ends
                        // load-more and shows no more data.
                        refreshLayoutConsumer.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Example: a load-more from page 2 to 3 fails, so page returns to 2; a failed page
                // 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                // The null check matters because unbind nulls this field, and a reply can arrive
                // after that.
                if (refreshLayoutConsumer != null) {
                    refreshLayoutConsumer.finishRefresh();
                    // Both are finished because the error path does not know whether a refresh or
                    // a load-more started the request.
                    refreshLayoutConsumer.finishLoadMore();
                }
                // Code 600 gets the data callback; every other code gets the error callback.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }
}
