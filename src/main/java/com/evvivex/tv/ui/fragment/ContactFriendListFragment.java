/*
 * Shows the user's friends as a paged list with pull-to-refresh and load-more, fetching each page
 * from the friends API with an offset. A refresh sets the offset to 0, which replaces the rows and
 * header and switches the page state to success or empty. Load-more uses the number of rows
 * already held, appends the page, and marks the end when a page comes back empty. Tapping a row
 * opens that user's home page, while tapping a child view starts a one-to-one chat through the
 * permission dispatcher, whose results this fragment must forward.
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

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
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
 * 好友列表
 */
@RuntimePermissions
public class ContactFriendListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Zero means the first page, and the success handler uses it to choose between replacing and
     * appending; it must not change while a request is in flight.
     */
    private int offset = 0;
    private ContactFriendListAdapter contactFriendListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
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
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes are only logged; they trigger no loading.
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("ckl", "isVisibleToUser=" + isVisibleToUser);

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next offset is the adapter's current data row count, not a page index.
                offset=contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the response replace the list instead of appending to it.
                offset=0;
                loadData();
            }
        });
        // The chat goes through the dispatcher, so startChat runs now only if all five permissions
        // are already held; otherwise it waits for the permission result.
        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> ContactFriendListFragmentPermissionsDispatcher.startChatWithPermissionCheck(this,contactFriendListAdapter.getItem(position)));
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse fansResponse = contactFriendListAdapter.getItem(position);
            // Rows without a user id do nothing, since the home page needs that id as its extra.
            if (!TextUtils.isEmpty(fansResponse.getUser_id())) {
                Intent intent=new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id",fansResponse.getUser_id());
                startActivity(intent);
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
        // The offset is the only request parameter; the page size is left to the server.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("offset", offset);
        AppApiService.getInstance().getFriendsList(stringObjectMap, new NetObserver<BaseResponse<List<FansResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to the base fragment's composite rather than kept
                // here.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<FansResponse>> response) {
                List<FansResponse> data = response.getData();
                if (data != null && data.size() > 0) {
                    if (offset == 0) {
                        // Old headers are removed first so that repeated refreshes do not stack
                        // one header per refresh.
                        if (contactFriendListAdapter.getHeaderLayoutCount()!=0) {
                            contactFriendListAdapter.removeAllHeaderView();
                        }
                        View headView = LayoutInflater.from(mthis).inflate(R.layout.textview,null);
                        TextView textView = headView.findViewById(R.id.tv_head_title);
                        textView.setText(R.string.my_friend);
                        contactFriendListAdapter.addHeaderView(headView);
                        smartRefreshLayout.finishRefresh();
                        // setNewData replaces all rows; for example, refreshing a 40-row list that
                        // returns 20 rows leaves 20.
                        contactFriendListAdapter.setNewData(data);
                        smartRefreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        contactFriendListAdapter.addData(data);
                        smartRefreshLayout.finishLoadMore();
                    }
                    // Clearing the no-more flag after each non-empty page lets load-more work
                    // again after an earlier empty page ended the list.
                    smartRefreshLayout.setNoMoreData(false);
                    contactFriendListAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state, while an empty later page keeps
                    // the rows and only tells the layout there is nothing more to load.
                    if (offset == 0) {
                        smartRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The null checks let an error that arrives after the views or load service are
                // gone pass without crashing; both finish calls are made because the failed
                // request could be either a refresh or a load-more.
                if (smartRefreshLayout!=null){
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                // Code 600 gets the data callback screen instead of the generic error screen.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null)
                        loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    /**
     * Opens a one-to-one chat with the item's user id; only the dispatcher should call it, after
     * the five permissions below are granted.
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    })
    void startChat(FansResponse item){
        SessionHelper.startP2PSession(getActivity(), item.getUser_id());
    }

    @OnNeverAskAgain({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    })
    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    @OnPermissionDenied({
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    })
    void showDeniedByCamera() {
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the pending chat request would never be granted or cleared.
        ContactFriendListFragmentPermissionsDispatcher.onRequestPermissionsResult(ContactFriendListFragment.this,requestCode,grantResults);
    }
}
