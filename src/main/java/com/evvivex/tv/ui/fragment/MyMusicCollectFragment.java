/*
 * Lists collected music with pull-to-refresh and paging, plays or stops a track from a row, and
 * opens a track's detail page. The offset field drives loadData: refresh sets it to 0 so the list
 * is replaced, and load-more sets it to the current list size so the next page is appended.
 * musicId holds the id of the track now playing, or an empty string when none is playing, and it
 * is passed to the adapter so the adapter can mark that row. A RefreshEvent clears the adapter's
 * playing mark but leaves the player alone.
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
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.RefreshEvent;
import com.evvivex.tv.ui.activity.MusicDetailActivity;
import com.evvivex.tv.ui.adapter.MyMusicCollectAdapter;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

//收藏的音乐
public class MyMusicCollectFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MyMusicCollectAdapter musicCollectAdapter;
    /**
     * 0 means the first page, which replaces the list; any larger value means append. The refresh
     * listeners set it before each load.
     */
    private int offset = 0;
    private List<MusicRespone> data = new ArrayList<>();
    /**
     * An empty string means nothing is playing. Each tap on a row compares that row's music id
     * against it.
     */
    private String musicId = "";

    public static MyMusicCollectFragment newInstance() {
        MyMusicCollectFragment mRecommendFragment = new MyMusicCollectFragment();
        return mRecommendFragment;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        musicCollectAdapter = new MyMusicCollectAdapter(data);
        // No request is made here; the first load comes from initData.
        mRecyclerView.setAdapter(musicCollectAdapter);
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
        map.put("type", "music");
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> musicListResponse) {
                    // On the first page, old rows are cleared only after a non-empty result
                    // arrives, so a refresh that fails keeps the old list. Later pages just close
                    // load-more and append.
                    if (musicListResponse.getData().size() > 0) {
                        List<MusicRespone> list = musicListResponse.getData();
                        if (offset > 0) {
                            mRefreshLayout.finishLoadMore();
                        } else {
                            data.clear();
                            mRefreshLayout.finishRefresh();
                            loadService.showSuccess();
                            mRefreshLayout.setNoMoreData(false);
                        }
                        data.addAll(list);
                        musicCollectAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the empty view; an empty later page marks the
                        // end, so load-more stops asking.
                        if (offset == 0) {
                            mRefreshLayout.finishRefresh();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Both refresh and load-more are finished, since either one may have started this
                // load. Each call is guarded in case the views or load service are null.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 gets its own DataCallback view. Every other error shows the generic
                // error view, even if rows are already loaded.
                if (errCode == 600) {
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
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 15 rows loaded, for example, the next page is asked from offset 15.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        musicCollectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MusicRespone musicRespone = musicCollectAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ll_min:
                case R.id.rl_right:
                    // Tapping the row that is playing stops the player and clears musicId. Tapping
                    // any other row plays its link and records its id.
                    if (musicRespone.getMusic_id().equals(musicId)) {
                        musicId = "";
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    } else {
                        MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                        musicId = musicRespone.getMusic_id();
                    }
                    // The adapter gets the new id, which is empty when playback stopped, and
                    // redraws so the rows can show which one is playing.
                    musicCollectAdapter.setplayMusicId(musicId);
                    musicCollectAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_go:
                    Intent intent1 = new Intent(mthis, MusicDetailActivity.class);
                    intent1.putExtra("music_id", musicRespone.getMusic_id());
                    startActivity(intent1);
                    break;
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null)
            return;
        // Only the adapter's mark is cleared. musicId and the player are left as they were, so a
        // later tap on that same row still matches and stops playback.
        if (baseEvent instanceof RefreshEvent) {
            musicCollectAdapter.setplayMusicId("");
            musicCollectAdapter.notifyDataSetChanged();
        }
    }
}
