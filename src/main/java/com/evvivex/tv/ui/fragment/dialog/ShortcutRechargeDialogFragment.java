/*
 * Bottom-anchored recharge sheet: it lists recharge packages in a three-column grid, lets the user
 * pick one package and a pay channel, and hands the choice to the screen that opened it through an
 * EventBus message instead of paying itself. The package list is first drawn from the string
 * cached under "rechargeList" and then refreshed from the network, and each successful refresh
 * rewrites that cache for the next opening. The selected package id lives in recharge and the
 * channel in payMode; clicks update both, and only the pay button reads them. The "from" and
 * "isCallback" arguments decide which events get posted.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.base.RecyclerBaseAdapter;
import com.evvivex.tv.entity.response.ChortcutBean;
import com.evvivex.tv.entity.response.MyBeanResponse;
import com.evvivex.tv.ui.adapter.ShortcutRechargeAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.SpaceItemDecoration;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutRechargeDialogFragment extends BaseDialogFragment {

    /**
     * Handle returned by ButterKnife.bind in onCreateDialog; it is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private ShortcutRechargeAdapter rechargeAdapter;

    private final int ALI_PAY =1;
    private final int WX_PAY =2;

    /**
     * Id of the selected package; "0" means nothing usable is selected, and the pay button rejects
     * it.
     */
    private String recharge ="0";
    /**
     * Pay channel sent with the pay event; only "alipay" and "wechat" change which row is
     * highlighted.
     */
    private String payMode="alipay";
    /**
     * When this equals "1", the close button also posts a "chargeCancel" event.
     */
    private String isCallback = "0";
    /**
     * Picks the event tag posted on pay. initView replaces it with the argument, and an absent
     * argument becomes "", which falls through to the generic "chortcut" tag.
     */
    private String from = "liveRoom";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the dialog's content view becomes its container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chortcut_recharge, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        // Binding must happen before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Outside taps do not close the sheet; the close button is the path that can post the
        // cancel event.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity plus MATCH_PARENT width makes a full-width sheet at the bottom of the
        // screen.
        params.gravity = Gravity.BOTTOM;
        //设置dialog的宽为屏幕宽
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView(dialog);
        return dialog;
    }

    /**
     * Reads the arguments and wires the grid and its click handler. It then shows the cached list
     * at once, highlights Alipay by default, and starts the network refresh that replaces the
     * cached list. getArguments() must be non-null here, or this throws NullPointerException.
     */
    private void initView(Dialog dialog) {
        // This is null when the argument is absent; TextUtils.equals in the close handler treats
        // null as simply not "1".
        isCallback = getArguments().getString("isCallback");
        from = getArguments().getString("from", "");
        rechargeAdapter = new ShortcutRechargeAdapter(getActivity());
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);
        // A tap stores the item's id and moves the highlight. A null id becomes "0", which the pay
        // button rejects.
        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                MyBeanResponse.ListBean item = rechargeAdapter.getItem(position);
                recharge = item.getId() == null ? "0" : item.getId();
                rechargeAdapter.setSelect(position);
            }
        });
        tvTelephone.setText(AppConfig.TELEPHONE);
        // The cache holds the whole serialized response written by getData, so the list sits under
        // its "data" member.
        String rechargeData = AppConfig.getAppConfig().get(getActivity(), "rechargeList");
        if (rechargeData != null && GsonUtils.getInsatance().checkIsObjSuccess(rechargeData, getActivity())) {
            try {
                JSONObject json = new JSONObject(rechargeData);
                String listString = json.getString("data");
                Gson gson = new Gson();
                MyBeanResponse myBeanResponse = gson.fromJson(listString, MyBeanResponse.class);
                List<MyBeanResponse.ListBean> list = myBeanResponse.getList();
                // Preselects the first package's id so paying works without a tap; an empty cached
                // list leaves recharge at "0".
                if (list.size() > 0) {
                    String id = list.get(0).getId();
                    recharge = id == null ? "0" : id;
                }
                rechargeAdapter.addList(list);
                rechargeAdapter.notifyDataSetChanged();
                tvGoldBalance.setText("钻石余额：" + myBeanResponse.getBean());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        onSelectPayMode("alipay");
        // Runs after the cached list is shown, so the grid has content while the request is in
        // flight, and onSuccess can compare the fresh list against the id already chosen.
        getData();

    }


    /**
     * unbinder is set only in onCreateDialog, so the null check covers a view torn down without
     * that having run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * One handler serves all five clickable views and dispatches by view id.
     */
    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_telephone, R.id.tv_pay,R.id.iv_close_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                onSelectPayMode("alipay");
                break;
            case R.id.ll_wechat:
                onSelectPayMode("wechat");
                break;
            case R.id.tv_telephone:
                // An empty number would open the dialer with a bare "tel:" URI, so the tap is
                // ignored.
                if (tvTelephone.getText().toString().isEmpty())
                    return;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText()));
                startActivity(intent);
                break;
            case R.id.iv_close_charge:
                // Only callers that passed isCallback "1" are told that the sheet was closed
                // without paying.
                if(TextUtils.equals("1",this.isCallback)){
                    EventBus.getDefault().post(new MessageEvent("chargeCancel","") );
                }
                dismiss();
                break;
            case R.id.tv_pay:
                // Example: if the selected item had a null id, recharge stays "0", so the user
                // gets a toast and the sheet stays open.
                if (recharge.equals("0")) {
                    Toasty.info(MyApplication.getInstance(), "请选择充值金额或支付方式").show();
                    return;
                }
                // Each opener listens for its own tag. For example, from "VideoDetail" posts
                // "chortcut_video_detail" carrying the channel and package id, and any unlisted
                // value falls through to "chortcut". The comparison is case-sensitive.
                if(TextUtils.equals(from, "liveRoom")){
                    EventBus.getDefault().post(new MessageEvent("chortcut_live_room",new ChortcutBean(payMode,recharge)));
                }else if(TextUtils.equals(from, "videoListScroll")){
                    EventBus.getDefault().post(new MessageEvent("chortcut_video_scroll",new ChortcutBean(payMode,recharge)));
                }else if(TextUtils.equals(from, "VideoDetail")){
                    EventBus.getDefault().post(new MessageEvent("chortcut_video_detail",new ChortcutBean(payMode,recharge)));
                }else if(TextUtils.equals(from, "videoHome")){
                    EventBus.getDefault().post(new MessageEvent("chortcut_videoHome",new ChortcutBean(payMode,recharge)));
                }else {
                    EventBus.getDefault().post(new MessageEvent("chortcut",new ChortcutBean(payMode,recharge)));
                }
                // Dismissed only after a pay event was posted; the rejected case above returns
                // before reaching this.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the channel first, so any string is kept, though only the two known values toggle the
     * rows. The two rows are always set to opposite states, so one is highlighted.
     */
    private void onSelectPayMode(String payMode) {
        this.payMode = payMode;
        switch (payMode) {
            case "alipay":
                llAlipay.setSelected(true);
                llWechat.setSelected(false);
                break;
            case "wechat":
                llAlipay.setSelected(false);
                llWechat.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the package list and balance, caches the whole response under "rechargeList", and
     * redraws the grid. The Disposable goes through addCompositeDisposable, so the request is
     * tracked by the base class. onError does nothing, which leaves the cached list on screen.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("update_bean", "0");
        AppApiService.getInstance().rechargeIndex(params, new NetObserver<BaseResponse<MyBeanResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> result) {
                // Written before the list is touched, so the next opening reads this fresh
                // response in initView.
                String data = GsonUtils.getInsatance().beanToJson(result);
                AppConfig.getAppConfig().set(getActivity(), "rechargeList", data);
                // Clears the cached entries so addList below does not append duplicates.
                rechargeAdapter.getList().clear();
                MyBeanResponse bean = result.getData();
                List<MyBeanResponse.ListBean> list = bean.getList();
                // Keeps the amount already chosen when the fresh list still has it.
                int pos = -1;
                // Example: the user had "5" selected and the fresh ids are ["3","5","8"], so pos
                // becomes 1 and "5" stays selected. If "5" is gone, recharge becomes "3" and index
                // 0 is highlighted. An empty list changes neither.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(recharge, list.get(i).getId())) {
                        pos = i;
                        break;
                    }
                }
                if (pos >= 0) {
                    rechargeAdapter.setSelect(pos);
                } else if (list.size() > 0) {
                    String id = list.get(0).getId();
                    recharge = id == null ? "0" : id;
                    rechargeAdapter.setSelect(0);
                }
                rechargeAdapter.addList(list);
                rechargeAdapter.notifyDataSetChanged();
                // The balance label is refreshed from the same response as the list.
                tvGoldBalance.setText("钻石余额：" + bean.getBean());
            }

            @Override
            public void onError(int e, String error) {

            }
        });
    }
}
