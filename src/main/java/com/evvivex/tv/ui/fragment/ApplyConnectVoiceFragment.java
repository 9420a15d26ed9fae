/*
 * Lists the link-mic applications of the room given to newInstance, one server page at a time.
 * initView builds the adapter over mApplyConnects and wires refresh to page 1 and load-more to the
 * next page; both, like initData, call initDatas, whose callbacks replace the list on page 1,
 * append on later pages and step mP back when a later page fails. finishLoading decides which
 * indicator to stop from mP, so mP must still hold the page of the request when a callback runs.
 */
package com.evvivex.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.callback.LottieLoadingCallback;
import com.evvivex.tv.entity.response.ApplyConnectVoice;
import com.evvivex.tv.event.AcceptEvent;
import com.evvivex.tv.ui.adapter.ApplyConnectVoiceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上麦申请: the pending link-mic applications of one room (Room.getLinkReplyList), page by page.
 * Accepting a row posts an AcceptEvent, on which the anchor screen allows the applicant over the
 * socket, and drops the row here.
 */
public class ApplyConnectVoiceFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private String mRoomId;
    /**
     * Page number of the next request, counted from 1. Page 1 replaces the list; a later page is
     * appended.
     */
    private int mP = 1;
    /**
     * Handed to the adapter in initView and only changed in place afterwards, never reassigned.
     */
    private List<ApplyConnectVoice.ApplyConnect> mApplyConnects;
    private Activity mActivity;
    private ApplyConnectVoiceAdapter mApplyAdapter;

    public static ApplyConnectVoiceFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        ApplyConnectVoiceFragment fragment = new ApplyConnectVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_connect_voice;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        // Needs the arguments bundle that newInstance sets; a fragment made otherwise has none.
        mRoomId = getArguments().getString("roomId");
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = mView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mApplyConnects = new ArrayList<>();
        mApplyAdapter = new ApplyConnectVoiceAdapter(mApplyConnects);
        recyclerView.setAdapter(mApplyAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError undoes it if that page fails.
                mP += 1;
                initDatas();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so the response replaces the list instead of being appended.
                mP = 1;
                initDatas();
            }
        });
        mApplyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions outside the list are ignored.
            if (position < 0 || position >= mApplyConnects.size()) {
                return;
            }
            ApplyConnectVoice.ApplyConnect apply = mApplyConnects.get(position);
            switch (view.getId()) {
                case R.id.iv_header:
                    JsToJumpUtil.getInstance().JsTo(apply.getJump(), mActivity, "", false);
                    break;
                case R.id.tv_accept:
                    // The event carries the application before its row goes; the row is then
                    // dropped locally without reloading.
                    EventBus.getDefault().post(new AcceptEvent(apply));
                    mApplyConnects.remove(position);
                    // Only the removed row is animated out; rows below shift up by one position.
                    mApplyAdapter.notifyItemRemoved(position);
                    // Accepting the last row shows the empty page without a new request.
                    if (mApplyConnects.isEmpty() && loadService != null) {
                        loadService.showCallback(EmptyCallback.class);
                    }
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initDatas();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (loadService != null) {
            loadService.showCallback(LottieLoadingCallback.class);
        }
        mP = 1;
        // Goes through initData rather than initDatas, so super.initData runs again before the
        // request.
        initData();
    }

    private void initDatas() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("room_id", mRoomId);
        // p is the page number mP, room_id the room from the arguments.
        param.put("p", mP);
        AppApiService.getInstance().getLinkReplyList(param, new NetObserver<ApplyConnectVoice>(mActivity, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ApplyConnectVoice response) {
                List<ApplyConnectVoice.ApplyConnect> data = response.getData();
                // A missing data list counts as a failure, whatever the page.
                if (data == null) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                    finishLoading();
                    return;
                }
                if (data.isEmpty()) {
                    // An empty page 1 means no applications: the list is cleared and the empty
                    // page shown. An empty later page only marks the end, leaving mP on that page.
                    if (mP == 1) {
                        mApplyConnects.clear();
                        mApplyAdapter.notifyDataSetChanged();
                        if (loadService != null) {
                            loadService.showCallback(EmptyCallback.class);
                        }
                        finishLoading();
                    } else if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                // On page 1 the old rows are cleared only now, once new ones are in hand.
                if (mP == 1) {
                    mApplyConnects.clear();
                }
                // Called while mP still matches the request, so the right indicator stops.
                finishLoading();
                mApplyConnects.addAll(data);
                mApplyAdapter.notifyDataSetChanged();
                if (loadService != null) {
                    loadService.showSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed later page keeps the rows already shown and rolls mP back, e.g. a
                // failed page 3 leaves mP at 2, so the next load-more asks for page 3 again.
                if (mP > 1) {
                    // finishLoading runs before the roll-back, while mP still names the failed
                    // page and so selects load-more.
                    finishLoading();
                    mP -= 1;
                    return;
                }
                // A failed page 1 covers the list with the error page.
                if (loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
                finishLoading();
            }
        });
    }

    /**
     * Stops the indicator that started the request: refresh for page 1, load-more for the rest.
     */
    private void finishLoading() {
        if (mRefreshLayout == null) {
            return;
        }
        if (mP == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
