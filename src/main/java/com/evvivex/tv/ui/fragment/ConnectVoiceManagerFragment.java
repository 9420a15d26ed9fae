/*
 * Lists the voice-link applications for one room and lets the host open an applicant's jump target
 * or reject an applicant. Each request sends the room id and the 1-based page `mP` to
 * `getLinkMicList`. Pull-to-refresh resets the page to 1, and load-more advances it. A page-1
 * result replaces `mApplyConnects`, while a later page is appended to it. The adapter is built on
 * that same list instance, so every change mutates the list in place and then notifies the
 * adapter. `loadService` from the base fragment switches the screen between its loading, empty,
 * error and success states.
 */
package com.evvivex.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.callback.LottieLoadingCallback;
import com.evvivex.tv.entity.response.ApplyConnectVoice;
import com.evvivex.tv.event.CallDownEvent;
import com.evvivex.tv.ui.adapter.ConnectVoiceManagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConnectVoiceManagerFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private String mRoomId;
    /**
     * Current page number, sent as "p". It is bumped before a load-more request and rolled back by
     * `onError`, so it always names the last page that loaded or is loading.
     */
    private int mP = 1;
    /**
     * List instance handed to the adapter in `initView`. It is cleared and refilled rather than
     * replaced, because swapping the reference would leave the adapter on the old list.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private Activity mActivity;
    private ConnectVoiceManagerAdapter mVoiceManagerAdapter;

    /**
     * Stores the room id under "roomId", which `initView` reads back. The fragment therefore has
     * to be created through this factory, or `getArguments()` has nothing to read.
     */
    public static ConnectVoiceManagerFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        ConnectVoiceManagerFragment fragment = new ConnectVoiceManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mRoomId = getArguments().getString("roomId");
        mApplyConnects = new ArrayList<>();
        mVoiceManagerAdapter = new ConnectVoiceManagerAdapter(mApplyConnects);
        mRecyclerView.setAdapter(mVoiceManagerAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request. If the request fails, `onError` steps it
                // back, so the next load-more asks for the same page again.
                mP += 1;
                initDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mP = 1;
                initDatas();
            }
        });
        mVoiceManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    // Guards the `get(position)` call. The same check is repeated in the call-down
                    // branch below.
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect apply = mApplyConnects.get(position);
                        if (apply != null) {
                            String action = apply.getJump();
                            JsToJumpUtil.getInstance().JsTo(action, mActivity, "", false);
                        }
                    }
                    break;
                case R.id.tv_call_down:
                    if (mApplyConnects != null && mApplyConnects.size() > 0) {
                        ApplyConnectVoice.ApplyConnect applyConnect = mApplyConnects.get(position);
                        if (applyConnect != null) {
                            // The event is posted before the item is removed, so subscribers
                            // receive the applicant that is being rejected.
                            EventBus.getDefault().post(new CallDownEvent(applyConnect));
                            // Removes the item by object and then notifies the clicked position.
                            // If that was the last row, the empty state replaces the list.
                            mApplyConnects.remove(applyConnect);
                            mVoiceManagerAdapter.notifyItemRemoved(position);
                            if (mVoiceManagerAdapter.getItemCount() == 0) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }
                    break;
            }

        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads whatever page `mP` currently holds. On first display that is 1.
        initDatas();
    }


    @Override
    protected void loadData() {
        super.loadData();
        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }
        // Resets to page 1 after showing the loading view, so `initData` fetches a fresh first
        // page.
        mP = 1;
        initData();
    }

    private void initDatas() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("room_id", mRoomId);
        param.put("p", mP);
        AppApiService.getInstance().getLinkMicList(param, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ApplyConnectVoice response) {
                LogUtils.wTag("连麦管理", new Gson().toJson(response));
                // The response data is cast through a raw `List`. Its elements are assumed to be
                // `ApplyConnect` objects.
                List<ApplyConnectVoice.ApplyConnect> data = (List) response.getData();
                if (data != null) {
                    // An empty page 1 clears the list and shows the empty state. An empty later
                    // page only tells the refresh layout that there is no more data.
                    if (data.size() == 0) {
                        if (mP == 1) {
                            mApplyConnects.clear();
                            mVoiceManagerAdapter.notifyDataSetChanged();
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // A non-empty page 1 replaces the list, and a later page is appended.
                        // Either way the matching refresh or load-more indicator is finished
                        // before the adapter is notified.
                        if (mP == 1) {
                            mApplyConnects.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mApplyConnects.addAll(data);
                        mVoiceManagerAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A null data field is handled like a failed request: the error view is shown
                    // and the pending indicator is finished.
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    if (mRefreshLayout != null) {
                        if (mP == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }


            @Override
            public void onError(int code, String msg) {
                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
                if (mRefreshLayout != null) {
                    if (mP == 1) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Undoes the increment made by `onLoadMore`. For example, if page 3 fails, `mP`
                // drops back to 2, so the next load-more retries page 3. Page 1 is never lowered.
                if (mP > 1) {
                    mP -= 1;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connect_voice_manager;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
