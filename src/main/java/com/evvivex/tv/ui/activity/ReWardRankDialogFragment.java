/*
 * Shows the reward ranking for one video in a bottom dialog that can be pulled down to close.
 * onCreateDialog sizes the window to four fifths of the screen, binds the views, attaches the list
 * adapter and wires pull-to-dismiss; initView then adds LoadSir state pages and the refresh and
 * load-more listeners. Every fetch goes through getData, which sends video_id and the shared
 * offset field to getRewardRank. The response callback reads offset again to decide whether to
 * replace or append rows and which state page or footer to show.
 */
package com.evvivex.tv.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.evvivex.tv.entity.response.RewardRankResponse;
import com.evvivex.tv.ui.adapter.RewardRankAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReWardRankDialogFragment extends BaseDialogFragment {

    @BindView(R.id.pulldisslayout)
    PullDismissLayout pulldisslayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout customRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rel)
    RelativeLayout rel;

    private int screen_height;

    /**
     * The dialog window's root view; pull-to-dismiss moves this whole view so the entire sheet
     * follows the finger.
     */
    private View decorView;

    private LoadService loadService;

    /**
     * Page position sent with each request: 0 means first page (replace the list); otherwise it
     * equals the number of rows already shown (append).
     */
    private int offset = 0;

    private String videoId;

    private RewardRankAdapter rewardRankAdapter;

    private View view;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        decorView = dialog.getWindow().getDecorView();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_rewardrank, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first. For example, 1920 px gives 1920 / 5 = 384, times 4 = 1536.
        // A height of 1924 also gives 1536, because the remainder is dropped.
        lp.height = screen_height / 5 * 4;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must follow inflation and come before any use of mRecyclerView, pulldisslayout
        // or customRefreshLayout below.
        ButterKnife.bind(this, view);
        rewardRankAdapter = new RewardRankAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(rewardRankAdapter);


        pulldisslayout.setRecyclerView(mRecyclerView);
        pulldisslayout.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Any running or pending animation on the window is cancelled first so a
                // spring-back animation cannot fight the drag offset being set.
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.animate().cancel();
                decorView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean isDrag) {
                // A release counted as a drag closes the dialog; otherwise the sheet slides back
                // to 0 over 150ms.
                if (isDrag) {
                    dismiss();
                } else {
                    decorView
                            .animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(150)
                            .translationY(0);
                }
            }
        });

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Four state pages are registered with loading as the default, so the wrapped refresh
        // layout starts out showing the loading animation.
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build();

        if (customRefreshLayout != null) {
            // The null check covers a refresh layout that is absent after binding; when present,
            // the refresh header starts as the dialog opens.
            customRefreshLayout.autoRefresh();
        }
        // Retry from the error or empty page switches back to loading and calls getData with
        // whatever offset is current.
        loadService = loadSir.register(customRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LottieLoadingCallback.class);
                getData();
            }
        });
        // getArguments must be non-null here. A missing "video_id" entry falls back to "0".
        videoId = getArguments().getString("video_id", "0");
        customRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 20 rows on screen, offset becomes 20 and the next page is appended.
                offset = rewardRankAdapter.getItemCount();
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets offset to 0, so the reply replaces the list.
                offset = 0;
                getData();
            }
        });
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("offset", offset);
        AppApiService.getInstance()
                .getRewardRank(params, new NetObserver<BaseResponse<List<RewardRankResponse>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // The subscription is handed to addCompositeDisposable so it can be
                        // disposed together with the fragment's other requests.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<RewardRankResponse>> response) {
                        List<RewardRankResponse> rewardRankResponses = response.getData();
                        // For a non-empty page, offset picks append versus replace, and load-more
                        // is re-enabled either way. An empty first page shows the empty state,
                        // while an empty later page marks the list as having no more data.
                        if (rewardRankResponses.size() > 0) {
                            if (offset > 0) {
                                rewardRankAdapter.addData(rewardRankResponses);
                                customRefreshLayout.finishLoadMore();
                            } else {
                                rewardRankAdapter.setNewData(rewardRankResponses);
                                loadService.showSuccess();
                                customRefreshLayout.finishRefresh();
                            }
                            customRefreshLayout.setNoMoreData(false);
                        } else {
                            if (offset == 0) {
                                loadService.showCallback(EmptyCallback.class);
                                customRefreshLayout.finishRefresh();
                            } else {
                                customRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Guards a reply arriving after the views are cleared. Both finish calls
                        // run because the code does not track whether a refresh or a load-more was
                        // pending.
                        if (customRefreshLayout != null) {
                            customRefreshLayout.finishRefresh();
                            customRefreshLayout.finishLoadMore();
                            // The error page replaces the list only when the first page failed and
                            // no rows exist; a failed load-more keeps the existing rows.
                            if (offset == 0 && rewardRankAdapter.getItemCount() == 0) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view:
                // Tapping the area with id R.id.view closes an open dialog, first calling
                // onDestroyDisposable on the adapter.
                if (isShowing()) {
                    if (rewardRankAdapter != null)
                        rewardRankAdapter.onDestroyDisposable();
                    dismiss();
                }
                break;
        }
    }
}
