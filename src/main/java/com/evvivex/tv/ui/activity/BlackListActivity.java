/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, lets an entry be
 * removed, and opens a user's home page on tap. The list in data is shared by the adapter, the
 * listeners and the network callbacks. Refresh and load-more only set offset and call loadData,
 * whose success callback replaces or appends rows depending on offset. A removal asks the server
 * first and drops the row only on success. Every network subscription is handed to
 * addCompositeDisposable in the base class.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.BlacklistBean;
import com.evvivex.tv.ui.adapter.BlackListAdapter;
import com.evvivex.tv.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout refreshLayoutBlacklist;
    /**
     * Wraps the same list object held in data, so changes to data appear after
     * notifyDataSetChanged.
     */
    private BlackListAdapter adapter;
    private List<BlacklistBean> data;
    /**
     * Paging offset counted in rows. A value of 0 means the first page, whose response replaces
     * the list. Otherwise it equals the number of rows already loaded.
     */
    private int offset = 0;


    @Override
    protected View layoutLoadService() {
        // Gives the refresh layout as the view that loadService covers with its empty, error and
        // data callbacks.
        return refreshLayoutBlacklist;
    }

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
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.blanklist));
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));
        // data must exist before the adapter is built, since the adapter keeps this same
        // reference.
        data = new ArrayList<>();
        adapter = new BlackListAdapter(data);
        recyclerViewBlacklist.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutBlacklist.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues from the current row count. For example, 20 rows loaded
                // gives offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to offset 0, so the response clears and replaces the list.
                offset = 0;
                loadData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_masterFollow:
                        // The row is captured before the request, so the success callback can find
                        // it again even if positions shifted meanwhile.
                        final BlacklistBean bean = data.get(position);
                        Map<String, Object> map = new HashMap<>();
                        map.put("user_id", bean.getUser_id());
                        AppApiService.getInstance().getDeleteBlacklist(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<Object> response) {
                                Toasty.info(mthis, response.getMsg()).show();
                                // Finds the row again with indexOf (by equals) rather than reusing
                                // position, because a refresh during the request can reorder or
                                // replace rows. A result of -1 means it is already gone.
                                int index = data.indexOf(bean);
                                if (index < 0) return;
                                adapter.remove(index);
                                adapter.notifyDataSetChanged();
                                // Removing the last row switches the page to the empty state.
                                if (adapter.getItemCount() == 0) loadService.showCallback(EmptyCallback.class);
                            }

                            @Override
                            public void onError(int code, String message) {

                            }
                        });
                        break;
                }
            }
        });
        // Tapping a row opens HomePageActivity with that row's user_id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BlackListActivity.this, HomePageActivity.class);
                intent.putExtra("user_id", data.get(position).getUser_id());
                startActivity(intent);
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
        map.put("offset", offset);
        // Only the offset is sent with the request.
        AppApiService.getInstance().getBlacklist(map, new NetObserver<BaseResponse<List<BlacklistBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<BlacklistBean>> response) {
                // For a non-empty page at offset 0, the old rows are cleared, the refresh spinner
                // stops and the content is shown. For later pages, rows are appended and the
                // load-more spinner stops.
                if (response.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        refreshLayoutBlacklist.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutBlacklist.finishLoadMore();
                    }
                    data.addAll(response.getData());
                    // Resets the no-more-data flag, so load-more works again after a refresh.
                    refreshLayoutBlacklist.setNoMoreData(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // For an empty page at offset 0, the empty state is shown. For later pages,
                    // load-more is closed with no more data.
                    if (offset == 0) {
                        refreshLayoutBlacklist.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutBlacklist.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // The field is set to null by the binding's unbind, so a late callback checks it
                // before use.
                if (refreshLayoutBlacklist != null) {
                    refreshLayoutBlacklist.finishRefresh();
                    refreshLayoutBlacklist.finishLoadMore();
                }
                // Rows already shown are kept. Otherwise code 600 shows the data callback, and every
                // other code shows the error callback.
                if (!data.isEmpty()) return;
                if (code != 600) {
                    if (loadService != null) loadService.showCallback(ErrorCallback.class);
                } else {
                    if (loadService != null) loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        // Returning true turns on the loadService used for the empty, error and data states above.
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }
}
