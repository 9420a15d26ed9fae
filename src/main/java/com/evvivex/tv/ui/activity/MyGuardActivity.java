/*
 * Shows the current user's guard list and opens a page for the tapped entry. initData creates one
 * list shared with the adapter, wires the RecyclerView and loads. Every load, including load more,
 * fetches the whole list again for getUserID() and replaces the list contents in place. Tapping a
 * row hands that entry's jump value to JsToJumpUtil.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.ui.adapter.MyGuardAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGuardActivity extends BaseActivity {

    @BindView(R.id.recyclerView_guard)
    RecyclerView recyclerViewGuard;
    @BindView(R.id.refreshLayout_guard)
    SmartRefreshLayout refreshLayoutGuard;


    /**
     * The same list object is handed to the adapter, so clearing and refilling it and then
     * notifying the adapter is how the rows change.
     */
    private List<GuardListBean> data;
    private MyGuardAdapter guardAdapter;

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
    protected View layoutLoadService() {
        return refreshLayoutGuard;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.my_guard));
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutGuard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No offset is sent, so load more reloads the full list rather than appending a
                // page.
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // guardAdapter is assigned in initData, so this line needs initData to have run before
        // initListener.
        guardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the list handed to the adapter, so position indexes the same entries
                // the rows show.
                GuardListBean guardListBean = data.get(position);
                //调用js跳转页
                JsToJumpUtil.getInstance().JsTo(guardListBean.getJump(), MyGuardActivity.this, "", false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        data = new ArrayList<>();
        guardAdapter = new MyGuardAdapter(data);
        recyclerViewGuard.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGuard.setAdapter(guardAdapter);
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", getUserID());
        // The observer gets this activity and false, and the disposable it hands back joins the
        // activity's composite disposable.
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(this, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> listBaseResponse) {
                List<GuardListBean> guardList = listBaseResponse.getData();
                // finishLoadMore runs on every success, so the footer stops whether or not rows
                // came back.
                if (refreshLayoutGuard != null) {
                    refreshLayoutGuard.finishLoadMore();
                }
                // A non-empty result replaces all rows and shows success; an empty one shows
                // EmptyCallback and leaves the earlier rows in data.
                if (guardList.size() > 0) {
                    refreshLayoutGuard.finishRefresh();
                    data.clear();
                    loadService.showSuccess();
                    data.addAll(guardList);
                    guardAdapter.notifyDataSetChanged();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Stops both header and footer on failure; code 600 shows DataCallback and any
                // other code ErrorCallback, each only while loadService exists.
                if (refreshLayoutGuard != null) {
                    refreshLayoutGuard.finishRefresh();
                    refreshLayoutGuard.finishLoadMore();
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
    protected int getInflaterLayout() {
        return R.layout.activity_my_guard;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
