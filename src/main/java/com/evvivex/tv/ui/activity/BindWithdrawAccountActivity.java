/*
 * Adds a wechat or alipay withdrawal account for the user, verified by an SMS code sent to the
 * phone number stored in the app. pay_type, read in parseInt, decides three things: which input
 * rows initView shows, which fields the text watchers require, and which parameters onClick sends
 * to addAccount. The watchers keep the submit view's selected state and the isSelect flag in step,
 * and submit does nothing while isSelect is false. When the SMS request succeeds, the server's
 * limit is passed as an Integer in a Message, and handleMessage turns it into a one-second
 * countdown on the get-code label.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.AddAccountBean;
import com.evvivex.tv.entity.response.BindPhoneResponse;
import com.evvivex.tv.listener.MyTextWatcher;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindWithdrawAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_phone_num)
    TextView mEtPhoneNum;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvCode;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.et_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.ll_realName)
    LinearLayout llRealName;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_submit)
    TextView mSubmit;

    /**
     * Must be non-null, since initView and the code watcher call equals on it directly. Only
     * "wechat" and "alipay" are tested.
     */
    private String pay_type;
    /**
     * Sent as open_id, and only for wechat accounts.
     */
    private String openid;
    /**
     * Used as both account and real_name for any pay_type other than alipay.
     */
    private String name;
    private MyHandler<BindWithdrawAccountActivity> handler;

    /**
     * Mirrors the selected state of the submit view; onClick ignores submit while it is false.
     */
    private boolean isSelect = false;
    /**
     * Seconds left in the countdown, decremented by each interval tick.
     */
    int result;


    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        showToast("短信发送成功！");
        // obj must be an Integer, as the SMS success callback sets it, or this cast throws.
        result = (int) message.obj;
        BindWithdrawAccountActivity activity = BindWithdrawAccountActivity.this;
        // With a limit of 60, take(61) yields sixty ticks that show "59 s" down to "0 s" and lock
        // the label, then one tick that restores it. The first change appears one second after the
        // message.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(l -> {
                    if (activity.result > 0) {
                        activity.result--;
                        activity.mTvCode.setText(String.valueOf(activity.result) + " s");
                        activity.mTvCode.setClickable(false);
                    } else {
                        activity.mTvCode.setText(R.string.get_validate_code);
                        activity.mTvCode.setClickable(true);
                    }
                }, e -> e.printStackTrace()));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bind_withdraw_account;
    }

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        pay_type = savedInstanceState.getString("pay_type");
        // All three values come from the Bundle given to parseInt; missing keys give null.
        openid = savedInstanceState.getString("openid");
        name = savedInstanceState.getString("name");
    }

    @Override
    protected void initView() {
        super.initView();
        handler = new MyHandler<BindWithdrawAccountActivity>(this);
        setUpBackToolbar("绑定提现账户");
        // The phone number is filled from the app's stored value and read back in onClick for the
        // SMS request.
        mEtPhoneNum.setText(MyApplication.getInstance().getPhone());
        // Any pay_type other than wechat shows the Alipay account and real-name rows.
        if (pay_type.equals("wechat")) {
            llAlipay.setVisibility(View.GONE);
            llRealName.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.icon_wechat_cash);
        } else {
            llAlipay.setVisibility(View.VISIBLE);
            llRealName.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.mipmap.icon_alipay_cash);
        }
        // Submit starts unselected, matching the initial isSelect of false.
        mSubmit.setSelected(false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvCode.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mEtAlipayAccount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The account and name watchers always require all three fields, whatever pay_type
                // is.
                if (TextUtils.isEmpty(mEtAlipayAccount.getText().toString()) ||
                        TextUtils.isEmpty(mEtRealName.getText().toString()) ||
                        TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                    mSubmit.setSelected(false);
                    isSelect = false;
                } else {
                    mSubmit.setSelected(true);
                    isSelect = true;
                }
            }
        });
        mEtRealName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(mEtAlipayAccount.getText().toString()) ||
                        TextUtils.isEmpty(mEtRealName.getText().toString()) ||
                        TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                    mSubmit.setSelected(false);
                    isSelect = false;
                } else {
                    mSubmit.setSelected(true);
                    isSelect = true;
                }
            }
        });
        mEtAuthCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Alipay requires all three fields; any other type, wechat included, requires only
                // the code. Worked case: in wechat mode, typing one digit of the code selects
                // submit.
                if (pay_type.equals("alipay")) {
                    if (TextUtils.isEmpty(mEtAlipayAccount.getText().toString()) ||
                            TextUtils.isEmpty(mEtRealName.getText().toString()) ||
                            TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                        mSubmit.setSelected(false);
                        isSelect = false;
                    } else {
                        mSubmit.setSelected(true);
                        isSelect = true;
                    }
                } else {
                    if (TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                        mSubmit.setSelected(false);
                        isSelect = false;
                    } else {
                        mSubmit.setSelected(true);
                        isSelect = true;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reg_getcode:
                String phoneNum = mEtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    Toasty.info(mthis, "请输入手机号").show();
                    return;
                }
                Map<String, Object> map = new HashMap<>();

                // Scene auth_cash. The phone code falls back to "86" when AppConfig.COUNTRYCODE is
                // null or empty.
                map.put("scene", "auth_cash");
                map.put("phone", phoneNum);
                map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);

                AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                    @Override
                    public void disposable(Disposable mDisposable) {
                        addCompositeDisposable(mDisposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                        int limit = response.getData().getLimit();
                        Message message = Message.obtain();
                        message.what = 1;
                        // Boxed as an Integer to match the cast in handleMessage.
                        message.obj = limit;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Toasty.info(mthis, "发送验证码失败").show();
                    }
                });
                break;
            case R.id.tv_submit:
                // The checks below repeat the watchers' rules as a second guard and show a
                // specific toast for each empty field.
                if (!isSelect) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                    Toasty.info(mthis, "请输入手机号").show();
                    return;
                }
                String code = mEtAuthCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toasty.info(mthis, "请输入验证码").show();
                    return;
                }
                String alipayAccount = mEtAlipayAccount.getText().toString();
                String realName = mEtRealName.getText().toString();
                // Wechat accounts add open_id and skip the Alipay checks.
                if (TextUtils.equals(pay_type, "wechat")) {
                    params.put("open_id", openid);
                } else {
                    if (TextUtils.isEmpty(alipayAccount)) {
                        Toasty.info(mthis, "请输入支付宝账户").show();
                        return;
                    } else if (TextUtils.isEmpty(realName)) {
                        Toasty.info(mthis, "请输入真实姓名").show();
                        return;
                    }
                }

                // Worked case: pay_type "wechat" with name N sends account_type "1", account N,
                // real_name N, the code and open_id. "alipay" sends "0" with the typed account and
                // real name and no open_id.
                params.put("account_type", pay_type.equals("alipay") ? "0" : "1");
                params.put("account", !pay_type.equals("alipay") ? name : alipayAccount);
                params.put("real_name", !pay_type.equals("alipay") ? name : realName);
                params.put("code", code);

                AppApiService.getInstance().addAccount(params, new NetObserver<AddAccountBean>(mthis, false) {
                    @Override
                    public void disposable(Disposable mDisposable) {
                        addCompositeDisposable(mDisposable);
                    }

                    @Override
                    public void onSuccess(AddAccountBean response) {
                        // Only a returned account id counts as success; the screen then sends
                        // result code 1000 back to the caller and closes. A null id leaves the
                        // screen open with no message.
                        if (response.getData().getId() != null) {
                            Intent intent = new Intent();
                            setResult(1000, intent);
                            Toasty.info(mthis, response.getMsg()).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // NetObserver has already shown the server's message for code 1.
                        if (code != 1) Toasty.info(mthis, "添加账户失败").show();
                    }
                });

                break;
        }
    }
}
