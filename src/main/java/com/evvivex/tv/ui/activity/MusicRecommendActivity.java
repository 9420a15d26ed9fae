/*
 * Shows a paged list of music tracks, fetched as recommendations or, when the launching intent
 * carries a category_id, as that category's tracks. Pull-to-refresh sets offset to 0 and load-more
 * sets it to the number of items already held in mList; loadData then sends offset to the matching
 * request. onSuccess either replaces or appends the adapter data and keeps mList in step, so the
 * next offset is right. When the adapter reports a finished download, the track is broadcast over
 * EventBus and every activity tracked by MyApplication is closed.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.RecommendMusicResponse;
import com.evvivex.tv.ui.adapter.MusicRecommendAdaper;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicRecommendActivity extends BaseActivity implements MusicRecommendAdaper.onDownLoadFinishCallBack {

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    private LinearLayoutManager layoutManager;

    /**
     * Offset sent with each request, equal to the number of items already shown, e.g. 40 after two
     * pages of 20.
     */
    private int offset = 0;
    private int oldoffset = -1;

    /**
     * Mirror of everything the adapter holds, used only to derive the next load-more offset; it is
     * cleared on a first-page result and extended with each non-empty page.
     */
    private List<MusicRespone> mList;
    /**
     * Last page returned by either request, also handed straight to the adapter.
     */
    private List<MusicRespone> item;
    private String title;

    private MusicRecommendAdaper musicRecommendAdaper;

    /**
     * -1, the intent default, selects the recommendation request; any other value fetches that
     * category.
     */
    private int category_id;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering here lets onDownLoadFinish close this screen together with the others
        // through finishAllActivity; onDestroy removes it again.
        MyApplication.getInstance().addActivity(mthis);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        category_id = getIntent().getIntExtra("category_id", -1);
        title = getIntent().getStringExtra("title");
        // Without a non-empty title extra the toolbar keeps whatever the base class gave it.
        if (!TextUtils.isEmpty(title)) {
            setUpBackToolbar(title);
        }
        // Set after setUpBackToolbar so it applies to the toolbar as that call leaves it; back
        // just finishes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(layoutManager);
        musicRecommendAdaper = new MusicRecommendAdaper();
        musicRecommendAdaper.setOnDownLoadFinishCallBack(this);
        mRecyclerView.setAdapter(musicRecommendAdaper);
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view whose state onSuccess switches with showSuccess and
        // showCallback.
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        oldoffset = offset;
        Map<String, Object> mMap = new HashMap<>();
        if (category_id == -1) {
            mMap.put("offset", offset);
            // Each subscription is added to the activity's composite disposable so it is released
            // with the activity.
            AppApiService.getInstance().recommendMusic(mMap, new NetObserver<BaseResponse<RecommendMusicResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RecommendMusicResponse> baseResponse) {
                    RecommendMusicResponse musicResponse = baseResponse.getData();
                    item = musicResponse.getItem();
                    // offset tells which gesture made the request: above 0 is a load-more, so the
                    // page is appended and the footer stopped; 0 is a first load or refresh, so
                    // old data is dropped and the content state shown.
                    if (item.size() > 0) {
                        if (offset > 0) {
                            musicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            musicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                            mRefreshLayout.finishRefresh();
                        }
                        // Runs for both branches after the clear on refresh, so mList ends equal
                        // to the adapter contents and the next onLoadMore offset is their count.
                        mList.addAll(item);
                        // Re-enables load-more in case an earlier empty page had marked the list
                        // as finished.
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        musicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // The error path doesn't know which gesture was pending, so it stops both;
                    // mList is untouched, so a repeated load-more sends the same offset again.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } else {
            // Same handling as the recommendation branch, except the data is the list itself
            // rather than a wrapper read with getItem, and category_id travels with offset.
            mMap.put("offset", offset);
            mMap.put("category_id", category_id);
            AppApiService.getInstance().musicsByCategory(mMap, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<MusicRespone>> listBaseResponse) {
                    item = listBaseResponse.getData();
                    if (item.size() > 0) {
                        if (offset > 0) {
                            musicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            musicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                            mRefreshLayout.finishRefresh();
                        }
                        mList.addAll(item);
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        musicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载
                offset = mList.size();
                // offset was just set to mList.size(), e.g. 20 after one page of 20, so the
                // request continues after the last shown item.
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                offset = 0;
                // offset 0 makes onSuccess replace the adapter data instead of appending to it.
                loadData();
            }
        });

        musicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> {
            // A tap is only forwarded to the adapter as its selected position; this activity
            // reacts again only when the adapter calls onDownLoadFinish.
            musicRecommendAdaper.setPosition(position);
        });
    }

    @Override
    public void onDownLoadFinish(String url, String musicName, String mediaId) {
        // Publishes the chosen track under the "music_message" key with its media id, name and
        // downloaded url, then closes every tracked activity before finishing this one.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(mediaId, musicName, url)));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is released whenever the screen stops being visible, not only on destroy.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // The adapter's own subscriptions are disposed before the base class tears down; the null
        // check covers a destroy before initView built the adapter.
        if (musicRecommendAdaper != null) {
            musicRecommendAdaper.onDestroyDisposable();
        }
        super.onDestroy();
        // Removes the entry that initView added to the application's activity list.
        MyApplication.getInstance().finishActivity(mthis);
    }
}
