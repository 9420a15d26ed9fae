/*
 * Shows a list of managers, lets the user remove one or open a member's page, and links to a
 * search screen for adding more. loadData fetches the whole list on start, on pull-to-refresh and
 * on return from the search screen, replacing the rows of the data list that the adapter displays.
 * loadService switches between the list, empty, data and error states. onCancelManager posts a
 * removal and, once the server accepts it, drops the matching row locally without reloading.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.entity.response.bean.ManageListBean;
import com.evvivex.tv.ui.adapter.ManageListAdapter;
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

/**房管列表*/
public class ManageListActivity extends BaseActivity{

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;

    private ManageListAdapter listAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so clearing and refilling it,
     * then notifying the adapter, is how rows change.
     */
    private List<ManageListBean> data;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false,0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_manager_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.manage_list));
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText("添加");
        data = new ArrayList<>();
        listAdapter = new ManageListAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Returning true turns on the loadService state views used by loadData and onCancelManager;
     * layoutLoadService names mRefreshLayout as the view they cover.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Pull-to-refresh reloads the full list; onLoadMore does nothing, and manageList is passed
        // null parameters, so each load returns the whole list.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        ManageListActivity activity = this;

        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                // tv_masterFollow removes the manager; avatar and username open the member's jump
                // target, the same action as tapping the row itself.
                case R.id.tv_masterFollow:
                    activity.onCancelManager(position);
                    break;
                case R.id.avatar:
                case R.id.username:
                    ManageListBean bean = data.get(position);
                    JsToJumpUtil.getInstance().JsTo(bean.getJump(),activity,"",false);
                    break;
            }
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ManageListBean bean = listAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(bean.getJump(),activity,"",false);
        });

        tvBarRight.setOnClickListener((view)->{
            // Request code 2038 must match the check in onActivityResult, which reloads the list
            // when the search screen closes.
            gotoActivity(FriendSearchActivity.class,2038);
        });

    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so the list reloads even when the search screen was
        // cancelled.
        if (requestCode == 2038) {
            loadData();
        }

    }

    @Override
    protected void loadData() {
        super.loadData();


        AppApiService.getInstance().manageList(null,new NetObserver<BaseResponse<List<ManageListBean>>>(mthis,false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> response) {
                // Stops the refresh indicator before the size check, so it also ends on an empty
                // result.
                mRefreshLayout.finishRefresh();
                // An empty result shows the empty view but leaves data untouched; only a non-empty
                // result replaces the rows.
                if (response.getData().size() > 0) {
                    data.clear();
                    data.addAll(response.getData());
                    listAdapter.notifyDataSetChanged();
                    loadService.showSuccess();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {

                // The null checks cover a response arriving after unbind has cleared the view
                // fields.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 maps to DataCallback; every other error code shows ErrorCallback.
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

    /**取消管理*/
    private void onCancelManager(final int position) {

        // On success the row is looked up again by user id, so the list may be reordered or
        // reloaded before the response arrives.
        final ManageListBean bean = data.get(position);

        Map<String,Object> map = new HashMap<>();
        // The request names the manager by user_id and the current user as anchor_id.
        map.put("user_id",bean.getUser_id());
        map.put("anchor_id",MyApplication.getInstance().getUserId_2());

        AppApiService.getInstance()
                    .manageSwitch(map,new NetObserver<BaseResponse<LiveSetBean>>(mthis,false) {

                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<LiveSetBean> response) {
                    for (int i = 0; i < data.size(); i++) {
                        // Comparing both ids as strings matches them whatever type getUser_id
                        // returns; only the first match is removed.
                        if (String.valueOf(data.get(i).getUser_id()).equals(String.valueOf(bean.getUser_id()))) {
                            listAdapter.remove(i);
                            break;
                        }
                    }
                    listAdapter.notifyDataSetChanged();

                    // Removing the last row, for example when one manager was left, brings the
                    // count to 0 and switches to the empty view; otherwise the list stays shown.
                    if (listAdapter.getItemCount() == 0) {
                        loadService.showCallback(EmptyCallback.class);
                    }

                    Toasty.info(mthis,response.getMsg()).show();
                }

                // Errors are ignored: the row stays and no message is shown.
                @Override
                public void onError(int code, String msg) {

                }
            });
    }



}
