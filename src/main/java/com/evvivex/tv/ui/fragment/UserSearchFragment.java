/*
 * Shows paged user search results for the keyword stored as the "keywords" application property,
 * inside a pull-to-refresh list. The recycler view uses vlayout: a VirtualLayoutManager and a
 * DelegateAdapter that wraps one SearchUserDelegateAdapter built over userSearchResponseList. A
 * refresh or load more sets offset and calls loadData, whose result goes through getItems, which
 * updates the list and the status page. A SearchEvent of type "user" starts that refresh through
 * autoRefresh.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.UserSearchResponse;
import com.evvivex.tv.event.SearchEvent;
import com.evvivex.tv.ui.adapter.delegate.SearchUserDelegateAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UserSearchFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRlvRecommendVideo;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Start position sent with the request; 0 means the results replace the current list.
     */
    private int offset = 0;

    /**
     * Backing list given to SearchUserDelegateAdapter; getItems changes it in place and then
     * notifies both adapters.
     */
    private List<UserSearchResponse> userSearchResponseList;
    private SearchUserDelegateAdapter searchUserDelegateAdapter;

    public static UserSearchFragment newInstance() {
        return new UserSearchFragment();
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(mthis);
        mRlvRecommendVideo.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRlvRecommendVideo.setRecycledViewPool(viewPool);

        // Lets the shared pool keep up to 50 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);

        // Must run after delegateAdapter is created, because initAdapter registers the child
        // adapter list on it.
        initAdapter();
        mRlvRecommendVideo.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        loadData();
    }

    private void initAdapter() {
        adapters = new LinkedList<>();

        userSearchResponseList = new ArrayList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), linearLayoutHelper, userSearchResponseList);
        adapters.add(searchUserDelegateAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown by the user adapter, e.g. 15
                // users gives offset 15.
                offset = searchUserDelegateAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The keyword is read on every request, so a refresh after the property changes searches
        // the new value.
        String keywords = MyApplication.getInstance().getProperty("keywords");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "user");
        params.put("keyword", keywords);
        params.put("offset", offset);
        AppApiService.getInstance().searchUsers(params, new NetObserver<BaseResponse<List<UserSearchResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserSearchResponse>> response) {
                getItems(response.getData());
            }

            @Override
            public void onError(int code, String error) {
                // The views may already be nulled by unbind when a late response arrives.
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

    private void getItems(List<UserSearchResponse> list) {
        // A null list is handled the same as an empty one.
        if (list != null && list.size() > 0) {
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }

            // Re-enabled on every non-empty page, so load more works again after an earlier
            // end-of-list state.
            mRefreshLayout.setNoMoreData(false);
            userSearchResponseList.addAll(list);
            loadService.showSuccess();
        } else {
            // An empty first page clears earlier results, for example those of a previous keyword,
            // before showing the empty page; an empty later page only marks the end.
            if (offset == 0) {
                userSearchResponseList.clear();
                mRefreshLayout.finishRefresh();
                loadService.showCallback(EmptyCallback.class);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Runs on every path, so both clearing and appending reach the screen.
        searchUserDelegateAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(SearchEvent event) {
        if (event != null) {
            // Events for other search types are ignored; autoRefresh triggers onRefresh, which
            // resets offset to 0.
            if (TextUtils.equals("user", event.getType())) {
                if (mRefreshLayout != null)
                    mRefreshLayout.autoRefresh();
            }
        }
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
