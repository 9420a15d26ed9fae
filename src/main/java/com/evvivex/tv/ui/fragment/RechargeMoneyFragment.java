/*
 * A recharge screen. It shows a two-column grid of recharge options from rechargeIndex, an
 * agreement checkbox and the balance, plus buttons for records, consumption details and the
 * agreement page. Two pieces of state, selectId ("" when nothing is selected) and agreement,
 * decide the recharge button's background and whether a tap on tv_chongzhi gets past its guards.
 * The adapter's item callback marks at most one option as selected. A valid recharge tap opens
 * PaymentDialog, whose two choices call initPay, which creates a PaymentHelper that onDestroy
 * releases. The balance starts from the "bean" application property, and a PayResultEvent received
 * through EventBus updates both the property and the view.
 */
package com.evvivex.tv.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.response.BeanIncomeResponse;
import com.evvivex.tv.entity.response.MyBeanResponse;
import com.evvivex.tv.event.PayResultEvent;
import com.evvivex.tv.ui.activity.ConsumerDetailsActivity;
import com.evvivex.tv.ui.activity.RechargeRecordActivity;
import com.evvivex.tv.ui.adapter.RechargeMoneyAdapter;
import com.evvivex.tv.utils.PaymentHelper;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.PaymentDialog;
import com.evvivex.tv.widget.ShiftyTextview;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeMoneyFragment extends BaseFragment implements IEventBus {
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.tv_record_recharge) TextView tvRecordRecharge;   //充值记录
    @BindView(R.id.recyclerview)       RecyclerView recyclerview;    //充值金额RecyclerView
    @BindView(R.id.tv_chongzhi)        TextView     tvChongzhi;      //充值按钮
    @BindView(R.id.checkbox)           CheckBox     checkbox;        //充值协议
    @BindView(R.id.tv_agreement)       TextView     tvAgreement;     //充值协议
    @BindView(R.id.txt_recharge)       TextView     txtRecharge;     //充值协议GO
    @BindView(R.id.text_income)        TextView     textIncome;      //余额文本
    @BindView(R.id.text_money)         ShiftyTextview       textMoney;       //余额数字
    @BindView(R.id.text_consumerDetails)      TextView     text_consumerDetails;     //消费明细

    /**
     * A new helper is created on each initPay call; only the latest one is kept, and onDestroy
     * releases it.
     */
    private PaymentHelper         paymentHelper;
    /**
     * Holds the same element objects that are handed to the adapter through setNewData. Setting
     * the selection flags on these objects is what notifyDataSetChanged redraws, and positions
     * here line up with adapter positions.
     */
    private List<MyBeanResponse.ListBean> list;
    private RechargeMoneyAdapter moneyAdapter;

    /**
     * The empty string means no option is selected. The recharge guard and both agreement toggles
     * compare against it.
     */
    private String selectId = "";
    /**
     * Starts as true, so initView shows the box checked.
     */
    private boolean agreement = true;//同意充值协议
    /**
     * Local choice codes; initPay turns ALI_PAY into 1 and WX_PAY into 2 for
     * PaymentHelper.initPay.
     */
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_money;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        moneyAdapter = new RechargeMoneyAdapter();
        // Adds 9dp grid spacing drawn in the pager background colour, then sets the two-column
        // grid.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(9), getResources().getColor(R.color.background_pager_color)));
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setAdapter(moneyAdapter);
        // The balance label is the unit name from the application properties followed by a fixed
        // suffix.
        String unitName = MyApplication.getInstance().getProperty("app_recharge_unit");
        textIncome.setText(unitName + "余额");

        if(agreement)
            checkbox.setChecked(true);
        // The starting balance is the cached "bean" property; a later PayResultEvent overwrites
        // both that property and this view.
        textMoney.setNumberString(MyApplication.getInstance().getProperty("bean"));
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        moneyAdapter.setOnChildViewClick(new RechargeMoneyAdapter.OnChildViewClick() {
            @Override
            public void onClickItem(String rechargeId, int position, boolean selected) {
                // Acts only when the id at the given position matches the reported id. It first
                // clears selectId and greys the button, then walks every item so that at most one
                // stays selected. For example, with three options, tapping position 1 with
                // selected true marks item 1 and unmarks items 0 and 2, sets selectId to its id,
                // and turns the button blue if agreement is true. A later tap with selected false
                // unmarks all three, leaving selectId "" and the button grey.
                if (list.size() >= position && list.get(position).getId().equals(rechargeId)) {
                    selectId = "";
                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i && selected) {
                            if(agreement){
                                tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                            }
                            list.get(i).setSeleted(true);
                            selectId = rechargeId;
                        } else {
                            list.get(i).setSeleted(false);
                        }
                    }
                    moneyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getRechargeData();
    }

    private void getRechargeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("update_bean", "0");
        AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> response) {
                MyBeanResponse data = response.getData();
                // The list is replaced as a whole so that its positions match the adapter's new
                // data, which onClickItem depends on.
                list.clear();
                list.addAll(data.getList());
                moneyAdapter.setNewData(data.getList());
                moneyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * One handler serves six views; the generated binding wraps each click in a debouncing
     * listener before calling it.
     */
    @OnClick({R.id.checkbox, R.id.txt_recharge, R.id.tv_agreement, R.id.tv_chongzhi, R.id.tv_record_recharge,R.id.text_consumerDetails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips the agreement flag and sets the checkbox state from it directly, keeping the
            // two in step. Disagreeing greys the button; agreeing turns it blue only when an
            // option is already selected.
            case R.id.checkbox:
                if(agreement){
                    checkbox.setChecked(false);
                    agreement = false;
                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                }else{
                    agreement = true;
                    checkbox.setChecked(true);
                    if(!selectId.equals(""))
                        tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                }
            break;
            case R.id.text_consumerDetails:       //消费明细
                gotoActivity(ConsumerDetailsActivity.class);
            break;
            // The agreement text toggles exactly as the checkbox does, so tapping either one flips
            // the same flag.
            case R.id.tv_agreement:
                if(agreement){
                    checkbox.setChecked(false);
                    agreement = false;
                    tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_darkgray_no_20));
                }else{
                    agreement = true;
                    checkbox.setChecked(true);
                    if(!selectId.equals(""))
                        tvChongzhi.setBackground(getResources().getDrawable(R.drawable.background_blue_gradual));
                }
            break;
            case R.id.tv_chongzhi:
                // Two guards run in order, agreement first and then a selected option. Each shows
                // a toast and returns before any dialog is created.
                if(!agreement){
                    Toasty.info(getActivity(), "您未同意充值消费协议").show();
                    return;
                }
                if (selectId.equals("")) {
                    Toasty.info(getActivity(), "请选择您要充值的金额").show();
                    return;
                }
                // Each payment choice dismisses the dialog first, then passes the selectId field
                // as it stands when that choice is tapped.
                PaymentDialog dialog = new PaymentDialog(mthis);
                dialog.setAliPay(v -> {
                    dialog.dismiss();
                    initPay(ALI_PAY, selectId);
                }).setWxPay(v -> {
                    dialog.dismiss();
                    initPay(WX_PAY, selectId);
                });
                dialog.show();
            break;
            case R.id.tv_record_recharge:    //充值记录
                // The record screen receives type "recharge" in its bundle.
                Bundle bundle = new Bundle();
                bundle.putString("type", "recharge");
                gotoActivity(RechargeRecordActivity.class, false, bundle);
            break;
            case R.id.txt_recharge:    //充值协议跳转
                JsToJumpUtil.getInstance().JsTo(AppConfig.REC_PROTOCOL,mthis, "", false);
            break;
            default:
                break;
        }
    }

    /**
     * The selectId parameter shadows the field of the same name; payWay picks the numeric channel
     * passed to the new helper.
     */
    private void initPay(int payWay, String selectId) {

        paymentHelper = new PaymentHelper(getActivity());

        switch (payWay) {
            case ALI_PAY:
                paymentHelper.initPay(selectId, 1);
                break;
            case WX_PAY:
                paymentHelper.initPay(selectId, 2);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only if a payment was started, hence the null check.
        if (null != paymentHelper) {
            paymentHelper.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getInfo runs again on every resume, not just on the first one.
        getInfo();
    }

    /**
     * Runs on the main thread because the PayResultEvent branch writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof MessageEvent) {
            String flag = ((MessageEvent) event).flag;
            switch (flag) {
                case "chortcutCallback":
                    break;
                default:
                    break;
            }
        } else if(event instanceof PayResultEvent){
            // The new balance string is stored as "bean" before it is shown, so initView on a
            // later visit starts from it.
            String bean = ((PayResultEvent)event).getBean();
            MyApplication.getInstance().setProperty("bean",bean);
            textMoney.setText(bean);
        }
    }

    /**
     * 获取米粒收益首页
     */
    private void getInfo() {
        // Sends no parameters. On success it returns as soon as data is null; on error it shows a
        // toast.
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> response) {
                BeanIncomeResponse data = response.getData();
                if(data == null) return;
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "获取米粒收益首页：" + "error").show();
            }
        });
    }



}
