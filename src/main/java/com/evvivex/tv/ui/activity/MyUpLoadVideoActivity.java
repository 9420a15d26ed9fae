/*
 * Shows the user's uploaded videos in one list built from two sources: pending local uploads read
 * from HttpUploadManager, and published videos fetched from the server one page at a time by
 * offset. Both lists go to UploadVideoAdapter after each change. EventBus events drive updates: a
 * local queue change reloads both lists, a progress change redraws the current upload's row, and
 * an upload event can remove one server item. When both lists are empty, loadService shows
 * EmptyCallback instead of the refresh layout.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.UploadVideoEvent;
import com.evvivex.tv.ui.adapter.UploadVideoAdapter;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.videoupload.event.MyLoadUIChangedEvent;
import com.evvivex.videoupload.event.VideoUpProgressChangeEvent;
import com.evvivex.videoupload.uploadmodule.HttpUploadManager;
import com.evvivex.videoupload.uploadmodule.VideoUpload;
import com.evvivex.videoupload.uploadmodule.VideoUploadController;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUpLoadVideoActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Server-published videos. Cleared on a first-page response and appended to by load-more.
     * Handed to the adapter through setData.
     */
    private List<VideoInfo> list;
    /**
     * Local upload records from HttpUploadManager.selsectAllVideo. Re-read whenever the local
     * queue changes.
     */
    private List<VideoUpload> clist;
    private UploadVideoAdapter uploadVideoAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * 0 requests the first page (initial load or refresh). Load-more sets it to the number of
     * server videos already loaded.
     */
    protected int offset = 0;

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();

    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getResources().getString(R.string.title_myupload));
        list = new ArrayList<>();
        HttpUploadManager.getInstance().startserver(this);
        clist = HttpUploadManager.getInstance().selsectAllVideo();

        final RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        uploadVideoAdapter = new UploadVideoAdapter(recycledViewPool, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(uploadVideoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(null);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.color.divide_thin_line));
        recyclerView.addItemDecoration(decoration);

        // loadData returns before the server answers. The setData call that follows at first shows
        // only local uploads, and server rows are added in onSuccess.
        loadData();
        uploadVideoAdapter.setData(list, clist);
        uploadVideoAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MyLoadUIChangedEvent Event) {
        // A local queue change re-reads the uploads and reloads the server list from the first
        // page. It then posts AddVideoEvevt.
        clist = HttpUploadManager.getInstance().selsectAllVideo();
        offset = 0;
        loadData();
        EventBus.getDefault().post(new AddVideoEvevt());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoUpProgressChangeEvent event) {
        // Only the row at the controller's upload position is redrawn. The bound check skips
        // positions past the end, so with two rows a position of 2 is ignored.
        if (uploadVideoAdapter.getItemCount() > VideoUploadController.getInsatance().getUploadPosition()) {
            uploadVideoAdapter.notifyItemChanged(VideoUploadController.getInsatance().getUploadPosition());
        }
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadVideoEvent event) {
        if (clist == null) {
            clist = new ArrayList<>();
        }
        // A position of -1 skips both the removal notice and the list removal.
        // event.position indexes the server list; its row comes after the local uploads.
        if (event.position != -1) {
            uploadVideoAdapter.notifyItemRemoved(event.position + clist.size());
            list.remove(event.position);
        }
        // After a removal, if neither list has items, the empty state replaces the list.
        if (list.size() == 0 && clist.size() == 0) {
            loadService.showCallback(EmptyCallback.class);
        }
        // Every remaining row is refreshed, because a removal shifts the positions of the rows
        // after it.
        uploadVideoAdapter.notifyItemRangeChanged(0, clist.size() + list.size());
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 20 server videos loaded, the next request sends offset 20. A
                // refresh sends 0, and onSuccess then clears the list.
                offset = list.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> map = new HashMap<>();
        // Only the offset is sent, so the server decides the page size.
        map.put("offset", offset);

        AppApiService.getInstance().userPublishFilm(map, new NetObserver<BaseResponse<List<VideoInfo>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> data = response.getData();
                // A null first page with no local uploads shows the empty state here. A non-null
                // but empty page is handled in the else branch below.
                if (clist.size() == 0 && data == null && offset == 0) {
                    loadService.showCallback(EmptyCallback.class);
                }
                if (data != null && data.size() > 0) {
                    // A first page replaces the old items and resets the no-more-data flag, so
                    // load-more works again after an earlier end of list.
                    if (offset == 0) {
                        list.clear();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    list.addAll(response.getData());
                    uploadVideoAdapter.setData(list, clist);
                } else {
                    // No data on the first page clears the server list and shows either the local
                    // uploads or the empty state. No data on a later page stops further load-more.
                    if (offset == 0) {
                        list.clear();
                        uploadVideoAdapter.setData(list, clist);
                        mRefreshLayout.finishRefresh();
                        if (clist.size() > 0) {
                            loadService.showSuccess();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    uploadVideoAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(int code, String msg) {

                // The refresh layout may already be gone when the error arrives. Both indicators
                // are stopped because either a refresh or a load-more may be running. The list
                // itself is left unchanged.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                Toasty.info(MyUpLoadVideoActivity.this, "数据读取失败").show();
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_uploadvideo;
    }
}
