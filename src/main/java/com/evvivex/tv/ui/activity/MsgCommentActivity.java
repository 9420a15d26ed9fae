/*
 * Shows a paged list of messages fetched from msgGetList with cat_type "comment". Pull-to-refresh
 * sets offset to 0 and load-more sets it to the current item count; loadData sends that value and
 * remembers it. A reply whose remembered offset no longer equals the field is dropped. Otherwise a
 * non-empty page replaces the list at offset 0 or is appended to it. Taps on an avatar or user
 * name open the sender's home page, and taps on a row open the video detail for its film id.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.evvivex.tv.ui.adapter.MsgCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class MsgCommentActivity extends BaseActivity {


    @BindView(R.id.recyclerView_msg_comment)
    RecyclerView recyclerViewMsgComment;
    @BindView(R.id.refreshLayout_msg_comment)
    SmartRefreshLayout refreshLayoutMsgComment;

    /**
     * Wraps the data list and is created in initView, before initListener attaches its click
     * handlers.
     */
    private MsgCommentAdapter commentAdapter;

    /**
     * Shared with the adapter and changed in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<CommentListResponse> data;

    /**
     * Written by the refresh and load-more callbacks and read again in onSuccess to spot replies
     * that are out of date.
     */
    private int offset = 0;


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
    protected View layoutLoadService() {
        // The load service's empty and error screens replace the refresh layout.
        return refreshLayoutMsgComment;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("评论我的");
        recyclerViewMsgComment.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        commentAdapter = new MsgCommentAdapter(data);
        recyclerViewMsgComment.setAdapter(commentAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayoutMsgComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 15 rows loaded, the next request asks for offset 15.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting offset here also makes any load-more reply still in flight stale.
                offset = 0;
                loadData();
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar:
                    case R.id.username:
                        // getItem returns null for an out-of-range position, so a tap on a stale
                        // row does nothing.
                        if (commentAdapter.getItem(position) != null) {
                            Intent intent = new Intent(MsgCommentActivity.this, HomePageActivity.class);
                            intent.putExtra("user_id", commentAdapter.getItem(position).getSend_uid());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the video detail for the row's film id under the key "video_id".
                if (commentAdapter.getItem(position) != null) {
                    Intent intent = new Intent(MsgCommentActivity.this, VideoDetailActivity.class);
                    intent.putExtra("video_id", commentAdapter.getItem(position).getFilm_id());
                    startActivity(intent);
                }
            }
        });


    }


    @Override
    protected void initData() {
        super.initData();
        // The first page is loaded on start, while offset is still 0.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();


        Map<String, Object> map = new HashMap<>();
        // onSuccess drops a response whose sent offset no longer matches the offset field, so
        // a refresh or load more in between takes over the list.
        final int requestOffset = offset;
        // offset still equals requestOffset at this point, since nothing changes it between the
        // two lines.
        map.put("offset", offset);
        map.put("cat_type", "comment");
        AppApiService.getInstance().msgGetList(map, new NetObserver<BaseResponse<List<CommentListResponse>>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<CommentListResponse>> msgAtMeResponseBase) {
                // Example: load-more sends offset 20, then a refresh sets offset to 0 before that
                // reply arrives; the offset-20 reply is dropped here and the refresh reply decides
                // the list.
                if (requestOffset != offset) {
                    return;
                }
                if (msgAtMeResponseBase.getData().size() > 0) {
                    // offset equals requestOffset once the check above has passed, so 0 here means
                    // this reply belongs to a refresh.
                    if (offset == 0) {
                        // The list is cleared only on a non-empty first page, so an empty refresh
                        // leaves the old rows under the empty screen.
                        data.clear();
                        refreshLayoutMsgComment.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgComment.finishLoadMore();
                    }

                    data.addAll(msgAtMeResponseBase.getData());
                    // Turns load-more back on after an earlier no-more-data state.
                    refreshLayoutMsgComment.setNoMoreData(false);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        refreshLayoutMsgComment.finishRefresh();
                        // Nothing came back for the first page, so the empty screen replaces the
                        // list.
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        // Blocks further load-more until a later non-empty page resets it.
                        refreshLayoutMsgComment.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayoutMsgComment != null) {
                    // Passes true as the success flag to both finish calls, even though the
                    // request failed.
                    refreshLayoutMsgComment.finishRefresh(true);
                    refreshLayoutMsgComment.finishLoadMore(true);
                }
                switch (code) {
                    // Code 600 shows DataCallback; every other code shows ErrorCallback.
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
                // Logs the error message under the tag "ckl".
                Log.d("ckl", "获取评论列表：error" + msg);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_comment;
    }

    @Override
    protected boolean isInitLoadService() {
        // Turns on loadService, which onSuccess and onError use to switch screens.
        return true;
    }

}
