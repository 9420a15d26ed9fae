/*
 * Searches users by keyword in pages and shows them in a RecyclerView inside a refresh layout. The
 * state shared by all requests is offset. It becomes 0 on a search refresh, on return to the
 * screen with text in the box, and when the box is cleared, and it becomes the current row count
 * on load more. getUserSearch reads offset and, when the reply arrives, uses it to decide whether
 * to replace or extend the data list. Rows open their jump target on tap. A manager control on a
 * row toggles that user's manager flag on the server.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.SearchUser;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.ui.adapter.FriendSearchAdapter;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.ClearEditText;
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
 * 好友搜索
 */
public class FriendSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlv_searchFriend)
    RecyclerView rlvSearchFriend;
    @BindView(R.id.srl_searchFriend)
    SmartRefreshLayout srlSearchFriend;

    /**
     * The same list is handed to the adapter, and the click handlers index it by adapter position.
     * Results must therefore be changed in this list and followed by a notify call.
     */
    private List<SearchUser.DataBean> data;
    private FriendSearchAdapter searchAdapter;
    /**
     * Row offset sent with each request; 0 means first page.
     */
    private int offset = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * These two overrides give the base class's load service the refresh layout as the view its
     * empty, error and data states replace.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return srlSearchFriend;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("搜索用户");
        data = new ArrayList<>();
        searchAdapter = new FriendSearchAdapter(data);
        rlvSearchFriend.setLayoutManager(new LinearLayoutManager(this));
        rlvSearchFriend.setAdapter(searchAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning true consumes it so
                // the editor does nothing further. offset is not reset here and stays as last set.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getUserSearch();
                    KeyboardUtils.toggleSoftInput();
                    return true;
                }
                return false;
            }
        });
        srlSearchFriend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown: with 20 rows loaded the
                // request sends offset 20. This relies on the item count matching the row count.
                offset = searchAdapter.getItemCount();
                getUserSearch();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getUserSearch();
            }
        });
        // Clearing the box empties the backing list and covers it with the empty view without
        // notifying the adapter.
        etSearch.setOnClearCallback(new ClearEditText.OnClearCallback() {
            @Override
            public void Callback() {
                offset = 0;
                data.clear();
                loadService.showCallback(EmptyCallback.class);
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Username and avatar open the same jump as a row tap; the manager control calls
                // the server instead.
                SearchUser.DataBean dataBean = data.get(position);
                switch (view.getId()) {
                    case R.id.username:
                    case R.id.avatar:
                        JsToJumpUtil.getInstance().JsTo(dataBean.getJump(), FriendSearchActivity.this, "", false);
                        break;
                    case R.id.tv_masterManager:
                        toggleManager(dataBean);
                        break;
                }

            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUser.DataBean dataBean = data.get(position);
                JsToJumpUtil.getInstance().JsTo(dataBean.getJump(), FriendSearchActivity.this, "", false);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getUserSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen repeats the search from the first page whenever the box
        // holds text.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            offset = 0;
            getUserSearch();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The screen opens on the empty view until a search returns rows.
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * Sends keyword and offset. An empty or whitespace-only keyword never reaches the network. It
     * only ends the refresh or load more and shows the empty view.
     */
    private void getUserSearch() {
        // Trimmed, so "  " counts as empty.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // Both finish calls run because this path may be reached from either a refresh or a
            // load more, and the layout's spinner must stop in either case.
            Toasty.info(mthis, "请输入内容再搜索！").show();
            srlSearchFriend.finishRefresh();
            srlSearchFriend.finishLoadMore();
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("offset", offset);
        AppApiService.getInstance().getUserSearch(params, new NetObserver<SearchUser>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(SearchUser data) {
                List<SearchUser.DataBean> list = data.getData();
                // Four cases, chosen by list size and offset. Rows at offset 0 replace the list;
                // rows at a later offset are appended. No rows at offset 0 show the empty view. No
                // rows later mark the end so load more stops.
                if (list.size() > 0) {
                    if (offset == 0) {
                        srlSearchFriend.finishRefresh();
                        loadService.showSuccess();
                        // first page replaces the previous results
                        FriendSearchActivity.this.data.clear();
                    } else {
                        srlSearchFriend.finishLoadMore();
                    }
                    FriendSearchActivity.this.data.addAll(list);
                    // Reset after any rows arrive, so a new search can load more after an earlier
                    // one reached the end.
                    srlSearchFriend.setNoMoreData(false);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        srlSearchFriend.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        // Stops further load-more requests until setNoMoreData(false) runs after a
                        // later non-empty reply.
                        srlSearchFriend.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // The views may already be unbound when a late error arrives, hence the null
                // checks.
                if (srlSearchFriend != null) {
                    srlSearchFriend.finishRefresh();
                    srlSearchFriend.finishLoadMore();
                }
                switch (code) {
                    // Code 600 gets its own DataCallback view; every other code shows the generic
                    // error view.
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

    /**
     * Sends the row's user_id together with the signed-in user's id as anchor_id. It then sets the
     * row's manager flag from the returned status: 1 gives "1", anything else "0". The whole list
     * is redrawn to show the change. On error the row keeps its old flag.
     */
    private void toggleManager(SearchUser.DataBean info) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", info.getUser_id());
        params.put("anchor_id", MyApplication.getInstance().getUserId_2());
        AppApiService.getInstance().manageSwitch(params, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> data) {
                if (data.getData().getStatus() == 1) {
                    info.setIs_manage("1");
                } else {
                    info.setIs_manage("0");
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

}
