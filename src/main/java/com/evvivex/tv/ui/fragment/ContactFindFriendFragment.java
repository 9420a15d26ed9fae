/*
 * Shows recommended friends under a header that offers a contacts entry, a friend-code entry and a
 * QR-scan entry. Recommendations are paged by `offset`, which is the number of items already
 * loaded. At offset 0 the returned list replaces the adapter data; at any other offset it is
 * appended. The contacts and scan entries start their activities directly below API 23. On API 23
 * and later they go through the generated `ContactFindFriendFragmentPermissionsDispatcher`, which
 * calls `getContacts`/`scanCode` or one of the denial handlers. A tap on the friend-code entry, or
 * submitting the invite dialog, calls `getfriendcode` and shows the result in a `SloganDialog`.
 * Removing a recommendation calls `unrecommend` and then drops the row locally. A
 * `UserAttentionAction` event reloads the list from offset 0.
 */
package com.evvivex.tv.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.ContactFindFriendResponse;
import com.evvivex.tv.entity.response.SloganResponse;
import com.evvivex.tv.event.UserAttentionAction;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MobilePhoneContactActivity;
import com.evvivex.tv.ui.activity.QrCodeActivity;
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

@RuntimePermissions
public class ContactFindFriendFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ContactFindFriendAdapter contactFindFriendAdapter;
    TextView tv_recommend_title;//推荐好友
    View ll_empty;
    /**
     * Last text entered in the invite dialog, sent as the "friend" parameter by `getData`.
     */
    String anchor = "";
    private List<ContactFindFriendResponse> entityData;
    /**
     * Count of recommendations already shown, sent as "offset". A value of 0 means the request is
     * for a first page that replaces the list.
     */
    private int offset = 0;

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter = new ContactFindFriendAdapter();
        mRecycler.setAdapter(contactFindFriendAdapter);

        //添加headview
        @SuppressLint("InflateParams") View headview = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        TextView mTvHead = headview.findViewById(R.id.tv_head_title);
        //推荐好友
        tv_recommend_title = headview.findViewById(R.id.tv_recommend_title);
        ll_empty = headview.findViewById(R.id.ll_empty);
        mTvHead.setTextColor(getResources().getColor(R.color._4A4F4F));
        mTvHead.setText(getString(R.string.add_friend));
        // The header takes adapter position 0, so data index i appears at adapter position i + 1.
        // `removeIndex` relies on this.
        contactFindFriendAdapter.addHeaderView(headview);

        headview.findViewById(R.id.contact_tv).setOnClickListener(v -> {
            // Below API 23 there are no runtime permissions to request, so the activity is opened
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                gotoActivity(MobilePhoneContactActivity.class);
            } else {
                // The generated dispatcher calls `getContacts` once READ/WRITE_CONTACTS are
                // granted. Otherwise it routes to `showDeniedByCamera` or
                // `showNotAskForPostcover`.
                ContactFindFriendFragmentPermissionsDispatcher.getContactsWithPermissionCheck(ContactFindFriendFragment.this);
            }
        });
        headview.findViewById(R.id.command_tv).setOnClickListener(view -> {
                    // Passes null params, unlike `getData`, which sends a "friend" value. Errors
                    // are ignored, so a failed request shows nothing.
                    AppApiService.getInstance().getfriendcode(null, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<SloganResponse> response) {
                            SloganResponse data = response.getData();
                            SloganDialog sloganDialog = new SloganDialog(mthis);
                            sloganDialog.show();
                            sloganDialog.setText(data.getText());
                            sloganDialog.setSlogan(data.getCode());
                            sloganDialog.setAvatar(data.getAvatar());

                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });


                }

        );
        // A separate long-click handler on the same command view, registered through
        // `FastClickUtil`, opens the invite dialog instead of the friend-code request.
        FastClickUtil.setLongClick(new Handler(), headview.findViewById(R.id.command_tv), 3000, view -> {
            InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(mthis);
            inviteFriendDialog.setPositiveButton(view1 -> {
                anchor = inviteFriendDialog.mTxtEdit.getText().toString();
                // An empty entry only shows a toast and keeps the dialog open. A non-empty entry
                // is requested and the dialog is then dismissed.
                if (!TextUtils.isEmpty(anchor)) {
                    getData(anchor);
                    inviteFriendDialog.dismiss();
                } else {
                    Toasty.info(mthis, getString(R.string.not_fill_in)).show();
                }
            }).setNegativeButton(view1 -> {
                inviteFriendDialog.dismiss();
            });
            inviteFriendDialog.show();
            return true;
        });

        headview.findViewById(R.id.qrcode_tv).setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                gotoActivity(QrCodeActivity.class);
            } else {
                ContactFindFriendFragmentPermissionsDispatcher.scanCodeWithPermissionCheck(ContactFindFriendFragment.this);
            }


        });

    }

    /**
     * Same endpoint and dialog as the plain command tap, but with the typed text sent as "friend".
     */
    final void getData(String anchor) {
        Map<String, Object> params = new HashMap<>();
        params.put("friend", anchor);

        AppApiService.getInstance().getfriendcode(params, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<SloganResponse> response) {
                SloganResponse data = response.getData();
                SloganDialog sloganDialog = new SloganDialog(mthis);
                sloganDialog.show();
                sloganDialog.setText(data.getText());
                sloganDialog.setSlogan(data.getCode());
                sloganDialog.setAvatar(data.getAvatar());

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads from the current `offset`, which is 0 on first display, so the first load replaces
        // the list.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().recommendFriends(params, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> response) {
                entityData = response.getData();
                // With no items, offset 0 hides the recommend title and shows the empty block
                // inside the header. A later offset only marks that there is no more data.
                if (entityData == null || entityData.size() <= 0) {
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // A first page replaces the adapter data through `setNewData`. A later page is
                    // appended through `addData`.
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

                }

            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are finished because the failed request may have come from
                // either a first load or a load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Error code 600 gets the `DataCallback` view. Every other code gets the generic
                // error view.
                if (code == 600) {
                    if (loadService != null)
                        loadService.showCallback(DataCallback.class);
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }

            }
        });

    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The number of loaded recommendations becomes the offset for the next page.
                offset = contactFindFriendAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        contactFindFriendAdapter.setOnItemClickListener((adapter, view, position) -> {

            ContactFindFriendResponse contactFindFriendResponse = contactFindFriendAdapter.getItem(position);
            // Only rows with a non-empty `friend_id` open the profile. The id is passed as
            // "user_id".
            if (!TextUtils.isEmpty(contactFindFriendResponse.getFriend_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", contactFindFriendResponse.getFriend_id());
                startActivity(intent);
            }

        });

        // Any child click on a row asks the server to drop that recommendation, identified by its
        // `addbook_id`.
        contactFindFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContactFindFriendResponse contactFindFriendResponse = contactFindFriendAdapter.getItem(position);
            Map<String, Object> map = new HashMap<>();
            map.put("id", contactFindFriendResponse.getAddbook_id());
            AppApiService.getInstance().unrecommend(map, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    // The row is removed only when the response code is 0. Any other code leaves
                    // the list unchanged without a message.
                    if (response.getCode() == 0) {
                        Toasty.info(mthis, response.getMsg()).show();
                        removeIndex(position);
                        // The code treats one adapter item as the header, so a count of 1 after
                        // removal means no data rows remain and the empty block is shown.
                        if (contactFindFriendAdapter.getItemCount() - 1 == 0) {
                            tv_recommend_title.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            });

        });

    }


    /**
     * Removes data index `index` and notifies the shifted adapter positions. For example, with 5
     * items, removing index 2 notifies removal at position 3. The range change then starts at
     * position 3 and covers the remaining count minus the index, 4 - 2 = 2 items.
     */
    public void removeIndex(int index) {
        contactFindFriendAdapter.getData().remove(index);
        contactFindFriendAdapter.notifyItemRemoved(index + 1);
        contactFindFriendAdapter.notifyItemRangeChanged(index + 1, (contactFindFriendAdapter.getData().size() - index));
    }


    /**
     * 打开联系人
     */
    @NeedsPermission(value = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS})
    void getContacts() {
        gotoActivity(MobilePhoneContactActivity.class);
    }

    /**
     * 打开扫一扫界面
     */
    @NeedsPermission(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    void scanCode() {
        gotoActivity(QrCodeActivity.class);
    }

    /**
     * Runs when the user has chosen not to be asked again for any of these permissions, and shows
     * the missing-permission dialog.
     */
    @OnNeverAskAgain(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity());
    }

    @OnPermissionDenied(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        Toasty.info(mthis, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the generated dispatcher, which then runs the matching
        // `@NeedsPermission` method or the denial handlers.
        ContactFindFriendFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }


    @Subscribe
    public void onEvet(UserAttentionAction event) {
        if (event == null) {
            return;
        }
        // Resets the paging so the reload replaces the whole list instead of appending to it.
        offset = 0;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }


}
