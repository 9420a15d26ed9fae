/*
 * Shows a full-width, bottom-docked dialog listing VIP recharge plans in a three-column grid and
 * reports the user's choice through EventBus. On creation it fills the list from a cached
 * "vipList" config entry, then requests fresh plans from the server and replaces the list with the
 * response. Tapping a plan stores its id in vipId. Pay posts a "vipRecharge" event carrying that
 * id and closes the dialog, while close posts "vipCancel". The customer-service number can be
 * tapped to open the phone dialer.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.base.RecyclerBaseAdapter;
import com.evvivex.tv.entity.response.VipCenterResponse;
import com.evvivex.tv.ui.adapter.VipRechargeAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.SpaceItemDecoration;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class VipRechargeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Assigned in onCreateDialog by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;
    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    private VipRechargeAdapter rechargeAdapter;
    /**
     * "0" means no plan is chosen and makes the pay button show a prompt instead of posting. It
     * holds the first plan's id once either load path returns a non-empty list.
     */
    private String vipId = "0";
    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy.
     */
    private CompositeSubscription compositeSubscription;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout size attributes are not applied. The width
        // is set on the window below instead.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_vip_recharge, null);
        Dialog rechargeDialog = new Dialog(getActivity(), R.style.dialog_gift);
        // Binding happens before initView, because initView reads rlvRecharge, tvTelephone and
        // tvGoldBalance through the bound fields.
        unbinder = ButterKnife.bind(this, inflate);
        rechargeDialog.setContentView(inflate);
        rechargeDialog.setCanceledOnTouchOutside(false); // 外部点击不取消
        // 设置宽度为屏宽、靠近屏幕底部。
        final Window window = rechargeDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        initView(rechargeDialog);
        return rechargeDialog;
    }

    private void initView(Dialog dialog) {
        rechargeAdapter = new VipRechargeAdapter(getActivity());
        // A span count of 3 puts, for example, seven plans into rows of 3, 3 and 1. The decoration
        // adds spacing of 8 dp converted to pixels for this screen.
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);

        // A tap only records the plan id and highlights the item. Nothing is sent until the pay
        // button is pressed.
        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int pos) {
                VipCenterResponse.VipsBean vipsBean = rechargeAdapter.getItem(pos);
                vipId = vipsBean.getId();
                rechargeAdapter.setSelect(pos);
            }
        });
        //设置手机号
        tvTelephone.setText(AppConfig.TELEPHONE);
        // A cached copy of the server reply, so the list can appear before the network call
        // returns. It is only parsed when GsonUtils accepts it as a successful response.
        String vipData = AppConfig.getAppConfig().get(getActivity(), "vipList");
        if (vipData != null) {
            if (GsonUtils.getInsatance().checkIsObjSuccess(vipData, getActivity())) {
                try {
                    JSONObject object = new JSONObject(vipData);
                    // getString throws JSONException when the "data" key is absent. The catch
                    // below logs that case and leaves the list empty until getData responds.
                    String data = object.getString("data");

                    VipCenterResponse vipCenterResponse = new Gson().fromJson(data, VipCenterResponse.class);
                    List<VipCenterResponse.VipsBean> vipList = vipCenterResponse.getVips();
                    // Preselects the first plan so pay works without a tap. An empty list keeps
                    // vipId at "0".
                    if (vipList.size() > 0) {
                        vipId = vipList.get(0).getId();
                    }
                    rechargeAdapter.addList(vipList);
                    rechargeAdapter.notifyDataSetChanged();

                    VipCenterResponse.UserBean user = vipCenterResponse.getUser();
                    // A status of "1" shows the expiry text. Any other value shows the
                    // not-activated label.
                    if (user.getVip_status().equals("1")) {
                        tvGoldBalance.setText("VIP有效期：" + user.getVip_expire_str());
                    } else {
                        tvGoldBalance.setText("VIP未开通");
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onDestroyView running when onCreateDialog never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_pay, R.id.tv_telephone, R.id.iv_close_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_vip:
                EventBus.getDefault().post(new MessageEvent("vipCancel", ""));
                dismiss();
                break;
            case R.id.tv_pay:
                // With vipId still "0", the dialog stays open and shows a toast. Otherwise the id
                // goes out in the event and the dialog closes.
                if (!vipId.equals("0")) {
                    EventBus.getDefault().post(new MessageEvent("vipRecharge", vipId));
                    dismiss();
                }else {
                    Toasty.info(getActivity(),"请选择充值金额或支付方式").show();
                }
                break;
            case R.id.tv_telephone:
                // An empty number would give a bare "tel:" URI, so no intent is sent in that case.
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                if (!tvTelephone.getText().toString().isEmpty()) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tvTelephone.getText()));
                    startActivity(phoneIntent);
                }

                break;
        }
    }

    /**
     * Fetches current plans and VIP status. A success replaces whatever initView loaded from the
     * cache.
     */
    private void getData() {
        AppApiService.getInstance().vipCenter(null,
                new NetObserver<BaseResponse<VipCenterResponse>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseResponse<VipCenterResponse> baseResponse) {
                        // The list is cleared first so the server's plans do not append to the
                        // cached ones. vipId is reset to the first plan even if the user tapped
                        // another one earlier.
                        rechargeAdapter.getList().clear();
                        VipCenterResponse centerResponse = baseResponse.getData();
                        List<VipCenterResponse.VipsBean> list = centerResponse.getVips();
                        if (list.size() > 0) {
                            vipId = list.get(0).getId();
                        }
                        rechargeAdapter.addList(list);
                        rechargeAdapter.notifyDataSetChanged();

                        VipCenterResponse.UserBean user = centerResponse.getUser();
                        if (user.getVip_status().equals("1")) {
                            tvGoldBalance.setText("VIP有效期：" + user.getVip_expire_str());
                        } else {
                            tvGoldBalance.setText("VIP未开通");
                        }

                    }

                    // On failure nothing changes, so the cached list and status stay on screen.
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void disposable(Disposable d) {
                        // Hands the request's Disposable to the base class's
                        // addCompositeDisposable, which keeps it with the fragment.
                        VipRechargeDialogFragment.this.addCompositeDisposable(d);
                    }
                });
    }

    /**
     * Adds an RxJava 1 Subscription to a composite that is created on first use. onDestroy
     * unsubscribes everything added here in one call.
     */
    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The composite is only unsubscribed when one was created and is still active. It is then
        // set to null, so a later addSubscription starts a new one.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
