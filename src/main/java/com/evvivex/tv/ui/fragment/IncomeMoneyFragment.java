/*
 * Shows the user's earnings: cumulative total, balance, frozen amount and per-source figures for
 * video, live and other. milletIndex is fetched on every resume and again when a
 * "chortcutCallback" message event arrives. The fetched detail objects are kept in fields, so the
 * per-source rows can pass today's and cumulative amounts to BeanCommonActivity. The settlement
 * row instead fetches the flow account and opens WithdrawCashActivity with it. Each network
 * subscription is handed to addCompositeDisposable.
 */
package com.evvivex.tv.ui.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseFragment;
import com.evvivex.tv.entity.response.BeanIncomeResponse;
import com.evvivex.tv.entity.response.FlowAccountBean;
import com.evvivex.tv.event.PayResultEvent;
import com.evvivex.tv.ui.activity.BeanCommonActivity;
import com.evvivex.tv.ui.activity.SettlementRecordsActivity;
import com.evvivex.tv.ui.activity.WithdrawCashActivity;
import com.evvivex.tv.widget.ShiftyTextview;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeMoneyFragment extends BaseFragment implements IEventBus {

    @BindView(R.id.text_income)
    TextView textIncome;
    @BindView(R.id.text_settlement)
    TextView textSettlement;
    @BindView(R.id.text_money)
    ShiftyTextview textMoney;
    @BindView(R.id.count_bean_tv)
    TextView countBeanTv;
    @BindView(R.id.iv_bean)
    ImageView ivBean;
    @BindView(R.id.bean_balance_tv)
    TextView beanBalanceTv;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    @BindView(R.id.count_guzi)
    TextView countGuzi;
    @BindView(R.id.yue_guzi)
    TextView yueGuzi;
    @BindView(R.id.freeze_guzi)
    TextView freezeGuzi;
    @BindView(R.id.tv_dongjie_bean)
    TextView tvDongjieBean;
    @BindView(R.id.video_income_bean)
    TextView videoIncomeBean;
    @BindView(R.id.tv_video_income_guzi)
    TextView tvVideoIncomeGuzi;
    @BindView(R.id.rv_video_income_guzi)
    RelativeLayout rvVideoIncomeGuzi;
    @BindView(R.id.iv_live_income_guzi)
    ImageView ivLiveIncomeGuzi;
    @BindView(R.id.live_income_bean)
    TextView liveIncomeBean;
    @BindView(R.id.tv_live_income_guzi)
    TextView tvLiveIncomeGuzi;
    @BindView(R.id.iv_arror_live_income_guzi)
    ImageView ivArrorLiveIncomeGuzi;
    @BindView(R.id.rv_live_income_guzi)
    RelativeLayout rvLiveIncomeGuzi;
    @BindView(R.id.iv_other_income_guzi)
    ImageView ivOtherIncomeGuzi;
    @BindView(R.id.other_income_bean)
    TextView otherIncomeBean;
    @BindView(R.id.tv_other_income_guzi)
    TextView tvOtherIncomeGuzi;
    @BindView(R.id.iv_arrow_other_income_guzi)
    ImageView ivArrowOtherIncomeGuzi;
    @BindView(R.id.rv_other_income_guzi)
    RelativeLayout rvOtherIncomeGuzi;
    /**
     * Both stay null until the first successful getInfo; the per-source row clicks do nothing
     * until then.
     */
    private BeanIncomeResponse.MilletDetailsBean milletDetails;
    private BeanIncomeResponse.TodayDetailsBean today_details;
    /**
     * Rate from the last milletIndex reply; an empty string until one arrives.
     */
    private String rate = "";
    @BindView(R.id.rv_other_guzijiesuan)
    TextView rvOtherGuzijiesuan;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_money;
    }


    @Override
    protected void initView() {
        countBeanTv.setText("累计收益");
        beanBalanceTv.setText("收益余额");
        tvDongjieBean.setText("冻结收益");
        videoIncomeBean.setText("视频收益");
        liveIncomeBean.setText("直播收益");
        otherIncomeBean.setText("其他收益");
        rvOtherGuzijiesuan.setText("收益结算");
        textIncome.setText("收益余额");
        // The animated balance starts from the application's cached "millet" property; getInfo
        // writes yueGuzi, not this view.
        textMoney.setNumberString(MyApplication.getInstance().getProperty("millet"));
    }


    /**
     * A single handler serves five views; an id must be listed here and have a case below to
     * react.
     */
    @OnClick({R.id.rv_other_guzijiesuan, R.id.rv_other_income_guzi, R.id.text_settlement,   R.id.rv_video_income_guzi, R.id.rv_live_income_guzi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_other_guzijiesuan:
                getFlowAccount();
                break;
            case R.id.rv_other_income_guzi://其他股子
                // Guards against a tap before getInfo has filled both detail objects.
                if (today_details == null || milletDetails == null) break;
                Bundle bundle2 = new Bundle();
                // Concatenation makes the value a String for the bundle; for example, a cumulative
                // other of 12 becomes "12".
                bundle2.putString("todayIncome", "" + today_details.getOther());//今日股子 BeanCommonActivity

                bundle2.putString("countIncome", "" + milletDetails.getOther());//累计收益 BeanCommonActivity
                // The type value tells BeanCommonActivity which source it is showing: "other",
                // "live" or "video".
                bundle2.putString("type", "other");
                gotoActivity(BeanCommonActivity.class, false, bundle2);
                break;


            case R.id.rv_live_income_guzi://直播股子
                if (today_details == null || milletDetails == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("todayIncome", "" + today_details.getLive());//今日股子 BeanCommonActivity

                bundle.putString("countIncome", "" + milletDetails.getLive());//累计收益 BeanCommonActivity
                bundle.putString("type", "live");
                gotoActivity(BeanCommonActivity.class, false, bundle);
                break;
            case R.id.rv_video_income_guzi://视频股子
                if (today_details == null || milletDetails == null) break;
                Bundle bundle1 = new Bundle();
                bundle1.putString("todayIncome", "" + today_details.getFilm());//今日股子 BeanCommonActivity

                bundle1.putString("countIncome", "" + milletDetails.getFilm());//累计收益 BeanCommonActivity
                bundle1.putString("type", "video");
                gotoActivity(BeanCommonActivity.class, false, bundle1);
                break;
            case R.id.text_settlement:
                gotoActivity(SettlementRecordsActivity.class, false);
                break;


        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so figures change after returning from another screen.
        getInfo();

    }


    private void getInfo() {
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {


            @Override
            public void disposable(Disposable d) {
                // Puts the call in the fragment's composite along with its other subscriptions.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> entity) {
                BeanIncomeResponse beanIncomeResponse = entity.getData();
                // With no data, the views keep whatever they showed before.
                if (beanIncomeResponse == null) {
                    return;
                }

                // The cumulative total is replaced only when non-empty, so an empty value keeps
                // the previous text; balance and frozen amount are written every time.
                if (!TextUtils.isEmpty(beanIncomeResponse.getHis_millet())) {
                    countGuzi.setText(beanIncomeResponse.getHis_millet());
                }
                yueGuzi.setText(beanIncomeResponse.getMillet());

                String fre_millet = beanIncomeResponse.getFre_millet();
                freezeGuzi.setText(fre_millet);


                milletDetails = beanIncomeResponse.getMillet_details();
                // Video and other earnings are ints turned into text (30 becomes "30"); live
                // earnings arrive as a String and are set as they are.
                int film = milletDetails.getFilm();
                tvVideoIncomeGuzi.setText(film + "");

                 String live = milletDetails.getLive();
                tvLiveIncomeGuzi.setText(live);

                int other = milletDetails.getOther();
                tvOtherIncomeGuzi.setText(other + "");

                // Today's figures are not shown here; they are only kept for the row clicks.
                today_details = beanIncomeResponse.getToday_details();

                rate = beanIncomeResponse.getRate();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }


    /**
     * Delivered on the main thread, so getInfo and its view updates start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent messageEvent) {
        if (messageEvent instanceof MessageEvent) {
            String flag = ((MessageEvent) messageEvent).flag;
            // Only "chortcutCallback" triggers a reload; any other flag is ignored.
            switch (flag) {
                case "chortcutCallback":
                    getInfo();
                    break;

            }
        }else if (messageEvent instanceof PayResultEvent) {
            // A payment result only updates the stored "bean" property; no view on this screen
            // changes.
            String bean = ((PayResultEvent) messageEvent).getBean();

            MyApplication.getInstance().setProperty("bean", bean);


        }
    }

    private void getFlowAccount() {
        // This reply type is FlowAccountBean itself, not wrapped in BaseResponse; its getData is
        // the account object.
        AppApiService.getInstance().getFlowAccount(null, new NetObserver<FlowAccountBean>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(FlowAccountBean flowAccountBean) {
                Bundle bundle = new Bundle();
                // The withdrawable amount and change ratio go under their own keys, and the whole
                // account is added as a Parcelable.
                bundle.putString("millet", flowAccountBean.getData().getCan_millet());
                bundle.putString("cash_rate", flowAccountBean.getData().getChange_ratio());
                bundle.putParcelable("account", flowAccountBean.getData());
                gotoActivity(WithdrawCashActivity.class, false, bundle);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });


    }


}
