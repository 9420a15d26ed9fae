/*
 * Lists songs from the useMusicList API in a pull-to-refresh, load-more list, and hands a chosen
 * song to another screen as an EventBus SingSongEvent before closing. The offset field ties paging
 * together: refresh sets it to 0, load-more sets it to the number of items already shown, and
 * loadData's callbacks read it to choose between replacing and appending items and which refresh
 * state to finish. loadService, enabled by isInitLoadService returning true, covers the refresh
 * layout and shows empty, error or content states. The activity adds itself to MyApplication's
 * activity list on start and removes itself on destroy.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.SingSongEvent;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.ui.adapter.HaveSongMusicAdapter;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HaveSongActivity extends BaseActivity implements SingSongListener {
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    private HaveSongMusicAdapter haveSongMusicAdapter;
    /**
     * Number of items to skip on the next request; 0 means a fresh first page.
     */
    private int offset = 0;
    private String title;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_song;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected View layoutLoadService() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        haveSongMusicAdapter = new HaveSongMusicAdapter();
        // The adapter calls onSingSongItem when a song is picked to sing.
        haveSongMusicAdapter.setSingSongListener(this::onSingSongItem);
        mRecyclerView.setAdapter(haveSongMusicAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging continues from the count already shown; for example, after 20 rows the
                // next request is sent with offset 20.
                offset = haveSongMusicAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        // Tapping a row only records its position in the adapter.
        haveSongMusicAdapter.setOnItemClickListener((adapter, view, position) -> haveSongMusicAdapter.setPosition(position));
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().useMusicList(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> baseResponse) {
                List<MusicRespone> musicBeans = baseResponse.getData();
                // A non-empty page with offset above 0 is appended and ends load-more. At offset 0
                // it replaces the list, ends refresh and swaps the load state to the content.
                if (musicBeans != null && musicBeans.size() > 0) {
                    if (offset > 0) {
                        haveSongMusicAdapter.addData(musicBeans);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.setNoMoreData(false);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        haveSongMusicAdapter.setNewData(musicBeans);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty first page shows the empty state, while an empty later page ends
                    // paging with no more data.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Both refresh and load-more are finished because the failed request could be
                // either. The null checks keep a late response from failing once the views are
                // cleared.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback's state; any other code shows the general
                // error state.
                if (errorCode != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared media player whenever this screen stops.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // The adapter disposes its own subscriptions before the base teardown runs.
        if (haveSongMusicAdapter != null) {
            haveSongMusicAdapter.onDestroyDisposable();
        }
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone respone) {
        // The event carries the chosen song. Every activity registered with MyApplication is then
        // finished, along with this one.
        EventBus.getDefault().post(new SingSongEvent(respone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
