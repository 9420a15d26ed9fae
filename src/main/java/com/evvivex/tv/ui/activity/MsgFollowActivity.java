/*
 * Shows a paged list of messages fetched with cat_type "follow", and lets the list be reloaded
 * from the top or extended at the bottom through the refresh layout. initView creates the list and
 * gives it to the adapter. The refresh and load-more callbacks set `offset` and call loadData,
 * whose response handler either replaces or extends that same list and then tells the adapter to
 * redraw. The load service switches the screen between content, empty, data-error and error
 * states. An UpdateFollowEvent addressed to this screen changes one row's follow flag without
 * reloading.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.FollowResponse;
import com.evvivex.tv.event.UpdateFollowEvent;
import com.evvivex.tv.ui.adapter.MsgFollowAdapter;
import com.evvivex.tv.utils.Toasty;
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

import org.greenrobot.eventbus.Subscribe;

//粉丝
public class MsgFollowActivity extends BaseActivity implements IEventBus {

    /**
     * Filled in by MsgFollowActivity_ViewBinding and set back to null by its unbind, which is why
     * onError checks it for null.
     */
    @BindView(R.id.recyclerView_msg_follow)
    RecyclerView recyclerViewMsgFollow;
    @BindView(R.id.refreshLayout_msg_follow)
    SmartRefreshLayout refreshLayoutMsgFollow;

    /**
     * Wraps `data` itself, so every change to the list must be followed by a notify call on this
     * adapter.
     */
    private MsgFollowAdapter msgFollowAdapter;
    /**
     * Filled only by the response handler in loadData: cleared on a non-empty first page and
     * appended to on later pages.
     */
    private ArrayList<FollowResponse> data;
    /**
     * Number of rows already loaded, sent as the server's start position; 0 means a first page
     * that replaces the list.
     */
    private int offset = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mag_follow;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * The refresh layout is the view the load service covers, so showSuccess and showCallback in
     * loadData swap out the list area.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgFollow;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("粉丝");
        // The adapter keeps this exact list, so `data` must not be reassigned later or the adapter
        // stops seeing updates.
        recyclerViewMsgFollow.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgFollowAdapter = new MsgFollowAdapter(data);
        recyclerViewMsgFollow.setAdapter(msgFollowAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgFollow.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues after the rows already shown: with 20 rows loaded, the next request
                // asks for offset 20.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the response handler clear the list and finish the refresh
                // instead of appending.
                offset = 0;
                loadData();
            }
        });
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
        // Captured now because a later refresh or load-more can change `offset` before this
        // response arrives.
        final int requestOffset = offset;
        map.put("offset", requestOffset);
        map.put("cat_type", "follow");
        AppApiService.getInstance()
                .msgFollowGetList(map, new NetObserver<BaseResponse<List<FollowResponse>>>(mthis,false) {

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<FollowResponse>> response) {
                        // The offset sent with this request, not the current one, marks a first
                        // page.
                        if (response.getData().size() > 0) {
                            if (requestOffset == 0) {
                                // Old rows are dropped only once a non-empty first page has
                                // arrived, so the list never blanks out while waiting.
                                data.clear();
                                refreshLayoutMsgFollow.finishRefresh();
                                loadService.showSuccess();
                                // Re-enables load-more, which an earlier empty page may have
                                // turned off.
                                refreshLayoutMsgFollow.setNoMoreData(false);
                            } else {
                                refreshLayoutMsgFollow.finishLoadMore();
                            }
                            // Pages build up in order: 20 rows plus a page of 10 gives 30, and the
                            // next load-more sends offset 30.
                            data.addAll(response.getData());
                            msgFollowAdapter.notifyDataSetChanged();
                        } else {
                            if (requestOffset == 0) {
                                refreshLayoutMsgFollow.finishRefresh();
                                // An empty first page shows the empty state.
                                loadService.showCallback(EmptyCallback.class);
                            } else {
                                // An empty later page stops further load-more until a refresh that
                                // returns data re-enables it.
                                refreshLayoutMsgFollow.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (refreshLayoutMsgFollow != null) {
                            refreshLayoutMsgFollow.finishRefresh();
                            // Both are finished because the request does not record whether a
                            // refresh or a load-more started it.
                            refreshLayoutMsgFollow.finishLoadMore();
                        }
                        // 600: data error
                        if (code == 600) {
                            // Checked for null here as well, since this callback can run after the
                            // screen's views are gone.
                            if (loadService != null) {
                                loadService.showCallback(DataCallback.class);
                            }
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                        // The server message is shown on top of the state change for every error
                        // code.
                        Toasty.info(mthis,"获取点赞列表：error" + msg).show();
                    }
                });
    }

    /**
     * Only events whose type is "MsgFollowActivity" apply here; the position must index the
     * current `data` list.
     */
    @Subscribe
    public void onEvent(UpdateFollowEvent event) {
        if (event != null) {
            if (TextUtils.equals(event.getType(), "MsgFollowActivity")) {
                int position = event.getPosition();
                int isFollow = event.getIsFollow();
                FollowResponse followResponse = data.get(position);
                followResponse.setIs_follow(isFollow);
                // Passing the item as a payload lets the adapter redraw just this row instead of
                // rebinding the whole list.
                msgFollowAdapter.notifyItemChanged(position, followResponse);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (msgFollowAdapter != null) {
            // Lets the adapter release its own subscriptions before the base activity tears down.
            msgFollowAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
