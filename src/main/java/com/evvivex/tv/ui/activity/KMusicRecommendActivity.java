/*
 * Shows a paged song list and passes the song the user picks to another screen through EventBus.
 * The "category_id" intent extra decides the source: with no extra the list comes from
 * recommendations, otherwise from one category. initView reads the extras and wires the adapter.
 * initListener connects pull-to-refresh and load-more, and both of those call loadData. The shared
 * field offset steers every response: zero replaces the list, while a positive value appends a
 * page.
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
import com.evvivex.tv.event.SingSongEvent;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.ui.adapter.KMusicRecommendAdaper;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KMusicRecommendActivity extends BaseActivity implements SingSongListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout         mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView               mRecyclerView;
    @BindView(R.id.title_txt)
    TextView                   titleTxt;
    private LinearLayoutManager layoutManager;
    /**
     * Mirrors everything the adapter shows, so its size is the offset of the next page.
     */
    private List<MusicRespone> mList;
    /**
     * Holds only the most recent page and is overwritten on each successful response.
     */
    private List<MusicRespone> item;
    private KMusicRecommendAdaper kMusicRecommendAdaper;
    private int offset = 0;
    private String title;
    /**
     * Stays -1 when the intent has no "category_id" extra, and -1 selects the recommendation
     * endpoint.
     */
    private int category_id;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered so that finishAllActivity in onSingSongItem can close this screen; onDestroy
        // removes it again.
        MyApplication.getInstance().addActivity(mthis);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        category_id = getIntent().getIntExtra("category_id", -1);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            setUpBackToolbar(title);
        // Set after setUpBackToolbar, so the back arrow finishes this activity.
        mToolbar.setNavigationOnClickListener(view -> finish());

        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(layoutManager);
        kMusicRecommendAdaper = new KMusicRecommendAdaper();
        kMusicRecommendAdaper.setSingSongListener(this);
        mRecyclerView.setAdapter(kMusicRecommendAdaper);
    }

    @Override
    protected void initListener() {
        super.initListener();
        kMusicRecommendAdaper.setOnItemClickListener((adapter, view, position) -> {
            // A tap only marks the position in the adapter; choosing a song to sing arrives
            // through onSingSongItem.
            kMusicRecommendAdaper.setPosition(position);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after two pages of 20 items, mList holds 40, so the next request sends
                // offset 40.
                offset = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at zero makes the success handler replace the adapter data and clear
                // mList.
                offset = 0;
                loadData();
            }
        });
    }


    @Override
    protected View layoutLoadService() {
        // The loading, empty and success states are drawn over the refresh layout.
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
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
        // A category id of -1 means no category was given, so only the offset is sent.
        if (category_id == -1) {
            map.put("offset", offset);
            AppApiService.getInstance().recommendMusic(map, new NetObserver<BaseResponse<RecommendMusicResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RecommendMusicResponse> baseRespone) {

                    RecommendMusicResponse responne = baseRespone.getData();
                    item = responne.getItem();
                    // The refresh indicator is stopped on every success, whichever page was asked
                    // for.
                    mRefreshLayout.finishRefresh();
                    if (item.size() > 0) {

                        // A later page is appended. The first page replaces the adapter data, and
                        // mList is cleared so that the addAll below leaves it equal to the
                        // adapter.
                        if (offset > 0) {
                            kMusicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            kMusicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                        }
                        mList.addAll(item);
                        // Clears any earlier no-more-data flag, so load-more works again after a
                        // refresh.
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        // An empty first page shows the empty state; an empty later page marks the
                        // end of the data.
                        kMusicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Guards against the bound views having been cleared. Both finish calls run
                    // because the failed request could have been either a refresh or a load-more.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }

            });
        } else {
            // Same paging as above, but the category id is sent as well, and the response data is
            // a plain list rather than a wrapper.
            map.put("offset", offset);
            map.put("category_id", category_id);
            AppApiService.getInstance().musicsByCategory(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<MusicRespone>> listBaseResponse) {

                    // From here the handling matches the recommendation branch step for step.
                    item = listBaseResponse.getData();
                    mRefreshLayout.finishRefresh();
                    if (item.size() > 0) {

                        if (offset > 0) {
                            kMusicRecommendAdaper.addData(item);
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mList.clear();
                            kMusicRecommendAdaper.setNewData(item);
                            loadService.showSuccess();
                        }
                        mList.addAll(item);
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        kMusicRecommendAdaper.loadMoreEnd();
                        if (offset == 0) {
                            mList.clear();
                            loadService.showCallback(EmptyCallback.class);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }

            });


        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity leaves the foreground, not only when it is
        // destroyed.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's list of tracked activities.
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone item) {
        // Posts the chosen song to EventBus subscribers, then closes every activity the
        // application tracks as well as this one.
        EventBus.getDefault().post(new SingSongEvent(item));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
