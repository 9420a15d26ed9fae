/*
 * Lets the user withdraw balance to a payout account: the typed amount is checked against the
 * available balance and multiplied by a rate into the payout shown live, and a button submits it.
 * parseInt reads the balance, rate and account data from the launch bundle, and initView and
 * initData then use them, so it must run before them. The chosen account's id lives in one field.
 * It is set first from the bundle's default account and then replaced by whatever
 * ChoiceAccountActivity returns to onActivityResult. onClick validates the amount and that id,
 * posts both to the cash API, and opens the settlement records screen on success.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.AccountListBean;
import com.evvivex.tv.entity.response.CashAccountResponse;
import com.evvivex.tv.entity.response.FlowAccountBean;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 *
 */

public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_tx_gz)
    EditText mEtTxGz;

    @BindView(R.id.edt_tx_dz)
    TextView mTvDz;

    @BindView(R.id.text_addAccount)
    TextView textAddAccount;

    @BindView(R.id.btv_reg_yzmtext)
    TextView btvRegYzmtext;

    @BindView(R.id.textPayType)
    TextView textPayType;
    @BindView(R.id.textPayAccount)
    TextView textPayAccount;

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;

    @BindView(R.id.cons_accountType)
    ConstraintLayout consAccountType;


    @BindView(R.id.btn_tx_next)
    Button mBtnCash;

    @BindView(R.id.iv_icon)
    ImageView ivicon;

    /**
     * Available balance as the raw string passed in; it fills the input hint and is the upper
     * bound the amount watcher compares against.
     */
    private String millet;

    /**
     * Multiplier that turns the entered amount into the payout shown in mTvDz; it is parsed as a
     * double on every valid edit.
     */
    private String cash_rate;

    private String phone;

    private String name;

    /**
     * Id of the selected payout account; it stays null until a default or chosen account supplies
     * it, and the submit handler refuses to send without it.
     */
    private String id;

    private String account;

    private FlowAccountBean.DataBean dataBean;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        millet = bundle.getString("millet");
        cash_rate = bundle.getString("cash_rate");
        dataBean = bundle.getParcelable("account");
    }

    @Override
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
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.cash));
        btvRegYzmtext.setText("提现" + MyApplication.getInstance().getProperty("app_balance_unit"));
        // The hint embeds the balance string unchanged, with its unit from AppConfig, while the
        // label above takes its unit from the application properties.
        mEtTxGz.setHint("最多可提现" + millet + AppConfig.APP_BALANCE_UNIT);
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText("说明");
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing default account and one with an empty id are handled alike: the add-account
        // prompt shows, the account panel hides, and id stays null.
        if (dataBean.getDefault_account() == null) {
            textAddAccount.setVisibility(View.VISIBLE);
            consAccountType.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(dataBean.getDefault_account().getId())) {
                textAddAccount.setVisibility(View.GONE);
                consAccountType.setVisibility(View.VISIBLE);
                // Account type "0" selects the icon_alipay_cash image and any other value gets
                // icon_wechat_cash; onActivityResult repeats this rule for a newly chosen account.
                if (dataBean.getDefault_account().getAccount_type().equals("0")) {
                    ivicon.setImageResource(R.mipmap.icon_alipay_cash);
                } else {
                    ivicon.setImageResource(R.mipmap.icon_wechat_cash);
                }
                textPayType.setText(dataBean.getDefault_account().getCard_name());
                textPayAccount.setText("账号 " + dataBean.getDefault_account().getAccount());
                // Only this branch sets id during setup, so submitting without picking an account
                // works only when the default account had a non-empty id.
                id = dataBean.getDefault_account().getId();
            } else {
                textAddAccount.setVisibility(View.VISIBLE);
                consAccountType.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        textAddAccount.setOnClickListener(this);
        consAccountType.setOnClickListener(this);
        mBtnCash.setOnClickListener(this);
        tvBarRight.setOnClickListener(this);
        /**
         * 输入框监听事件
         */
        mEtTxGz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit to refresh the payout label and, for a non-empty amount, the
            // submit button's enabled state.
            @Override
            public void afterTextChanged(Editable s) {

                String ITEM = s.toString();

                // A lone "." counts as empty input because it cannot be parsed; both reset the
                // payout to "¥ 0" but leave the button as it was.
                if (!TextUtils.isEmpty(ITEM) && !".".equals(ITEM)) {
                    // When no balance was passed, a typed amount is neither checked nor converted.
                    if (!TextUtils.isEmpty(millet)) {
                        // An amount equal to the balance passes and only a strictly larger one
                        // disables the button, e.g. 50.5 against a balance of 50 warns and
                        // disables, while 50 is accepted.
                        if (Float.compare(Float.parseFloat(ITEM), Float.parseFloat(millet)) > 0) {
                            Toasty.info(mthis, "提现金额不能超过当前余额").show();
                            mBtnCash.setEnabled(false);
                        } else {
                            double money = Double.parseDouble(ITEM);
                            // Example: 100 at a rate of 0.9 gives dz 90.0, which "#.##" prints as
                            // "¥ 90"; 10 at 0.333 prints "¥ 3.33", since the pattern keeps at most
                            // two decimals and drops trailing zeros.
                            double dz = money * Double.parseDouble(cash_rate);
                            DecimalFormat df = new DecimalFormat("#.##");
                            TLog.error("money:" + money + ",dz:" + dz);
                            mTvDz.setText(String.format("¥ %s", df.format(dz)));
                            mBtnCash.setEnabled(true);
                        }
                    }
                } else {
                    mTvDz.setText("¥ 0");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cons_accountType:
            case R.id.text_addAccount:
                // Both the account panel and the add prompt open the chooser with request code
                // 1001, which onActivityResult matches to read the returned account.
                gotoActivity(ChoiceAccountActivity.class, 1001);
                break;
            case R.id.btn_tx_next:
                // Empty input is caught here because the text watcher only resets the payout label
                // for it and leaves the button untouched.
                if (TextUtils.isEmpty(mEtTxGz.getText().toString())) {
                    Toasty.info(mthis, "请输入提现金额数量").show();
                    return;
                }

                if (TextUtils.isEmpty(id)) {
                    Toasty.info(mthis, "提现账号不能为空").show();
                    return;
                }

                // The request sends the amount as the raw typed text under "millet" and the
                // account id under "cash_account"; the rate is not sent.
                Map<String, Object> map = new HashMap<>();
                map.put("millet", mEtTxGz.getText().toString());
                map.put("cash_account", id);
                AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // The subscription joins the activity's composite disposable so it can be
                        // disposed along with the others.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CashAccountResponse> baseDataResponse) {
                        Toasty.info(mthis, "提现成功！").show();
                        gotoActivity(SettlementRecordsActivity.class, true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
                break;
            case R.id.tv_bar_right:
                // The right toolbar button opens the AppConfig.FLOW_DESC page through
                // JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(AppConfig.FLOW_DESC, this, "", false);
                break;
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_withdrawcach;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent carries no account and is ignored, so the current selection
        // stays.
        if (data == null) {
            return;
        }
        // Only result code 1000 for request 1001 is handled; any other pair leaves the screen
        // unchanged.
        switch (resultCode) {
            case 1000:
                switch (requestCode) {
                    case 1001:
                        // The chooser returns the picked account as the "info" parcelable; a
                        // non-null one replaces id and redraws the panel with the same icon rule
                        // as initData.
                        AccountListBean.DataBean.ListBean info = data.getParcelableExtra("info");
                        if (info != null) {
                            id = info.getId();

                            if (info.getAccount_type().equals("0")) {
                                ivicon.setImageResource(R.mipmap.icon_alipay_cash);
                            } else {
                                ivicon.setImageResource(R.mipmap.icon_wechat_cash);
                            }

                            textPayType.setText(info.getCard_name());
                            textPayAccount.setText("账号 " + info.getAccount());
                            textAddAccount.setVisibility(View.GONE);
                            consAccountType.setVisibility(View.VISIBLE);
                        } else {
                            textAddAccount.setVisibility(View.VISIBLE);
                            consAccountType.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
        }
    }
}
