/*
 * Logs a user in with a phone number and an SMS code. Tapping the country label opens a country
 * list, and the returned dialing code is kept in AppConfig.COUNTRYCODE. Tapping get-code requests
 * an SMS and hands the server's resend limit, through handler, to handleMessage, which runs a
 * per-second countdown on the button. Tapping login posts phone, code and dialing code. On success
 * it stores the user, opens the main screen and closes the login screen. onDestroy reloads the
 * global country values from the stored properties.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.LoginNetObserver;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.BindPhoneResponse;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.push.umeng.UmengPushUtil;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.Util;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @describe：验证码登录
 */
public class IdentityCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.et_code)
    TextInputEditText mEtCode;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvGetCode;
    @BindView(R.id.tv_dologin)
    TextView mTvDologin;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Seconds left on the resend countdown. handleMessage sets it from the message and each timer
     * tick lowers it by one.
     */
    private int result;
    private MyHandler<IdentityCodeActivity> handler;
    /**
     * Kept so that a new countdown can dispose the running one; otherwise two timers would
     * decrement result together.
     */
    private Disposable countdownDisposable;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_identitycode;
    }

    /**
     * Handles the result of the country list opened with request code 291. Result code 0 returns
     * early, and only the 291/292 pair reads the "code" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) return;
        if (resultCode == 292 && requestCode == 291) {
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            // Writing the global value means later SMS and login requests send this dialing code
            // as phone_code.
            AppConfig.COUNTRYCODE = code;
        }
    }

    /**
     * Expects msg.obj to be an Integer number of seconds, as the SMS success callback puts in the
     * message it posts to handler.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        result = (Integer) msg.obj;
        if (countdownDisposable != null) countdownDisposable.dispose();
        // take(result + 1) gives result ticks that count down plus one final tick that restores
        // the button. For example, a limit of 3 shows "2 s", "1 s", "0 s", and the fourth tick
        // resets the label and makes it clickable again.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                            if (result > 0) {
                                result -= 1;
                                mTvGetCode.setText(String.valueOf(result) + " s");
                                mTvGetCode.setClickable(false);
                            } else {
                                mTvGetCode.setText(R.string.get_validate_code);
                                mTvGetCode.setClickable(true);
                            }
                        }
                        , Throwable::printStackTrace);
        // Registering the subscription with the activity's composite lets the base class dispose
        // it together with the network calls.
        addCompositeDisposable(countdownDisposable);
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
        setUpBackToolbar(getString(R.string.code_login));
        handler=new MyHandler<IdentityCodeActivity>(this);
        // Shows a dialing code that was already chosen. When it is empty the label keeps its
        // layout text and requests fall back to "86".
        if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE)) {
            textView.setText("+" + AppConfig.COUNTRYCODE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        textView.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvDologin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView:
                // The 291 request code is the one onActivityResult checks when the list returns.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            case R.id.tv_dologin:
                String phone = mEtTel.getText().toString();
                String code = mEtCode.getText().toString();
                // An empty phone number or an empty code stops the request before the progress
                // dialog appears, so no dialog is left open.
                if (TextUtils.isEmpty(phone)) {
                    Toasty.info(mthis,"手机号不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toasty.info(mthis,"验证码不能为空！").show();
                    return;
                }
                showDialog("正在登录中...",false);
                Map<String, Object> params = new HashMap<>();
                params.put("phone",phone);
                params.put("code",code);
                // An empty global country code falls back to "86".
                params.put("phone_code",TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                AppApiService.getInstance().quickLogin(params, new LoginNetObserver<BaseResponse<User>>(mthis,false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // Adding the request to the composite lets it be disposed with the
                        // activity.
                        IdentityCodeActivity.this.addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<User> t) {
                        IdentityCodeActivity.this.dismissDialog();
                        // The push alias is added before the payload is checked, so it runs even
                        // when data is null.
                        UmengPushUtil.getInstance().addAlias();
                        User response = t.getData();
                        // A null user only dismisses the dialog; the screen stays open with no
                        // message.
                        if (response != null) {
                            MyApplication.getInstance().saveUserInfo(response);
                            IdentityCodeActivity.this.gotoActivity(MainActivity.class,true);
                            // After the main screen starts, AppManager closes the earlier login
                            // screen so that back does not return to it.
                            AppManager.getInstance().finishActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        IdentityCodeActivity.this.dismissDialog();
                        Toasty.info(IdentityCodeActivity.this.mthis,"快捷登录失败").show();
                    }
                });
                break;
            case R.id.tv_reg_getcode:
                String phoneNumber = mEtTel.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toasty.info(mthis,"手机号不能为空！").show();
                    return;
                }
                // The SMS request is sent only when Util.minLength accepts the number; otherwise a
                // toast asks for a valid phone number.
                if (Util.minLength(phoneNumber)) {
                    Map<String,Object> params2=new HashMap<>();
                    // The "login" scene is sent along with the number and the dialing code, which
                    // falls back to "86" when unset.
                    params2.put("scene","login");
                    params2.put("phone",phoneNumber);
                    params2.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE)?"86":AppConfig.COUNTRYCODE);
                    AppApiService.getInstance().sendSmsCode(params2, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis,false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            IdentityCodeActivity.this.addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<BindPhoneResponse> t) {
                            // The limit from the response becomes the countdown length in
                            // handleMessage.
                            int data = t.getData().getLimit();
                            Message msg=Message.obtain();
                            msg.what=1;
                            msg.obj=data;
                            IdentityCodeActivity.this.handler.sendMessage(msg);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Toasty.info(IdentityCodeActivity.this.mthis,"发送验证码失败").show();
                        }
                    });
                } else {
                    Toasty.info(mthis,"请输入正确的手机号").show();
                }
                break;
        }
    }

    /**
     * Overwrites COUNTRYTYPE and COUNTRYCODE with the stored properties. A code picked on this
     * screen therefore lasts only while the screen is open, unless the property store already
     * holds it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.COUNTRYTYPE = MyApplication.getInstance().getProperty("countrytype");
        AppConfig.COUNTRYCODE = MyApplication.getInstance().getProperty("countrycode");
    }
}
