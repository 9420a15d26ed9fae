/*
 * Shows the user's liked music as a paged list where each song can be played, unliked or sung.
 * loadData asks ownListMusic for one page at a time and sends the current offset. A refresh resets
 * the offset to zero and replaces the list, while load-more sets it to the current row count and
 * appends. Tapping a row starts or stops the shared MediaPlayerUtils player and updates each
 * item's play flag, so only one row shows as playing. Unliking removes the row and posts
 * UpdateMusicCollect; singing posts SingSongEvent and closes every registered activity.
 */
package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.SingSongEvent;
import com.evvivex.tv.event.UpdateMusicCollect;
import com.evvivex.tv.listener.SingSongListener;
import com.evvivex.tv.ui.adapter.KSongLikeAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.view.ViewWidthWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the adapter's collect callback and sing listener, so row buttons call back
 * into onCollectCallBackListener and onSingSongItem.
 */
public class KSongLikeActivity extends BaseActivity implements KSongLikeAdapter.onCollectCallback, SingSongListener {
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private KSongLikeAdapter kSongLikeAdapter;
    private String title;
    /**
     * Number of rows already shown, sent as the request offset; 0 means the next result replaces
     * the list instead of being appended.
     */
    private int offset = 0;
    private List<MusicRespone> data;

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
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return smartRefreshLayout;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_k_song;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the launching intent has no title extra; either way it becomes the
            // toolbar title.
            title = intent.getStringExtra("title");
        }
        // Registered in the application's activity list so finishAllActivity in onSingSongItem can
        // close it; onDestroy removes it again.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        kSongLikeAdapter = new KSongLikeAdapter();
        kSongLikeAdapter.setOnCollectCallback(this);
        kSongLikeAdapter.setSingSongListener(this);
        mRecyclerView.setAdapter(kSongLikeAdapter);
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
                // The next page starts after the rows already shown: with 20 rows loaded, the
                // request is sent with offset 20 and its result is appended.
                offset = kSongLikeAdapter.getItemCount();
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offset 0 makes onSuccess replace the list and reset the no-more-data flag.
                offset = 0;
                initData();
            }
        });
        kSongLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        kSongLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicRespone item = kSongLikeAdapter.getItem(position);
                // Starts this song and marks it as the only playing row: tapping row 2 of 5 sets
                // row 2 to playing and rows 0, 1, 3 and 4 to stopped, then the full refresh
                // redraws every row.
                if (!item.isPlay()) {//没在播放
                    MediaPlayerUtils.getInstance().play(item.getLink());
                    changePlayState(kSongLikeAdapter.getData(), item.getIs_collect(), true, position);
                    kSongLikeAdapter.notifyDataSetChanged();
                } else {
                    // The row is already playing, so the shared player is stopped and only this
                    // item's flag is cleared.
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                    item.setPlay(false);
                    //将正使用中的提示，隐藏
                    if (view.findViewById(R.id.iv_use).isShown()) {
                        view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                        ObjectAnimator anim = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)), "width", DimensUtil.dp2px(mthis, 0));
                        anim.setDuration(300);
                        anim.start();
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                            }
                        });
                    }
                    kSongLikeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets the clicked position to isplay and every other item to the opposite value, so with
     * isplay true only the clicked item is flagged playing; the list is changed in place and the
     * caller must refresh the adapter.
     */
    private void changePlayState(List<MusicRespone> musicStateResponses, int is_collect, boolean isplay, int clickPostion) {
        for (int j = 0; j < musicStateResponses.size(); j++) {
            if (j != clickPostion) {
                musicStateResponses.get(j).setPlay(!isplay);
            } else {
                musicStateResponses.get(j).setPlay(isplay);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests one page of the user's own list with type music, starting at offset.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("type", "music");
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> result) {
                data = result.getData();
                // A non-empty page is appended when loading more (offset above 0). On a refresh it
                // replaces the list, turns load-more back on and shows the content.
                if (data.size() > 0) {
                    if (offset > 0) {
                        smartRefreshLayout.finishLoadMore();
                        kSongLikeAdapter.addData(data);
                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.setNoMoreData(false);
                        kSongLikeAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                } else {
                    // An empty first page shows the empty page; an empty later page ends paging
                    // with no more data.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataCallback; every other code shows ErrorCallback.
                if (code != 600) {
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
    public void onCollectCallBackListener(ImageView mIvCollect, String target_id, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", target_id);
        map.put("type", "music");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> result) {
                loadService.showSuccess();
                // Status 1 gives the selected icon; any other value gives the unselected one.
                if (result.getData().getStatus() == 1) {
                    mIvCollect.setImageResource(R.mipmap.collection_btn_select);
                } else {
                    mIvCollect.setImageResource(R.mipmap.comment_unfocus);
                }
                // Removing the item and then notifying a range change from pos onward makes later
                // rows rebind with their shifted positions, so their pos values stay in step with
                // the data.
                kSongLikeAdapter.getData().remove(pos);
                kSongLikeAdapter.notifyItemRemoved(pos);
                kSongLikeAdapter.notifyItemRangeChanged(pos, kSongLikeAdapter.getData().size());
                // When the last row goes, the empty page is shown.
                if (kSongLikeAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
                // Tells other screens that the liked-music list changed.
                EventBus.getDefault().post(new UpdateMusicCollect("like_music"));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen releases the shared player and clears every play flag, so coming back
        // shows no row as playing.
        MediaPlayerUtils.getInstance().release();
        for (MusicRespone item : kSongLikeAdapter.getData()) {
            item.setPlay(false);
        }
        kSongLikeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }

    @Override
    public void onSingSongItem(MusicRespone respone) {
        // The song is posted on the default EventBus first; then all registered activities, and
        // this one, are finished.
        EventBus.getDefault().post(new SingSongEvent(respone));
        MyApplication.getInstance().finishAllActivity();
        finish();
    }
}
