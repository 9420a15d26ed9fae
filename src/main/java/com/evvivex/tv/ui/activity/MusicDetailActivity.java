/*
 * Shows the detail screen for one music track, chosen by the "music_id" intent extra: it fetches
 * the track's details and a paged three-column grid of videos that use the track, and fades in a
 * toolbar as the app bar collapses. initView builds the grid adapter over videolist, then initData
 * calls loadData, which sends both the detail request and a video page request; loading more
 * repeats loadData with offset set to the current item count. The musicRespone field, filled by
 * the detail response, is read by the play, join and singer-click handlers, so until it arrives
 * those handlers do nothing or show a toast. statePlay tracks the preview player, and resetUIState
 * clears it whenever the screen stops or the user opens another screen from it.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.MusicRespone;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.entity.response.bean.CollectionBean;
import com.evvivex.tv.listener.DownloadListener;
import com.evvivex.tv.ui.adapter.TopicDetailAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.DownLoadMusicUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.MediaPlayerUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.IosLoadDialog;
import com.evvivex.tv.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicDetailActivity extends BaseActivity {


    //----------控件部分----------//
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_imagebg)
    ImageView iv_imagebg;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_musicname)
    TextView tvMusicname;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_player)
    TextView tvPlayer;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerviewlist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Built in initView over videolist; getvideolist either replaces its data on the first page or
     * appends later pages.
     */
    private TopicDetailAdapter detailAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Null until detailByMusicId succeeds; every handler that reads it checks it for null first.
     */
    MusicRespone musicRespone;

    /**
     * A new dialog is created in each download's onStart and dismissed in either onFinish or
     * onFailure.
     */
    IosLoadDialog iosLoadDialog;

    private String topic_id;
    /**
     * Overwritten in initView by the "music_id" extra, which may be null; the TextUtils.isEmpty
     * check in loadData covers both null and empty.
     */
    private String music_id = "";
    /**
     * Index of the first video to request; 0 means the first page, so getvideolist replaces the
     * grid and switches the page state instead of appending.
     */
    private int offset = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar text at start, matching the transparent toolbar that initView sets.
        mImmersionBar.titleBar(R.id.toolbar).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();

        music_id = getIntent().getStringExtra("music_id");

        // videolist is initialised at construction, so it is already a non-null empty list when
        // the adapter is built here.
        detailAdapter = new TopicDetailAdapter(videolist);
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerviewlist.setLayoutManager(gridLayoutManager);
        recyclerviewlist.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 4)));
        recyclerviewlist.setAdapter(detailAdapter);
        toolbarTitle.setVisibility(View.GONE);
        // The toolbar starts fully transparent (alpha 0) and its title is hidden; the app bar
        // offset listener in initListener changes both as the header collapses.
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // refreshLayout is the view whose loading, empty and error states getvideolist switches
        // through loadService.
        return refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every call, including each load-more, requests the track details again as well as the
        // next video page.
        if (!TextUtils.isEmpty(music_id)) {
            detailByMusicId();
            getvideolist();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //加入
        ivJoin.setOnClickListener(view -> {
            // A non-empty user id from the application counts as logged in; otherwise the login
            // screen opens and nothing is downloaded.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                if (musicRespone != null && !TextUtils.isEmpty(musicRespone.getLink())) {
                    // The track is downloaded first; only when a local path comes back does the
                    // recorder open with it as background music.
                    downloadMusic(musicRespone, musicRespone.getLink(), new DownloadListener() {
                        @Override
                        public void onStart() {
                            iosLoadDialog = new IosLoadDialog(MusicDetailActivity.this);
                            iosLoadDialog.show();
                        }

                        @Override
                        public void onProgress(int currentLength) {
                            Log.d("ckl", "currentLength=" + currentLength);
                        }

                        @Override
                        public void onFinish(String path) {
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                            Intent intent = new Intent(MusicDetailActivity.this, TCVideoRecordNewActivity.class);
                            intent.putExtra("bgm_path", path);
                            intent.putExtra("bgm_name", musicRespone.getTitle());
                            intent.putExtra("bgm_music_id", musicRespone.getMusic_id());
                            startActivity(intent);
                            // After the recorder starts with the local file path, title and music
                            // id, this screen closes.
                            finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (iosLoadDialog != null && iosLoadDialog.isShowing()) {
                                iosLoadDialog.dismiss();
                            }
                            Toasty.info(MusicDetailActivity.this, msg).show();
                        }
                    });
                } else {
                    ToastUtils.showShort("音乐地址无效");
                }
            } else {
                gotoActivity(LoginActivity.class);
            }
        });

        ivStart.setOnClickListener(view -> {
            // With statePlay 0 the link starts playing and the icon switches; any other value
            // stops playback. If details have not loaded yet, a tap in the paused state does
            // nothing.
            if (statePlay == 0) {
                if (musicRespone != null && !TextUtils.isEmpty(musicRespone.getLink())) {
                    MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                    statePlay = 1;
                    ivStart.setImageResource(R.drawable.music_playing);
                }
            } else {
                MediaPlayerUtils.getInstance().stopPlayMusic();
                statePlay = 0;
                ivStart.setImageResource(R.drawable.music_pause);
            }

        });

        ivLeftBack.setOnClickListener(view -> {
            finishActivity();
        });

        tvCollect.setOnClickListener(view -> {
            collection();
        });

        tvUsername.setOnClickListener(view -> {
            // The preview is stopped before leaving for the singer's home page.
            resetUIState();
            if (musicRespone != null && musicRespone.getUser_id() != null && !TextUtils.isEmpty(musicRespone.getUser_id())) {
                Intent intent = new Intent(MusicDetailActivity.this, HomePageActivity.class);
                intent.putExtra("user_id", musicRespone.getUser_id());
                startActivity(intent);
            }

        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            //上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Using the number of items already shown as the offset makes the next request
                // continue where the grid ends, e.g. 15 items shown gives offset 15.
                offset = detailAdapter.getItemCount();
                loadData();
            }
        });

        // The offset listener is added from a runnable posted to the collapsing layout, so
        // registration happens later on the UI thread rather than during this call.
        mCollapsingToolbarLayout.post(() ->
                // AppbarLayout偏移变化监听
                mainAblAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The range is the header height minus the 44 dp toolbar and the status
                        // bar. For example, a 400 px bar with a 132 px toolbar and a 72 px status
                        // bar gives 196; scrolling 98 px gives fraction 0.5, which takes the
                        // transparent branch.
                        int collapseRange = appBarLayout.getHeight() - SizeUtils.dp2px(44) - ImmersionBar.getStatusBarHeight(MusicDetailActivity.this);
                        int offset = Math.abs(verticalOffset);
                        if (offset != 0) {
                            // fraction is the collapsed part. It can go above 1, and then no branch
                            // below runs and the toolbar keeps its last color.
                            float fraction = (float) offset / (float) collapseRange;
                            if (0.60 <= fraction && fraction <= 1.0f) {
                                // This maps fraction from 0.6..1.0 to fade in 0..1. For example, 0.8
                                // gives fade = 0.5 and mAlpha = round(127.5) = 128.
                                float fade = (fraction - 0.6f) / 0.4f;
                                int mAlpha = Math.round(255 * fade);
                                // fade under 0.15 means fraction under 0.66, so the bar stays
                                // transparent; fade over 0.9 means fraction over 0.96, so the bar
                                // is opaque and the title shows; in between the alpha follows fade
                                // and the status text turns dark.
                                if (fade < 0.15f) {
                                    mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                                    mImmersionBar.statusBarDarkFont(false).init();
                                    toolbarTitle.setVisibility(View.GONE);
                                } else if (fade > 0.9) {
                                    mToolbar.setBackgroundColor(Color.argb(255, 18, 26, 30));
                                    toolbarTitle.setVisibility(View.VISIBLE);
                                    mImmersionBar.statusBarDarkFont(false, 0.2f).init();
                                } else {
                                    mImmersionBar.statusBarDarkFont(true).init();
                                    mToolbar.setBackgroundColor(Color.argb(mAlpha, 18, 26, 30));
                                }
                            } else if (fraction < 0.6) {
                                mImmersionBar.statusBarDarkFont(false).init();
                                toolbarTitle.setVisibility(View.GONE);
                                mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                            }
                        }

                    }
                })
        );

        detailAdapter.setOnItemClickListener((adapter, view, position) -> {

            resetUIState();

            // The whole loaded list and the tapped position go to the scroll player, so it can
            // open at the tapped video.
            ArrayList<VideoInfo> mStatuses = (ArrayList<VideoInfo>) detailAdapter.getData();
            Intent intent = new Intent(MusicDetailActivity.this, VideoListScrollActivity.class);
            intent.putParcelableArrayListExtra("videoinfolist", mStatuses);
            intent.putExtra("pos", position);
            startActivity(intent);
        });


    }

    private void finishActivity() {
        // Releases the preview player before closing, so playback does not go on after the screen
        // is gone.
        MediaPlayerUtils.getInstance().release();
        finish();
    }

    //收藏
    private void collection() {
        // The collect request uses the intent's music_id. The response's status, not the previous
        // label, sets the button: 1 shows collected and any other value shows uncollected. An
        // error leaves the label unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", music_id);
        map.put("type", "music");
        AppApiService.getInstance().collection(map, new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> response) {
                if (response.getData().getStatus() == 1) {
                    tvCollect.setText("已收藏");
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_selected, 0, 0, 0);
                } else {
                    tvCollect.setText("收藏");
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_default, 0, 0, 0);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void detailByMusicId() {
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", music_id);
        AppApiService.getInstance().detailByMusicId(map, new NetObserver<BaseResponse<MusicRespone>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MusicRespone> response) {
                // With null data, the views and musicRespone keep their earlier state.
                if (response.getData() != null) {

                    musicRespone = response.getData();

                    GlideUtil.getInstance().loadSquareDefaultCorner(MusicDetailActivity.this, response.getData().getImage(), ivCover);

                    GlideUtil.getInstance().loadBlurry(MusicDetailActivity.this, response.getData().getImage(), 20, 8, iv_imagebg);

                    tvMusicname.setText(response.getData().getTitle());

                    tvUsername.setText(response.getData().getSinger());
                    tvPlayer.setText(response.getData().getUse_num() + " 人使用");

                    //绑定toolbar的标题
                    toolbarTitle.setText(response.getData().getTitle());


                    // is_collect 1 starts the button in the collected state; any other value
                    // starts it uncollected.
                    if (response.getData().getIs_collect() == 1) { //已收藏
                        tvCollect.setText("已收藏");
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_selected, 0, 0, 0);
                    } else {
                        tvCollect.setText("收藏");
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_default, 0, 0, 0);
                    }


                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * This list is given to the adapter in initView before any request runs.
     */
    private List<VideoInfo> videolist = new ArrayList<>();

    //视频
    private void getvideolist() {
        Map<String, Object> map = new HashMap<>();
        // Asks for a page of at most 15 videos that starts at offset.
        map.put("offset", offset);
        map.put("length", 15);
        map.put("music_id", music_id);
        AppApiService.getInstance().videosByMusicId(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> videoInfos = response.getData();
                if (videoInfos.size() > 0) {
                    if (offset > 0) {//加载更多
                        detailAdapter.addData(videoInfos);
                        refreshLayout.finishLoadMore();
                    } else {
                        detailAdapter.setNewData(videoInfos);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                    }
                    // After a non-empty page, load-more is enabled again, clearing any earlier
                    // no-more-data state.
                    refreshLayout.setNoMoreData(false);
                } else { //没有数据
                    // An empty first page shows the empty view; an empty later page only marks the
                    // end of the list.
                    if (offset == 0) { //无数据
                        loadService.showCallback(EmptyCallback.class);
                    } else { //没有更多数据
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are finished because the failed request could have come from
                // either a refresh or a load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Error code 600 shows the DataCallback view; any other code shows the
                // ErrorCallback view.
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
    protected void onStop() {
        super.onStop();
        // When the screen goes to the background, the preview stops and the play icon resets.
        resetUIState();
    }

    private void resetUIState() {
        // Releases the player, sets statePlay back to 0 and shows the paused icon, so the next tap
        // on ivStart starts playback afresh.
        MediaPlayerUtils.getInstance().release();
        statePlay = 0;
        ivStart.setImageResource(R.drawable.music_pause);
    }


    //----------暂停播放音乐部分----------//
    private int statePlay = 0;//0是暂停状态，1是播放状态


    //----------录制部分----------//
    //根据链接下载音乐
    public void downloadMusic(MusicRespone mMusicBean, String url, DownloadListener callBack) {
        // onStart runs on the calling thread before the request is queued, so the loading dialog
        // is already showing when any callback arrives.
        callBack.onStart();
        AppApiService.getInstance().download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful response body is written to disk; an error status is reported
                // to the listener.
                if (response.isSuccessful()) {
                    DownLoadMusicUtil.getInsatance().writeMusicToDir(MusicDetailActivity.this, mMusicBean, response, callBack);
                } else {
                    callBack.onFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure reports the throwable's message through the same listener
                // method as an unsuccessful status.
                callBack.onFailure(t.getMessage());
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_musicdetail;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finishActivity also releases the preview player.
        super.onBackPressed();
        finishActivity();
    }
}
