/*
 * Shows the collected videos in a three-column grid with pull-to-refresh and load more, fetched
 * with ownListVideo using offset and type "video". Each page is stored twice: appended to
 * videoInfos, and passed to the adapter with setNewData on refresh or addData on load more, so
 * both lists stay in the same order. A tap copies videoInfos into an intent with the tapped
 * position and opens VideoListScrollActivity.
 */
package com.evvivex.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;
import com.evvivex.tv.ui.adapter.VideoCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCollectFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView rlvSmallVideo;
    /**
     * Read from the arguments set by newInstance.
     */
    private String user_id;
    private VideoCollectAdapter videoCollectAdapter;
    private List<VideoInfo> videoInfos;
    /**
     * Start position for the next request; 0 means the reply replaces the list.
     */
    private int offset = 0;

    public static VideoCollectFragment newInstance(String user_id) {
        VideoCollectFragment videoCollectFragment = new VideoCollectFragment();

        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        videoCollectFragment.setArguments(bundle);

        return videoCollectFragment;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);

        // Assumes the fragment was built with newInstance; without arguments getArguments()
        // returns null and this line throws.
        user_id = getArguments().getString("user_id");
    }

    @Override
    protected void initView() {
        videoInfos = new ArrayList<>();
        rlvSmallVideo.setLayoutManager(new GridLayoutManager(mthis, 3));
        videoCollectAdapter = new VideoCollectAdapter();

        rlvSmallVideo.setAdapter(videoCollectAdapter);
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
                // The next page starts after the videos shown, e.g. 18 items gives offset 18.
                offset = videoCollectAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        videoCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mthis, VideoListScrollActivity.class);
            // Copied into an ArrayList because putParcelableArrayListExtra takes that type; the
            // position index only matches because videoInfos and the adapter hold the same items
            // in the same order.
            ArrayList<VideoInfo> infos = new ArrayList<>();

            if (videoInfos.size() > 0) {
                for (int i = 0; i < videoInfos.size(); i++) {
                    infos.add(videoInfos.get(i));
                }
            }

            intent.putParcelableArrayListExtra("videoinfolist", infos);
            intent.putExtra("pos", position);
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();

        params.put("offset", offset);
        params.put("type", "video");
        AppApiService.getInstance().ownListVideo(params, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> videoInfoList = response.getData();

                /* 刷新时丢弃旧列表，保持与适配器数据一致 */
                if (offset == 0) {
                    videoInfos.clear();
                }
                // Appended before the size check; an empty page adds nothing.
                videoInfos.addAll(videoInfoList);
                if (videoInfoList.size() > 0) {
                    /* 加载使用 */
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                        videoCollectAdapter.addData(videoInfoList);
                    } else {
                        /* 刷新使用 */
                        mRefreshLayout.finishRefresh();
                        // Switches from any earlier empty or error page back to the list.
                        loadService.showSuccess();
                        videoCollectAdapter.setNewData(videoInfoList);
                        // Re-enables load more after an earlier page ended with no more data.
                        mRefreshLayout.setNoMoreData(false);
                    }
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
                // Only the refresh indicators are stopped here; the status page is left as it was.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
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
