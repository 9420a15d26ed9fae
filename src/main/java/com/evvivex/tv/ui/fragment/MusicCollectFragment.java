/*
 * Shows the music list returned by ownListMusic in a paged list, plays or stops a row through the
 * shared MediaPlayerUtils player, removes a row once its collect call succeeds, and passes a
 * finished download on through EventBus. initView builds the list and adapter and then starts the
 * first load. loadData uses the adapter's current item count as the offset, so each non-empty page
 * is appended to the data list. The isShow flag records that initView has run, and
 * setUserVisibleHint checks it before it clears and reloads. The adapter reports collect taps,
 * finished downloads and row clicks back to this fragment through method references set in
 * initView.
 */
package com.evvivex.tv.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.event.UpdateMusicCollect;
import com.evvivex.tv.ui.adapter.MusicCollectAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.ViewWidthWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicCollectFragment extends BaseFragment implements IEventBus, MusicCollectAdapter.onCollectCallback, MusicCollectAdapter.onDownLoadFinishCallBack, MusicCollectAdapter.onItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MusicCollectAdapter musicCollectAdapter;
    /**
     * Handed to the adapter in initView. Loads append to it and setUserVisibleHint clears it, and
     * the adapter is then told to redraw.
     */
    private List<MusicRespone> data;
    /**
     * Set at the end of initView, so setUserVisibleHint clears and reloads only once the list and
     * adapter exist; before that, data is still null.
     */
    private boolean isShow = false;

    public static MusicCollectFragment newInstance(MediaPlayer mediaPlayer) {
        MusicCollectFragment mRecommendFragment = new MusicCollectFragment();
        return mRecommendFragment;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A new list and a new adapter are made on each call, so when onEvent runs initView again
        // the page reloads from an empty list.
        data = new ArrayList<>();
        musicCollectAdapter = new MusicCollectAdapter(data);
        musicCollectAdapter.setOnCollectCallback(this::onCollectCallBackListener);
        musicCollectAdapter.setOnDownLoadFinishCallBack(this::onDownLoadFinish);
        musicCollectAdapter.setOnItemClickListener(this::onItemClickListener);
        mRecyclerView.setAdapter(musicCollectAdapter);
        // The first request goes out with an empty new adapter, so its offset is 0.
        initData();
        isShow = true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        // The offset is the number of rows the adapter holds, so after 20 rows the next request
        // asks from 20 and its results are appended.
        map.put("offset", musicCollectAdapter.getItemCount());
        map.put("type", "music");
        AppApiService.getInstance().ownListMusic(map, new NetObserver<BaseResponse<List<MusicRespone>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicRespone>> musicListResponse) {
                // A non-empty page is appended and load-more is left open for more. An empty page
                // shows the empty view only when nothing has loaded yet; otherwise it marks the
                // end of the list.
                if (musicListResponse.getData().size() > 0) {
                    data.addAll(musicListResponse.getData());
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    loadService.showSuccess();
                } else {
                    if (data.size() == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after both branches, so the list redraws even when the page was empty.
                musicCollectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String msg) {
                // Refresh and load-more are both finished as failed, since either one could be
                // pending. The error view replaces the list only when no rows are loaded.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                if (data.size() == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null)
            return;
        // Only an UpdateMusicCollect whose flag is collect_music does anything. It reruns
        // initView, which builds a new list and adapter and loads from offset 0.
        if (baseEvent instanceof UpdateMusicCollect) {
            if (TextUtils.equals(((UpdateMusicCollect) baseEvent).getFlag(), "collect_music")) {
                initView();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the page is hidden after setup, the list is emptied, loaded again from the start
        // and the player released, so the page comes back with fresh data and nothing playing.
        if (!isVisibleToUser && isShow) {
            data.clear();
            initData();
            MediaPlayerUtils.getInstance().release();
        }
    }

    @Override
    public void onCollectCallBackListener(ImageView mIvCollect, String musicId, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", musicId);
        map.put("type", "music");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                loadService.showSuccess();
                if (response.getData().getStatus() == 1) {
                    mIvCollect.setImageResource(R.mipmap.collection_btn_select);
                } else {
                    mIvCollect.setImageResource(R.mipmap.comment_unfocus);
                }
                musicCollectAdapter.removeIndex(pos);
                if (musicCollectAdapter.getItemCount() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Error code 1 gives no toast; any other code shows the server message.
                if (errCode != 1) Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the fragment is destroyed.
        MediaPlayerUtils.getInstance().release();
    }

    @Override
    public void onDownLoadFinish(String fileUri, String coverUrl, String musicUrl) {
        // Posts the local file path, cover and link under the music_message key, then asks the
        // application to finish all activities.
        EventBus.getDefault().post(new MessageEvent("music_message", new MusicEvent(musicUrl, coverUrl, fileUri)));
        MyApplication.getInstance().finishAllActivity();
    }

    @Override
    public void onItemClickListener(int pos, ImageView mIv) {
        MusicRespone musicRespone = musicCollectAdapter.getItemPos(pos);
        if (!musicRespone.isPlay()) {
            MediaPlayerUtils.getInstance().play(musicRespone.getLink());
            changePlayState(data, musicRespone.getIs_collect(), true, pos);
            musicCollectAdapter.notifyDataSetChanged();
        } else {
            MediaPlayerUtils.getInstance().stopPlayMusic();
            musicRespone.setPlay(false);
            // The width animation runs only while the view is shown; in either case the flag is
            // cleared and the list redraws.
            if (mIv.isShown()) {
                mIv.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofInt(
                        new ViewWidthWrapper(mIv),
                        "width",
                        DimensUtil.dp2px(mthis, 0));
                animator.setDuration(300);
                animator.start();
                // The listener is added right after start. Because the animation lasts 300 ms, its
                // end callback still fires and hides the view once the width reaches 0.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIv.setVisibility(View.GONE);
                    }
                });
            }
            musicCollectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the row at pos to isPlay and every other row to the opposite. For example, with isPlay
     * true, four rows and pos 2, the flags become false, false, true, false.
     */
    private void changePlayState(List<MusicRespone> data, int isCollect, boolean isPlay, int pos) {
        for (int i = 0; i < data.size(); i++) {
            if (i != pos) {
                data.get(i).setPlay(!isPlay);
            } else {
                data.get(i).setPlay(isPlay);
            }
        }
    }
}
