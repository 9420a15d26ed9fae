/*
 * Shows the user's withdrawal accounts in a list and lets them pick one, add one or delete one.
 * initData, and every later refresh, goes through loadData to getAccountList, which refills the
 * shared data list behind accountAdapter and switches the load-service state. Tapping an item
 * returns it to the caller with result code 1000. Long-pressing asks to delete it through
 * delAccount, which reloads the list on success. The add button first needs a stored phone, then
 * binds through Alipay directly or through WeChat via onAuth, and a 1000 result for request 1001
 * reloads the list.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.dialog.CustomDialog;
import com.evvivex.tv.entity.response.AccountListBean;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.ui.adapter.ChoiceAccountAdapter;
import com.evvivex.tv.ui.fragment.dialog.ChoiceAccountDialogFragment;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceAccountActivity extends BaseActivity {

    //头布局控件
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.rlc_choiceAccount)
    RecyclerView rlcChoiceAccount;

    /**
     * Built once in initView over the data list, so it shows whatever getAccountList puts into
     * that list.
     */
    private ChoiceAccountAdapter accountAdapter;
    /**
     * The same instance the adapter holds; it is cleared and refilled in place and must not be
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<AccountListBean.DataBean.ListBean> data;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color)//状态栏颜色
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();//虚拟按键栏
    }

    @Override
    protected View layoutLoadService() {
        // The list is the view the base class's loadService covers; getAccountList switches it
        // between success, empty, data and error states.
        return rlcChoiceAccount;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.choice_account));
        // The right title icon doubles as the add-account button wired in initListener.
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.mipmap.icon_add_account);
        data = new ArrayList<>();
        accountAdapter = new ChoiceAccountAdapter(data);
        rlcChoiceAccount.setLayoutManager(new LinearLayoutManager(this));
        rlcChoiceAccount.setAdapter(accountAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        ivTitleRight.setOnClickListener(view -> {

            // A non-empty "phone" entry in AppConfig is required before adding an account;
            // otherwise the user is sent to BindPhoneActivity instead.
            if (!TextUtils.isEmpty(AppConfig.getAppConfig().get(ChoiceAccountActivity.this, "phone"))) {
                //跳转添加提现账户
                ChoiceAccountDialogFragment choiceAccountDialogFragment = new ChoiceAccountDialogFragment();
                choiceAccountDialogFragment.setListener(new DialogListener() {
                    @Override
                    public void onComplete(String payType) {
                        // "wechat" first fetches a WeChat openid through onAuth, "alipay" opens
                        // the binding screen at once, and any other type does nothing but close
                        // the dialog.
                        switch (payType) {
                            case "wechat":
                                //微信
                                onAuth();
                                break;
                            case "alipay":
                                //支付宝
                                Bundle bundle = new Bundle();
                                bundle.putString("pay_type", "alipay");
                                bundle.putString("openid", "");
                                // Request code 1001 is matched in onActivityResult, which reloads
                                // the list when the binding screen returns 1000.
                                gotoActivity(BindWithdrawAccountActivity.class, 1001, bundle);
                                break;
                            default:
                                break;
                        }
                        // Runs after every branch, including the default, so the dialog always
                        // closes once a type is reported.
                        choiceAccountDialogFragment.dismiss();
                    }
                });
                choiceAccountDialogFragment.show(getSupportFragmentManager(), "ChoiceAccountDialogFragment");

            } else {
                gotoActivity(BindPhoneActivity.class);
            }

        });


        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Marks the row before the result is built; the chosen bean goes back to the
                // caller in the "info" extra with result code 1000.
                accountAdapter.setIsSelected(position);
                AccountListBean.DataBean.ListBean info = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(1000, intent);
                finish();

            }
        });

        accountAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads the adapter's list, which is the same data list used by the click
                // handler.
                AccountListBean.DataBean.ListBean info = accountAdapter.getItem(position);
                CustomDialog dialog = new CustomDialog(ChoiceAccountActivity.this
                        , "删除当前绑定的" + info.getCard_name() + "吗？", "取消", "确定");
                dialog.setDialogListener(new CustomDialog.onCustomDialogListener() {
                    @Override
                    public void onSureListener() {
                        // Only the confirm button deletes; the id comes from the pressed row's
                        // bean.
                        delAccount(info.getId());
                    }
                });
                dialog.show();
                // The content text is set to empty only after show().
                dialog.setTextContent("");
                return true;
            }
        });

    }

    private void delAccount(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().delAccount(map, new NetObserver<BaseResponse>(ChoiceAccountActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                Toasty.info(ChoiceAccountActivity.this, response.getMsg()).show();
                // On success the server message is shown and the whole list is fetched again
                // rather than removing the row locally.
                loadData();
            }

            // A failed delete is left silent and the list stays as it was.
            @Override
            public void onError(int code, String errorMsg) {

            }
        });

    }

    /**
     * Asks the Umeng share SDK for the WeChat user's profile, and on success opens
     * BindWithdrawAccountActivity with pay_type "wechat", the openid and the name.
     */
    final void onAuth() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                String openid = map.get("openid");
                String name = map.get("name");
                // Without an openid nothing is opened; the user gets no message in that case.
                if (!TextUtils.isEmpty(openid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pay_type", "wechat");
                    bundle.putString("openid", openid);
                    bundle.putString("name", name);
                    gotoActivity(BindWithdrawAccountActivity.class, 1001, bundle);
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Toasty.info(ChoiceAccountActivity.this, "微信授权失败！").show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                Toasty.info(ChoiceAccountActivity.this, "微信授权取消！").show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // Only result code 1000 from request 1001 triggers a reload; other results leave
                // the list alone.
                if (resultCode == 1000) {
                    //添加成功，刷新
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        // Both the first load and the refreshes after deleting or adding an account come through
        // here.
        super.loadData();
        getAccountList();
    }

    /**
     * 获取账号列表
     */
    private void getAccountList() {
        AppApiService.getInstance().getAccountList(null, new NetObserver<AccountListBean>(ChoiceAccountActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AccountListBean result) {
                loadService.showSuccess();
                // Clearing first keeps a reload from adding the accounts twice; an empty server
                // list shows EmptyCallback instead of the rows.
                data.clear();
                if (result.getData().getList().size() > 0) {
                    data.addAll(result.getData().getList());
                    accountAdapter.notifyDataSetChanged();

                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Error code 600 shows DataCallback and any other code shows ErrorCallback;
                // loadService is null-checked before use.
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }

                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }

                }

            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        // Returning true makes the base class set up loadService, which getAccountList relies on.
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choice_account;
    }
}
