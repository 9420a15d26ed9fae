/*
 * Shows a paged, pull-to-refresh list of the current user's fans under a single header row.
 * Tapping a row opens that user's home page, and tapping a child view inside a row starts a chat.
 * Paging runs on the offset field: refresh resets it to 0, load-more sets it to the adapter's item
 * count, and loadData sends it with the stored user id to fansList. The response handler reads the
 * same offset to decide whether to replace the list and rebuild the header or to append. Chats go
 * through the permissions dispatcher, which calls startChat at once when all five permissions are
 * held and otherwise requests them, with the result routed back through
 * onRequestPermissionsResult.
 */
package com.evvivex.tv.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.FansResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.adapter.ContactFriendListAdapter;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.Toasty;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with the dispatcher class; the three permission methods below are package-private so that
 * class can call them.
 */
@RuntimePermissions
public class FansMessageFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Index of the first fan to request: 0 means a first page or a refresh, and any other value
     * means an appended page. The listeners write it and the response handler reads it.
     */
    private int offset = 0;
    private ContactFriendListAdapter contactFriendListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFriendListAdapter = new ContactFriendListAdapter();
        recyclerView.setAdapter(contactFriendListAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still 0, so its response takes the
        // replace-and-add-header path.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("devlog", "isVisibleToUser=" + isVisibleToUser);

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues from the number of fans already loaded; refresh starts again
                // at 0.
                offset = contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });

        contactFriendListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's item is handed over so the dispatcher can hold it while
                // permissions are requested and open the chat with it once they are granted.
                FansMessageFragmentPermissionsDispatcher.startChatWithPermissionCheck(FansMessageFragment.this, contactFriendListAdapter.getItem(position));

            }
        });
        contactFriendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FansResponse friendResponse = contactFriendListAdapter.getItem(position);
                String userId = friendResponse.getUser_id();
                // Rows without a user id ignore the click.
                if (!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(mthis, HomePageActivity.class);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // offset selects the page; user_id is the current user's stored id, read again on every
        // call.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("user_id", MyApplication.getInstance().getProperty("user_id"));
        AppApiService.getInstance().fansList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Added to the fragment's composite disposable so this request is tracked with the
                // fragment's other subscriptions.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> listBaseResponse) {
                List<FansResponse> imFriendResponseList = listBaseResponse.getData();
                // Only non-empty pages are shown; a null list and an empty list both fall to the
                // else branch.
                if (imFriendResponseList != null && imFriendResponseList.size() > 0) {
                    if (offset == 0) {
                        // Any existing header is removed first, so repeated refreshes keep exactly
                        // one header instead of stacking a new one each time.
                        if (contactFriendListAdapter.getHeaderLayoutCount() != 0)
                            contactFriendListAdapter.removeAllHeaderView();

                        View headerView = LayoutInflater.from(mthis).inflate(R.layout.textview, null);
                        TextView textViews = headerView.findViewById(R.id.tv_head_title);
                        textViews.setText("我的粉丝");
                        contactFriendListAdapter.addHeaderView(headerView);

                        smartRefreshLayout.finishRefresh();
                        // setNewData replaces the whole list, dropping pages appended earlier. For
                        // example, after 40 loaded fans a refresh that returns 20 leaves 20 rows,
                        // and the next load-more sends offset 20.
                        contactFriendListAdapter.setNewData(imFriendResponseList);
                        smartRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        // Appending grows the adapter, so the next load-more offset is the new
                        // size: a 20-item page added to 20 items gives 40.
                        contactFriendListAdapter.addData(imFriendResponseList);
                        smartRefreshLayout.finishLoadMore();
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();
                } else {
                    // On a first page, no data shows the empty state. On a later page it ends
                    // load-more with the no-more-data flag set, which stays until a later
                    // non-empty response clears it.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Both finish calls run because the handler cannot tell whether a refresh or a
                // load-more failed. The null checks guard against the layout or load service being
                // unset.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataCallback and every other code shows ErrorCallback, even
                // when earlier pages are already on screen.
                if (errCode != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }


    /**
     * Called only through the dispatcher once all five permissions are held; it opens a one-to-one
     * session with the fan's user id.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void startChat(FansResponse item) {
        SessionHelper.startP2PSession(getActivity(), item.getUser_id());
    }

    /**
     * The dispatcher calls this when the request is denied and no rationale can be shown any more;
     * it opens the missing-permission dialog.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    /**
     * Called when the request is denied but a rationale can still be shown. It only shows a toast,
     * so tapping again asks for the permissions again.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    /**
     * Passes every result to the dispatcher, which ignores request codes other than its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FansMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
