/*
 * Lists the users the current user follows in a pull-to-refresh RecyclerView, paged by offset.
 * loadData sends the stored user_id and offset to messageFollowList. On the first page it rebuilds
 * one title header and replaces the rows; on later pages it appends. A child click on a row starts
 * a one-to-one chat, but only after FollowMessageFragmentPermissionsDispatcher has checked camera,
 * phone-state, storage and audio permissions. A row click opens that user's home page, and
 * permission results must be passed back through onRequestPermissionsResult for the check to
 * finish.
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
 * 关注的人
 */
@RuntimePermissions
public class FollowMessageFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 0 requests the first page. After that it holds the adapter's data row count at load-more time.
     * It is sent as "offset".
     */
    private int offset=0;
    /**
     * Holds the rows, the title header and the click listeners. Its getData() size drives the
     * load-more offset.
     */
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
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change. The first load starts from initData, not from here.
        Log.d("ckl","isVisibleToUser="+isVisibleToUser);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 20 rows loaded, the next request sends offset 20. The header is
                // not counted because getData() holds only rows.
                offset = contactFriendListAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset=0;
                loadData();
            }
        });
        // The chat starts through the dispatcher, so startChat runs only once all five permissions
        // are granted.
        contactFriendListAdapter.setOnItemChildClickListener((adapter, view, position) -> FollowMessageFragmentPermissionsDispatcher.startChatWithPermissionCheck(this,contactFriendListAdapter.getItem(position)));
        contactFriendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FansResponse item = contactFriendListAdapter.getItem(position);
            // A row without a user_id ignores the click.
            if(!TextUtils.isEmpty(item.getUser_id())){
                Intent intent=new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id",item.getUser_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", MyApplication.getInstance().getProperty("user_id"));
        map.put("offset", offset);
        AppApiService.getInstance()
                .messageFollowList(map, new NetObserver<BaseResponse<List<FansResponse>>>(mthis,false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // Registers the request with the base fragment's composite so the
                        // subscription can be disposed together with the fragment.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<FansResponse>> response) {
                        List<FansResponse> fansList = response.getData();
                        if (fansList != null && fansList.size() > 0) {
                            if (offset == 0) {
                                // Any old header is removed first, so repeated refreshes leave
                                // exactly one title header above the rows.
                                if (contactFriendListAdapter.getHeaderLayoutCount() != 0) {
                                    contactFriendListAdapter.removeAllHeaderView();
                                }
                                View headView = LayoutInflater.from(mthis).inflate(R.layout.textview, null);
                                TextView tv_head_title = headView.findViewById(R.id.tv_head_title);
                                tv_head_title.setText("关注的人");
                                contactFriendListAdapter.addHeaderView(headView);
                                smartRefreshLayout.finishRefresh();
                                // setNewData replaces all rows, so rows from earlier pages are
                                // dropped on refresh.
                                contactFriendListAdapter.setNewData(fansList);
                                smartRefreshLayout.setNoMoreData(false);
                                loadService.showSuccess();
                            } else {
                                contactFriendListAdapter.addData(fansList);
                                smartRefreshLayout.finishLoadMore();
                            }
                            // After any non-empty page, the no-more-data flag is cleared so
                            // load-more stays enabled. Every row and the header are then rebound.
                            smartRefreshLayout.setNoMoreData(false);
                            contactFriendListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page clears the rows and shows the empty state. An
                            // empty later page ends loading and marks that no more data exists.
                            if (offset == 0) {
                                smartRefreshLayout.finishRefresh();
                                contactFriendListAdapter.setNewData(null);
                                loadService.showCallback(EmptyCallback.class);
                            } else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Both spinners are stopped because either a refresh or a load-more may
                        // have started this request.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        // Code 600 shows DataCallback; every other code shows ErrorCallback. Both
                        // are guarded against a missing loadService.
                        switch (code){
                            case 600:
                                if (loadService != null) {
                                    loadService.showCallback(DataCallback.class);
                                }
                                break;
                            default:
                                if (loadService != null) {
                                    loadService.showCallback(ErrorCallback.class);
                                }
                        }
                    }
                });
    }

    @NeedsPermission(value = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO})
    void startChat(FansResponse fansResponse) {
        // Opens a one-to-one session with the followed user's id. It runs only from the dispatcher
        // once permission is granted.
        SessionHelper.startP2PSession(getActivity(), fansResponse.getUser_id());
    }

    @OnNeverAskAgain(value = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        // Runs when a permission was denied with "don't ask again", so the dialog is the only way
        // forward from here.
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    @OnPermissionDenied(value = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        // Runs when the user denies a permission, and no chat is started.
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call startChat, showDeniedByCamera or
        // showNotAskForStartLive.
        FollowMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
