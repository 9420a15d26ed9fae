/*
 * Shows a friend-finding screen: a header with contact, code-share and scan entries above a paged
 * list of recommended friends fetched from the server. initView builds the header and wires its
 * buttons, initListener wires paging and the row actions, and initData makes the first loadData
 * call. The offset field is shared state: onLoadMore sets it to the number of loaded rows, the
 * user-attention event resets it to 0, and loadData sends it as the request parameter and uses it
 * to choose between replacing and appending rows. On Android 6.0 and later, contacts and scanning
 * go through FindFriendActivityPermissionsDispatcher, which calls back into getContacts or
 * scanCode.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.ContactFindFriendResponse;
import com.evvivex.tv.entity.response.SloganResponse;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.ui.adapter.ContactFindFriendAdapter;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.InviteFriendDialog;
import com.evvivex.tv.view.SloganDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

//查找朋友
@RuntimePermissions
public class FindFriendActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ContactFindFriendAdapter contactFindFriendAdapter;
    private List<ContactFindFriendResponse> entityData;
    /**
     * Start index sent with each recommendation request; 0 marks the first page, whose result
     * replaces the list instead of being appended.
     */
    private int offset = 0;
    /**
     * Header views found in initView; loadData and the unrecommend callback switch them so that
     * either the recommendation title or the empty view shows.
     */
    TextView tv_recommend_title;
    View ll_empty;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_find_friend;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false,0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view whose content the loadService states in loadData switch,
        // through showSuccess, ErrorCallback and DataCallback.
        return refreshLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Captured so the lambdas and anonymous observers below can reach the activity's members
        // and hand it to the permission dispatcher.
        FindFriendActivity activity = this;
        setUpBackToolbar("发现好友");
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter = new ContactFindFriendAdapter();
        recyclerView.setAdapter(contactFindFriendAdapter);
        // The header is added to the adapter, so adapter positions are one higher than data-row
        // indexes; removeIndex relies on this.
        View headView = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        TextView tv_head_title = headView.findViewById(R.id.tv_head_title);
        tv_recommend_title = headView.findViewById(R.id.tv_recommend_title);
        ll_empty = headView.findViewById(R.id.ll_empty);
        tv_head_title.setTextColor(getResources().getColor(R.color.textColor2));
        tv_head_title.setText(getString(R.string.add_friend));
        contactFindFriendAdapter.addHeaderView(headView);
        //添加通讯录
        headView.findViewById(R.id.contact_tv).setOnClickListener(v -> {
            // Runtime permissions exist from API 23 on; below that the contacts screen opens
            // directly, otherwise the dispatcher checks or requests both contact permissions
            // first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) gotoActivity(MobilePhoneContactActivity.class);
            else FindFriendActivityPermissionsDispatcher.getContactsWithPermissionCheck(activity);
        });
        headView.findViewById(R.id.command_tv).setOnClickListener(v -> {
            // A tap asks for the user's code with null parameters and shows the text, code and
            // avatar in a SloganDialog; onError does nothing, so a failed request shows nothing.
            AppApiService.getInstance().getfriendcode(null,new NetObserver<BaseResponse<SloganResponse>>(activity.mthis,false) {
                @Override
                public void disposable(Disposable d) {
                   activity.addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SloganResponse> response) {
                    SloganResponse data = response.getData();
                    SloganDialog dialog =   new SloganDialog(activity.mthis);
                    dialog.show();
                    dialog.setText(data.getText());
                    dialog.setSlogan(data.getCode());
                    dialog.setAvatar(data.getAvatar());
                }
                @Override
                public void onError(int code, String msg) {

                }
            });
        });
        // A long press on the same code button, registered through FastClickUtil with 3000 as its
        // hold argument, opens an input dialog. Non-empty input is kept in anchor and passed to
        // getData, and the dialog closes. Empty input shows a toast and leaves the dialog open.
        FastClickUtil.setLongClick(new Handler(), headView.findViewById(R.id.command_tv), 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InviteFriendDialog dialog = new InviteFriendDialog(mthis);
                dialog.setPositiveButton(v1->{
                    anchor = dialog.mTxtEdit.getText().toString();
                    if (!TextUtils.isEmpty(anchor)) {
                        getData(anchor);
                        dialog.dismiss();
                    } else Toasty.info(mthis, getString(R.string.not_fill_in)).show();
                }).setNegativeButton(v1->{
                    dialog.dismiss();
                });
                dialog.show();
                return true;
            }
        });
        //扫一扫
        headView.findViewById(R.id.qrcode_tv).setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) gotoActivity(QrCodeActivity.class);
            else FindFriendActivityPermissionsDispatcher.scanCodeWithPermissionCheck(activity);
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // getData holds only the data rows, not the header. With 20 loaded rows, the next
                // request starts at offset 20.
                offset = contactFindFriendAdapter.getData().size();
                loadData();
            }
        });
        FindFriendActivity activity = this;
        contactFindFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's position counts data rows only, without the header, so it indexes
                // getItem directly.
                ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
                // Rows with an empty friend id do nothing on click; the others open the profile
                // page with the id as the user_id extra.
                if (!TextUtils.isEmpty(item.getFriend_id())) {
                    Intent intent = new Intent(activity.mthis, HomePageActivity.class);
                    intent.putExtra("user_id", item.getFriend_id());
                    startActivity(intent);
                }
            }
        });
        contactFindFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
                Map<String, Object> params = new HashMap<>();
                // The unrecommend request names the row by its address-book id, not by its friend
                // id.
                params.put("id", item.getAddbook_id());
                AppApiService.getInstance().unrecommend(params, new NetObserver<BaseResponse>(activity.mthis,false) {
                    @Override
                    public void disposable(Disposable d) {
                        activity.addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Only response code 0 removes the row and shows the server's message; any
                        // other code leaves the list as it is.
                        if (response.getCode() == 0) {
                            Toasty.info(activity.mthis,response.getMsg()).show();
                            removeIndex(position);
                            // getItemCount includes the header, so a count of 1 after removal
                            // means no data rows are left. Example: header plus one row gives 2,
                            // removal leaves 1, 1 - 1 == 0, and the empty view replaces the title.
                            if (contactFindFriendAdapter.getItemCount()-1 == 0){
                                tv_recommend_title.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                          }
        });
        }
    /**
     * Friend value last entered in the long-press dialog; written there and read right away for
     * getData.
     */
    String anchor = "";
    /**
     * Sends the same code request as a tap on the code button, but with the entered value as the
     * friend parameter, and shows the answer in the same dialog. onError does nothing.
     */
    final void getData(String friend) {


        Map<String, Object> Params = new HashMap<>();
        Params.put("friend", friend);
        AppApiService.getInstance().getfriendcode(Params,new NetObserver<BaseResponse<SloganResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                FindFriendActivity.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<SloganResponse> response) {
                SloganResponse data = response.getData();
                SloganDialog dialog =   new SloganDialog(mthis);
                dialog.show();
                dialog.setText(data.getText());
                dialog.setSlogan(data.getCode());
                dialog.setAvatar(data.getAvatar());
            }
            @Override
            public void onError(int code, String msg) {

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
      Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        // Each success overwrites entityData with this page only, then branches on offset and on
        // whether the page has rows.
        AppApiService.getInstance().recommendFriends(params,new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                entityData = response.getData();
                if (entityData != null && entityData.size() >0) {
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // First page: finish any refresh, replace all rows, allow further load-more
                    // and switch the load service to its success state. Later pages append and end
                    // the load-more spinner.
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.VISIBLE);
                        tv_recommend_title.setText(R.string.all_recommend);
                        refreshLayout.finishRefresh();
                        contactFindFriendAdapter.setNewData(entityData);
                        refreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        contactFindFriendAdapter.addData(entityData);
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setNoMoreData(false);
                    contactFindFriendAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty page on the first request shows the empty view in the
                    // header; on a later request it ends paging with the no-more-data state.
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both finish calls run because the failed request may have come from either the
                // first load or a load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 switches the load service to DataCallback and every other code to
                // ErrorCallback; the null checks keep this callback from failing when either view
                // is missing.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else if (loadService != null) {
                    loadService.showCallback(DataCallback.class);
                }
            }
        });
    }

    public void removeIndex(int index) {
        // the adapter holds every loaded page; entityData only holds the last one
        List<ContactFindFriendResponse> data = contactFindFriendAdapter.getData();
        data.remove(index);
        // +1 skips the header view
        contactFindFriendAdapter.notifyItemRemoved(index + 1);
        // After removal, data.size() - index rows have moved up one place. Example: removing index
        // 2 from 6 rows leaves 5, so 3 items from adapter position 3 are rebound.
        contactFindFriendAdapter.notifyItemRangeChanged(index + 1, data.size() - index);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        FindFriendActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //通讯录权限
    @NeedsPermission({Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS})
    void getContacts() {
        // Reached either directly from the dispatcher, when both contact permissions are already
        // held, or from its result handling once they are granted.
        gotoActivity(MobilePhoneContactActivity.class);
    }

    //扫一扫权限
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void scanCode() {
        // Reached the same way as getContacts, but for the camera and storage-read permissions.
        gotoActivity(QrCodeActivity.class);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        // Runs when a listed permission is refused with "don't ask again", so the app's
        // missing-permission dialog is shown instead of a new request.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Subscribe
    public void onEvet(UserAttentionAction event) {
        // Reloads from the first page, so this replaces the list.
        if (event == null) return;
        // offset 0 makes loadData take the first-page branch, which calls setNewData and
        // showSuccess.
        offset = 0;
        loadData();
    }
}
