/*
 * Shows a three-column grid of videos from getUserVideo, 12 at a time, and opens a scrolling video
 * viewer at the tapped position. The from and userId values come from the arguments, and user_id
 * is sent only when from is 12. offset picks the mode: 0 replaces the grid and resets the load
 * view, a larger value appends, and load-more sets it to the adapter's item count. Several events
 * reset offset to 0 and reload. Each response is checked against the offset it was sent with
 * before it is used.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataSlideCallback;
import com.evvivex.tv.callback.EmptySlideCallback;
import com.evvivex.tv.callback.ErrorSlideCallback;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.SetRecycleStateEvent;
import com.evvivex.tv.event.UpdateMineDataEvent;
import com.evvivex.tv.event.UpdateZanNumsEvent;
import com.evvivex.tv.event.UploadVideoEvent;
import com.evvivex.tv.ui.activity.AddVideoEvevt;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;
import com.evvivex.tv.ui.adapter.ProductionAdapter;
import com.evvivex.tv.utils.ScrollGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

// 作品
public class ProductionFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ProductionAdapter productionAdapter;
    private ScrollGridLayoutManager gridLayoutManager;
    private String userId;
    /**
     * Stays -1 until managerArguments reads it. It is also sent to the viewer as its from extra.
     */
    private int from = -1;
    /**
     * The offset of the page that should be shown. A response whose captured offset no longer
     * matches this value is dropped.
     */
    private int offset = 0;

    public static ProductionFragment newInstance(int from, String userId) {
        ProductionFragment fragment = new ProductionFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // Read from the bundle that newInstance builds; getInt returns 0 if the key is missing.
        from = bundle.getInt("from");
        userId = bundle.getString("userId");
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_refresh_layout;
    }


    @Override
    protected void initView() {
        mRecyclerView.setFocusable(false);
        productionAdapter = new ProductionAdapter();
        // Three columns, with 4 dp spacing drawn in the page background color.
        gridLayoutManager = new ScrollGridLayoutManager(mthis, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(4), getResources().getColor(R.color.background_pager_color)));
        mRecyclerView.setAdapter(productionAdapter);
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
        map.put("length", 12);
        // Only from 12 adds user_id; any other value sends the request without it.
        if (from == 12) {
            map.put("user_id", userId);
        }
        // Captured so onSuccess can tell whether offset changed while the request was out. For
        // example, a reload to 0 may start while a load-more at 24 is still pending.
        final int requestOffset = offset;
        AppApiService.getInstance().getUserVideo(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // A response for an offset that has since changed is out of date.
                if (requestOffset != offset) {
                    // A stale load-more still closes its footer. A stale first-page result is
                    // dropped with no change to the view.
                    if (requestOffset > 0 && mRefreshLayout != null)
                        mRefreshLayout.finishLoadMore();
                    return;
                }
                ArrayList<VideoInfo> videoInfoArrayList = (ArrayList<VideoInfo>) response.getData();
                if (videoInfoArrayList != null && videoInfoArrayList.size() > 0) {
                    if (offset > 0) {
                        if(mRefreshLayout!=null)
                        mRefreshLayout.finishLoadMore();
                        productionAdapter.addData(videoInfoArrayList);
                    } else {
                        loadService.showSuccess();
                        // The first page clears and redraws before it adds, so a reload replaces
                        // the earlier rows instead of stacking on them. No-more-data is reset so
                        // paging can start again.
                        productionAdapter.getData().clear();
                        productionAdapter.notifyDataSetChanged();
                        productionAdapter.addData(videoInfoArrayList);
                        if(mRefreshLayout!=null)
                        mRefreshLayout.setNoMoreData(false);
                    }

                } else {
                    // An empty first page switches to the empty view; an empty later page marks
                    // the end of paging.
                    if (offset == 0) {
                        loadService.showCallback(EmptySlideCallback.class);
                    } else {
                        if(mRefreshLayout!=null)
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if(mRefreshLayout!=null)
                mRefreshLayout.finishLoadMore();
                // Code 600 shows the slide data view. Any other code shows the slide error view,
                // even when rows are already loaded.
                if (errCode == 600) {
                    if(loadService!=null)
                    loadService.showCallback(DataSlideCallback.class);
                } else {
                    if(loadService!=null)
                    loadService.showCallback(ErrorSlideCallback.class);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the rows shown, so 12 rows gives offset 12.
                offset = productionAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        productionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In MainActivity, a tap first closes an open right slide menu and opens nothing else.
            // Otherwise, and always in HomePageActivity, the whole list goes to
            // VideoListScrollActivity with the tapped position and from. In any other host the tap
            // does nothing.
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null && mainActivity.slideMenuLayout != null && mainActivity.slideMenuLayout.isRightSlideOpen()) {
                    mainActivity.slideMenuLayout.closeRightSlide();
                } else {
                    ArrayList<VideoInfo> list = (ArrayList<VideoInfo>) productionAdapter.getData();
                    Intent intent_detail = new Intent(mthis, VideoListScrollActivity.class);
                    intent_detail.putParcelableArrayListExtra("videoinfolist", list);
                    intent_detail.putExtra("pos", position);
                    intent_detail.putExtra("from", from);
                    startActivity(intent_detail);
                }
            }else if(getActivity() instanceof HomePageActivity){
                ArrayList<VideoInfo> list = (ArrayList<VideoInfo>) productionAdapter.getData();
                Intent intent_detail = new Intent(mthis, VideoListScrollActivity.class);
                intent_detail.putParcelableArrayListExtra("videoinfolist", list);
                intent_detail.putExtra("pos", position);
                intent_detail.putExtra("from", from);
                startActivity(intent_detail);
            }
        });
    }

    /**
     * Turns the whole refresh layout on or off as a view.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        mRefreshLayout.setEnabled(enabled);
    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        // Reloads from offset 0, so the grid is rebuilt from the first page.
        if (baseEvent instanceof UpdateMineDataEvent || baseEvent instanceof UpdateZanNumsEvent) {
            // Setting offset to 0 makes any page request still in flight stale, so its result is
            // dropped in onSuccess.
            offset = 0;
            loadData();
        } else if (baseEvent instanceof SetRecycleStateEvent) {
            ((SetRecycleStateEvent) baseEvent).getStr();
        }else if(baseEvent instanceof UploadVideoEvent){
            offset = 0;
            loadData();
        }else if(baseEvent instanceof AddVideoEvevt){
            offset = 0;
            loadData();
        }
    }
}
