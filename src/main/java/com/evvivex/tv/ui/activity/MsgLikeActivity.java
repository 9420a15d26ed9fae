/*
 * Shows a paged list of items fetched with cat_type "like". The user can reload the list from the
 * top or extend it at the bottom. initView gives the adapter the list object. The refresh and
 * load-more callbacks set `offset` and call loadData, whose response handler replaces or appends
 * rows and then redraws. Tapping an avatar or username opens that sender's home page. Tapping a
 * row opens the row's video, both passing ids from the adapter item as intent extras.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.CommentListResponse;
import com.evvivex.tv.ui.adapter.MsgDiggerAdapter;
import com.evvivex.tv.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgLikeActivity extends BaseActivity {

    /**
     * Set by MsgLikeActivity_ViewBinding and cleared to null by its unbind, hence the null check
     * in onError.
     */
    @BindView(R.id.recyclerView_msg_digger)
    RecyclerView recyclerViewMsgDigger;
    @BindView(R.id.refreshLayout_msg_digger)
    SmartRefreshLayout refreshLayoutMsgDigger;

    /**
     * Displays `data` directly, so each change to the list is followed by a notify call.
     */
    private MsgDiggerAdapter diggerAdapter;
    private List<CommentListResponse> data;
    /**
     * Rows already loaded, sent as the start position; 0 marks a first page that replaces the
     * list.
     */
    private int offset = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mag_like;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is what the load service swaps for the empty, data-error and error
        // states shown in loadData.
        return refreshLayoutMsgDigger;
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
        setUpBackToolbar("点赞我的");
        recyclerViewMsgDigger.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        // The adapter and this activity share one list, so `data` must keep pointing at it.
        diggerAdapter = new MsgDiggerAdapter(data);
        recyclerViewMsgDigger.setAdapter(diggerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMsgDigger.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Starts the next page after the rows already shown, for example offset 15 when 15
                // rows are loaded.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Zero makes the response handler clear old rows and finish the refresh.
                offset = 0;
                loadData();
            }
        });
        diggerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar and username children react; any other child view id falls
                // through the switch and does nothing.
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.username:
                        if (diggerAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgLikeActivity.this, HomePageActivity.class);
                            // The sender's id goes to the home page under the key "user_id".
                            intent.putExtra("user_id", diggerAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        diggerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (diggerAdapter.getItem(position) != null) {
                    Intent intent = new Intent(MsgLikeActivity.this, VideoDetailActivity.class);
                    // Opens the video this row refers to, passed as "video_id".
                    intent.putExtra("video_id", diggerAdapter.getItem(position).getFilm_id());
                    startActivity(intent);
                }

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
        // Kept so a response is judged by the offset it was requested with, even if `offset`
        // changed meanwhile.
        final int requestOffset = offset;
        map.put("offset", requestOffset);
        map.put("cat_type", "like");
        AppApiService.getInstance()
                .msgGetList(map, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CommentListResponse>> response) {
                        if (response.getData().size() > 0) {
                            // The offset sent with this request, not the current one, marks a
                            // first page.
                            if (requestOffset == 0) {
                                // The list is cleared only after a non-empty first page arrives.
                                data.clear();
                                refreshLayoutMsgDigger.finishRefresh();
                                loadService.showSuccess();
                            } else {
                                refreshLayoutMsgDigger.finishLoadMore();
                            }
                            data.addAll(response.getData());
                            // Runs after every non-empty page, so load-more is back on even if an
                            // earlier empty page had turned it off.
                            refreshLayoutMsgDigger.setNoMoreData(false);
                            diggerAdapter.notifyDataSetChanged();
                        } else {
                            if (requestOffset == 0) {
                                refreshLayoutMsgDigger.finishRefresh();
                                // An empty first page shows the empty state; the old rows stay in
                                // `data` behind it.
                                loadService.showCallback(EmptyCallback.class);
                            } else {
                                // An empty later page turns load-more off until a later page with
                                // data turns it back on.
                                refreshLayoutMsgDigger.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (refreshLayoutMsgDigger != null) {
                            refreshLayoutMsgDigger.finishRefresh();
                            // Both are finished because it is not recorded which gesture started
                            // the request.
                            refreshLayoutMsgDigger.finishLoadMore();
                        }
                        // 600: data error
                        if (code == 600) {
                            // loadService is checked for null in case the screen is already torn
                            // down.
                            if (loadService != null) {
                                loadService.showCallback(DataCallback.class);
                            }
                        } else {
                            if (loadService != null) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                        // Every error also shows the server message in a toast.
                        Toasty.info(mthis,"获取点赞列表：error" + msg).show();
                    }
                });
    }
}
