/*
 * Shows a paged, pull-to-refresh list of topic entries fetched with ownListTopic, and opens a
 * topic's detail screen on tap. initView creates the shared list and adapter, initData sends the
 * first request, and the refresh/load-more listener sets offset before calling loadData. The
 * offset field is the only paging state: zero means the response replaces the list, and any other
 * value means it is appended. Errors and empty results switch the load service status page.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.bean.TopicCollectBean;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.evvivex.tv.ui.adapter.TopicCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The same instance is handed to the adapter and later changed in place by the refresh and
     * load callbacks, each followed by notifyDataSetChanged.
     */
    private List<TopicCollectBean> data;
    private TopicCollectAdapter collectAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    /**
     * Number of items already shown, sent to the server as the start position; 0 marks a refresh.
     */
    private int offset = 0;

    public static TopicFragment newInstance(String user_id) {
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();

        loadData();
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        collectAdapter = new TopicCollectAdapter(data);

        mRecyClerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyClerview.setAdapter(collectAdapter);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the items already loaded, e.g. 20 rows shown gives
                // offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears and notifies before the request so the adapter is not left showing stale
                // rows during a refresh, and offset 0 sends the response down the refresh branch
                // of onSuccess.
                data.clear();
                collectAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });

        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicCollectBean topicCollectBean = collectAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic_id", topicCollectBean.getId());
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();

        params.put("offset", offset);
        params.put("type", "topic");
        AppApiService.getInstance().ownListTopic(params, new NetObserver<BaseResponse<List<TopicCollectBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicCollectBean>> response) {
                List<TopicCollectBean> topicCollectBeanList = response.getData();
                if (topicCollectBeanList.size() > 0) {
                    // offset is still the value set before this request, so a nonzero value means
                    // a load-more result.
                    if (offset > 0) {
                        /* 加载使用 */
                        mRefreshLayout.finishLoadMore();
                    } else {
                        /* 刷新使用 */
                        data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        // Re-enables load more after an earlier page ended with
                        // finishLoadMoreWithNoMoreData.
                        mRefreshLayout.setNoMoreData(false);
                    }

                    data.addAll(topicCollectBeanList);
                    collectAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty status page; an empty later page only
                    // marks the end of the list.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // The views may already have been nulled by unbind when a late response arrives,
                // hence the null checks.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // Code 600 shows DataCallback; every other code shows ErrorCallback.
                if (code != 600) {

                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);

                } else {

                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }
}
