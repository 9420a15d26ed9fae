/*
 * Shows the details of one withdrawal record passed as a Parcelable FlowLogInfo under the "info"
 * extra. parseInt reads the record, initView sets the title and a first label, and initData fills
 * every field. If the record is absent, the views keep their layout defaults.
 */
package com.evvivex.tv.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.FlowLogInfo;
import com.star.baselibrary.util.AppConfig;

public class CashDetailActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.text_payName)
    TextView textPayName;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_createTime)
    TextView textCreateTime;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_customMoneyName)
    TextView textCustomMoneyName;
    @BindView(R.id.text_customMoney)
    TextView textCustomMoney;
    @BindView(R.id.text_resultMoney)
    TextView textResultMoney;
    @BindView(R.id.text_reason)
    TextView textReason;
    @BindView(R.id.text_reasonName)
    TextView textReasonName;

    private FlowLogInfo info;

    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Null when the extra is missing; initData checks for this.
        info = bundle.getParcelable("info");
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.detail));
        // A first label from AppConfig. initData overwrites it with the unit read from the
        // application's properties, with the words in the other order.
        textCustomMoneyName.setText(AppConfig.APP_BALANCE_UNIT + "消耗");
    }

    @Override
    protected void initData() {
        super.initData();
        if (info != null) {
            // Account type "0" shows the Alipay icon; any other value shows the WeChat icon.
            if (info.getAccount_type().equals("0")){
                ivIcon.setImageResource(R.mipmap.icon_alipay_cash);
            }else {
                ivIcon.setImageResource(R.mipmap.icon_wechat_cash);
            }
            textPayName.setText(info.getCard_name());
            textState.setText(info.getStatus_str());
            // Colour by status: "success" uses #EFF7F7, "wait" uses #01D0C4, and any other status,
            // null included, uses #D44958. The amount below uses the same rule.
            textState.setTextColor(Color.parseColor(TextUtils.equals(info.getStatus(), "success") ? "#EFF7F7" :
                    TextUtils.equals(info.getStatus(), "wait") ? "#01D0C4" : "#D44958"));
            textCreateTime.setText(info.getCreate_time_str());
            // The cash amount gets a "+ " prefix and the spent balance a "-" prefix. For example,
            // rmb "10" shows "+ 10".
            textMoney.setText("+ " + info.getRmb());
            textMoney.setTextColor(Color.parseColor(TextUtils.equals(info.getStatus(), "success") ? "#EFF7F7" :
                    TextUtils.equals(info.getStatus(), "wait") ? "#01D0C4" : "#D44958"));
            textCustomMoneyName.setText("消耗" + MyApplication.getInstance().getProperty("app_balance_unit"));
            textCustomMoney.setText("-" + info.getMillet());
            textResultMoney.setText(info.getAccount());
            // The remark row shows only when a remark exists. INVISIBLE rather than GONE keeps its
            // space in the layout.
            if (!TextUtils.isEmpty(info.getRemark())) {
                textReason.setText(info.getRemark());
                textReasonName.setVisibility(View.VISIBLE);
                textReason.setVisibility(View.VISIBLE);
            } else {
                textReasonName.setVisibility(View.INVISIBLE);
                textReason.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_cash_detail;
    }
}
