/*
 * Shows a paged list of a room's active users, fetched from the live-active-user API into a
 * RecyclerView wrapped in a SmartRefreshLayout. initView builds the adapter over the shared list
 * mConnectVoices, adds a footer, and sends avatar taps to JsToJumpUtil and invite taps to EventBus
 * as a ConnectVoiceEvent. It also wires pull-to-refresh and load-more to the page counter mP.
 * loadData and initData read the roomId argument and fetch page 1. initDatas sends room_id and p;
 * its callback replaces or appends rows, ends the running gesture, and switches loadService
 * between the empty, error and success screens.
 */
package com.evvivex.tv.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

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
import com.evvivex.tv.entity.response.ActivityConnectVoice;
import com.evvivex.tv.event.ConnectVoiceEvent;
import com.evvivex.tv.ui.adapter.RecentlyActiveAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentlyActiveFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number sent as "p". Refresh and loadData reset it to 1, load-more increments it
     * before the request, and onError steps it back for any page above 1.
     */
    private int mP = 1;
    private RecentlyActiveAdapter mRecentlyActiveAdapter;
    private FragmentActivity mActivity;
    /**
     * The adapter is given this same list object, so onSuccess changes it in place and calls
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<ActivityConnectVoice.ActivityConnect> mConnectVoices;
    private String roomId;

    /**
     * Stores roomId in the arguments under "roomId", the key initData reads back. initData calls
     * getString on getArguments(), so the fragment must be created with these arguments.
     */
    public static RecentlyActiveFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        RecentlyActiveFragment recentlyActiveFragment = new RecentlyActiveFragment();
        recentlyActiveFragment.setArguments(bundle);
        return recentlyActiveFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_active;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mConnectVoices = new ArrayList<>();
        mRecentlyActiveAdapter = new RecentlyActiveAdapter(mConnectVoices);
        mRecyclerView.setAdapter(mRecentlyActiveAdapter);
        // The footer is inflated with no parent, so it gets no layout params from a container
        // before the adapter appends it after the rows.
        AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(mActivity).inflate(R.layout.view_footer_num, null, false);
        mRecentlyActiveAdapter.addFooterView(textView);
        mRecentlyActiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_header:
                    // Only the avatar branch checks the list and the item before use; the jump
                    // target string comes from the row itself.
                    if (mConnectVoices != null && mConnectVoices.size() > 0) {
                        ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                        if (null != activityConnect) {
                            String jump = activityConnect.getJump();
                            JsToJumpUtil.getInstance().JsTo(jump, mActivity, "", false);
                        }
                    }
                    break;
                case R.id.tv_invite_connect:
                    // Posts the clicked row's user id and adapter position as a ConnectVoiceEvent
                    // on the default EventBus, leaving the invite handling to its subscribers.
                    ActivityConnectVoice.ActivityConnect activityConnect = mConnectVoices.get(position);
                    activityConnect.getInvite_connect();
                    EventBus.getDefault().post(new ConnectVoiceEvent(activityConnect.getUser_id(), position));
                    break;
                default:
                    break;
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; if the request fails, onError
                // undoes the increment.
                mP++;
                initDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the page-1 path in onSuccess clears the list
                // before adding the new rows.
                mP = 1;
                initDatas();
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A reload always starts from page 1, however far load-more had gone before.
        mP = 1;
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // roomId is read again from the arguments on each initData call, and initDatas then uses
        // it for every later page.
        roomId = arguments.getString("roomId");
        initDatas();
    }

    /**
     * Builds the request map at call time, so the current value of mP decides which page is
     * fetched.
     */
    private void initDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("p", mP);
        AppApiService.getInstance().getLiveActiveUser(map, new NetObserver<ActivityConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the fragment's composite so it is tracked along
                // with the others.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ActivityConnectVoice response) {
                LogUtils.wTag("活跃用户0", new Gson().toJson(response));
                List<ActivityConnectVoice.ActivityConnect> data = response.getData();
                if (data != null) {
                    // An empty page means different things by page. On page 1 the empty screen is
                    // shown and the refresh ends. On a later page load-more ends with no more data
                    // and mP keeps its value; for example, after pages 1 and 2, a p=3 request that
                    // returns [] leaves mP at 3.
                    if (data.size() == 0) {
                        if (mP == 1) {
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
                        // Page 1 replaces the list and later pages append to it. For example, p=1
                        // with 20 rows gives 20 items, and p=2 with 15 rows then gives 35.
                        if (mP == 1) {
                            mConnectVoices.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        mConnectVoices.addAll(data);
                        mRecentlyActiveAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                    }
                } else {
                    // A null data list shows the error screen and ends whichever gesture matches
                    // mP. Unlike onError, this path does not step the page counter back.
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
                // Rolls the page back so a retry asks for the same page. For example, if a
                // load-more for p=3 fails, mP returns to 2 and the next load-more requests 3
                // again. Page 1 never goes below 1.
                if (mP > 1) {
                    mP--;
                }
            }
        });
    }
}
