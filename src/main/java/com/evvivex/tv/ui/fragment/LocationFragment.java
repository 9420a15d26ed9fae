/*
 * Lists locations from ownListLocation, requested with type "location", in a paged pull-to-refresh
 * list. Unlike the fragments that keep their own list, page data lives inside
 * LocationCollectAdapter: setNewData replaces it on a first page and addData appends later pages.
 * Refresh sets offset to 0, and load-more sets it to the adapter's current item count before
 * calling loadData again. Tapping a row opens SameLocVideosActivity with that location's name and
 * id.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.VideoLocation;
import com.evvivex.tv.ui.activity.SameLocVideosActivity;
import com.evvivex.tv.ui.adapter.LocationCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private LocationCollectAdapter collectAdapter;
    /**
     * Paging position for ownListLocation: 0 replaces the adapter's data, and a larger value
     * appends to it.
     */
    private int offset = 0;

    public static LocationFragment newInstance() {
        LocationFragment pagerFragment = new LocationFragment();
        return pagerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        // Plain vertical list, one location per row.
        mRecyClerview.setLayoutManager(new LinearLayoutManager(mthis));
        collectAdapter = new LocationCollectAdapter();
        mRecyClerview.setAdapter(collectAdapter);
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
                // The next page starts after the rows already shown: with 15 rows, offset becomes
                // 15.
                offset = collectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Takes the tapped location from the adapter and passes its name as "locationname" and
            // its id as "location_id".
            VideoLocation item = collectAdapter.getItem(position);
            Intent intent = new Intent(mthis, SameLocVideosActivity.class);
            intent.putExtra("locationname", item.getName());
            intent.putExtra("location_id", item.getId());
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", "location");
        AppApiService.getInstance().ownListLocation(map,
                new NetObserver<BaseResponse<List<VideoLocation>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<VideoLocation>> baseResponse) {
                        List<VideoLocation> data = baseResponse.getData();
                        if (data != null && data.size() > 0) {
                            // A first page replaces all rows, shows the content page and stops the
                            // refresh indicator.
                            if (offset == 0) {
                                collectAdapter.setNewData(data);
                                loadService.showSuccess();
                                mRefreshLayout.finishRefresh();
                            } else {
                                // A later page is appended and the end-of-list flag is cleared
                                // before load-more stops.
                                collectAdapter.addData(data);
                                mRefreshLayout.setNoMoreData(false);
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // An empty first page shows the empty page; an empty later page only
                            // marks that there is no more data.
                            if (offset == 0) {
                                loadService.showCallback(EmptyCallback.class);
                                mRefreshLayout.finishRefresh();
                            }else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Null check because the view may already be unbound; both indicators are
                        // stopped since either one may be running.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // Code 600 shows the DataCallback page, and any other failure shows the
                        // generic error page.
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
