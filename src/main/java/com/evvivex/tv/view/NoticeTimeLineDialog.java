/*
 * Shows a bottom-sheet dialog with a paged list of notice timeline entries fetched from
 * AppApiService.getTimeLine. onCreateDialog sizes the window, binds the views and installs the
 * adapter, then initView wraps the content in a LoadSir state view and starts a refresh. Reload
 * and refresh reset the shared offset to 0, and load-more sets it to the adapter's current item
 * count. getData sends that offset, and onSuccess uses it to decide whether to replace or append
 * rows. The ButterKnife binding is released in onDestroy.
 */
package com.evvivex.tv.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.callback.LottieLoadingCallback;
import com.evvivex.tv.entity.response.RecentlyNoticeDetailResponse;
import com.evvivex.tv.ui.adapter.RecentNoticeAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @classname :NoticeTimeLineDialog
 * @Description : 快报时间轴弹框
 */
public class NoticeTimeLineDialog extends BaseDialogFragment {

    @BindView(R.id.ib_close)
    ImageButton mIbClose;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Screen height in pixels, read when the dialog is built and used only to size the window.
     */
    private int screen_height = 0;
    private Unbinder unbinder;
    private View view;
    private LoadService loadService;
    private RecentNoticeAdapter recentNoticeAdapter;
    /**
     * Offset sent with every timeline request. Reload, refresh and load-more each set it just
     * before calling getData. A value of 0 selects replace-and-show-content in onSuccess, and
     * anything higher selects append.
     */
    private int offset = 0;

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        Window window = dialog.getWindow();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_noticetimeline, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first, so a 1920 px screen gives 1920 / 7 = 274 and a height of 5
        // * 274 = 1370 px, about five sevenths of the screen.
        wl.height = 5 * (screen_height / 7);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Must run before the recycler setup below, because mRecyclerView is filled in by this
        // call; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        this.recentNoticeAdapter = new RecentNoticeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(this.recentNoticeAdapter);
        initView();
        return dialog;
    }

    /**
     * Must run after binding and after the adapter is set, because it touches bound views and the
     * load-more handler reads the adapter's item count.
     */
    private void initView() {
        // 初始化切换页面
        this.loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .addCallback(new LottieLoadingCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build()
                .register(this.view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Reload shows the loading state again and refetches from the first
                        // page.
                        offset = 0;
                        loadService.showCallback(LottieLoadingCallback.class);
                        getData();
                    }
                });
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color._f4f8f8));

        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging is by row count: with 20 rows already shown, the next request asks for
                // offset 20.
                offset = recentNoticeAdapter.getItemCount();
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getData();
            }
        });

        mIbClose.setOnClickListener(view -> dismiss());
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // The request carries only the offset; no page size is sent.
        params.put("offset", offset);
        AppApiService.getInstance().getTimeLine(params, new NetObserver<BaseResponse<List<RecentlyNoticeDetailResponse>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to the base dialog's composite disposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecentlyNoticeDetailResponse>> result) {
                List<RecentlyNoticeDetailResponse> data = result.getData();
                // A non-empty page with offset above 0 is appended and ends load-more. With offset
                // 0 it replaces the list, switches to content and ends refresh, and
                // setNoMoreData(false) re-enables load-more after an earlier end of data. An empty
                // first page shows the empty state, while an empty later page marks the end of
                // data.
                if (data.size() > 0) {
                    if (offset > 0) {
                        recentNoticeAdapter.addData(data);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        recentNoticeAdapter.setNewData(data);
                        loadService.showSuccess();
                        mRefreshLayout.finishRefresh();
                    }
                    mRefreshLayout.setNoMoreData(false);
                } else if (offset == 0) {
                    //没有消息展示空布局
                    mRefreshLayout.finishRefresh();
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    //没有更多的数据
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run whichever gesture started the request, so any active
                // indicator stops.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows the DataCallback state and every other code shows ErrorCallback.
                // The reload listener from initView restarts loading from offset 0.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the dialog was never created, in which case there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
