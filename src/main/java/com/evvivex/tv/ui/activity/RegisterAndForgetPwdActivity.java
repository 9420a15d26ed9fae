/*
 * Drives one screen that either registers a new account or resets a forgotten password, depending
 * on the flag string read in parseInt. The user enters a phone number, an SMS code and a password
 * twice. The get-code button requests an SMS, and on success the server's limit is passed through
 * handler to handleMessage, which runs a per-second countdown on that button. The submit button
 * checks the fields in order, then sends the same base map to regsiter or to resetPwd. The dialing
 * code is shared through AppConfig.COUNTRYCODE: the country picker result writes it, both requests
 * read it, and onDestroy reloads it from stored properties.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.BindPhoneResponse;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.UserInfo;
import com.evvivex.tv.push.umeng.UmengPushUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.Util;
import com.evvivex.tv.view.CommonDialog;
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
 * Handles its own clicks: each view registered in initListener is dispatched by view id in
 * onClick.
 */
public class RegisterAndForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_reg_phone)
    EditText mEdtRegPhone;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.edt_reg_pwd)
    EditText mEdtPwd;
    @BindView(R.id.edt_repeat_pwd)
    EditText mEdtRepeatPwd;
    @BindView(R.id.tv_register)
    TextView mRegister;
    @BindView(R.id.country_code)
    TextView country_code;
    @BindView(R.id.tv_reg_protocol)
    TextView tv_reg_protocol;

    /**
     * Only the exact value "register" selects registration; any other value, including null, takes
     * the password-reset path in both initView and onClick.
     */
    private String flag;


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current dialing code untouched and reads nothing from
        // data.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Only result code 292 on the picker request updates the code. The code is shown with a
        // "+" prefix and written to the shared AppConfig.COUNTRYCODE, which the SMS and submit
        // requests then read.
        if (resultCode == 292) {// 地区
            if (requestCode == REQUEST_COUNTRY_CODE_PICKER_ACTIVITY) {
                String countryName = data.getStringExtra("country_name");
                String countryCode = data.getStringExtra("code");
                country_code.setText("+" + countryCode);
                AppConfig.COUNTRYCODE = countryCode;
            }
        }

    }


    /**
     * Seconds left in the SMS countdown, decremented on the main thread by the interval subscriber
     * in handleMessage.
     */
    private int result;
    private MyHandler<RegisterAndForgetPwdActivity> handler;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        Toasty.info(mthis, "短信发送成功！").show();
        // Casts msg.obj to int, so a message reaching here must carry an Integer; the SMS success
        // callback sends its limit that way.
        result = (int) msg.obj;
        mTvRegGetcode.setClickable(false);
        // take(result + 1) gives one extra tick to restore the button. Example with result 60:
        // ticks 1 to 60 show "59 s" down to "0 s", and tick 61 sees result 0, restores the
        // get-code text and re-enables clicks. The first tick arrives after one second.
        addCompositeDisposable(Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).take(result + 1).subscribe(
                aLong -> {
                    if (result > 0) {
                        result--;
                        mTvRegGetcode.setText(String.valueOf(result) + " s");
                        mTvRegGetcode.setClickable(false);
                    } else {
                        mTvRegGetcode.setText(R.string.get_validate_code);

                        mTvRegGetcode.setClickable(true);
                    }
                }

                , Throwable::printStackTrace
        ));
    }

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // flag decides the title, the submit label, the SMS scene and which request submit sends.
        flag = savedInstanceState.getString("flag");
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
        handler = new MyHandler<RegisterAndForgetPwdActivity>(this);
        // Register mode shows the user agreement row; reset mode hides it and relabels the submit
        // button.
        if ("register".equals(flag)) {
            setUpBackToolbar(getString(R.string.register));
            findViewById(R.id.ll_user_xy).setVisibility(View.VISIBLE);
        } else {
            setUpBackToolbar(getString(R.string.forget_password));
            mRegister.setText("重置密码");
            findViewById(R.id.ll_user_xy).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(AppConfig.COUNTRYTYPE)){

            country_code.setText("+"+AppConfig.COUNTRYCODE);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        tv_reg_protocol.setOnClickListener(this);
        country_code.setOnClickListener(this);
    }

    private static final int REQUEST_COUNTRY_CODE_PICKER_ACTIVITY = 0x123;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_getcode: {
                // A request goes out only for a non-empty phone that passes Util.minLength. The
                // scene value tells the server whether the code is for registration ("reg") or for
                // a reset ("reset_pwd").
                String phone = mEdtRegPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toasty.info(mthis, "手机号不能为空！").show();
                } else {
                    if (Util.minLength(phone)) {
                        Map<String, Object> map = new HashMap<>();
                        if ("register".equals(flag)) {
                            map.put("scene", "reg");
                        } else {
                            map.put("scene", "reset_pwd");
                        }
                        map.put("phone", phone);
                        // An empty shared dialing code falls back to "86". The submit request
                        // applies the same rule, so both calls carry the same code.
                        map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);//国家区号
                        AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {

                            @Override
                            public void disposable(Disposable d) {
                                // Each request's disposable joins the activity's composite, the
                                // same one the countdown subscription uses.
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                                // The server's limit becomes the countdown length. It is posted as
                                // msg.obj with what 1 rather than starting the timer here.
                                int limit = response.getData().getLimit();
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = limit;
                                handler.sendMessage(msg);

                            }

                            @Override
                            public void onError(int code, String msg) {
                                // On failure the countdown never starts, so the button stays
                                // clickable for another try.
                                Toasty.info(mthis, "发送验证码失败").show();
                            }
                        });
                    } else {
                        Toasty.info(mthis, "请输入长度大于5的手机号").show();
                    }
                }
                break;
            }
            case R.id.country_code://选择国家
                // Uses the request code that onActivityResult checks before applying the picked
                // code.
                gotoActivity(ChooseCountryListActivity.class, REQUEST_COUNTRY_CODE_PICKER_ACTIVITY);
                break;
            case R.id.tv_reg_protocol:
                // Opens the agreement address held in AppConfig.REG_PROTOCOL through JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(AppConfig.REG_PROTOCOL,this,"",false);
                break;
            case R.id.tv_register://注册
                String phoneCode = mEdtRegPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String pwdFirst = mEdtPwd.getText().toString();
                String pwdSecond = mEdtRepeatPwd.getText().toString();

                // Checks run in this order and only the first failure is shown: phone, code,
                // password, confirmation, then equality. TextUtils.equals compares the two
                // passwords exactly, so spaces count.
                if (TextUtils.isEmpty(phoneCode)) {
                    Toasty.info(mthis, "手机号不能为空！").show();
                } else if (TextUtils.isEmpty(code)) {
                    Toasty.info(mthis, "验证码不能为空！").show();
                } else if (TextUtils.isEmpty(pwdFirst)) {
                    Toasty.info(mthis, "密码不能为空！").show();
                } else if (TextUtils.isEmpty(pwdSecond)) {
                    Toasty.info(mthis, "确认密码不能为空！").show();
                } else if (!TextUtils.equals(pwdFirst, pwdSecond)) {
                    Toasty.info(mthis, "两次密码不一致！").show();
                } else {
                    // Both modes send phone, code, password and phone_code; the reset branch also
                    // adds confirm_password.
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", phoneCode);
                    map.put("code", code);
                    map.put("password", pwdFirst);
                    map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                    if ("register".equals(flag)) {
                        // Registration shows a progress dialog that both callbacks dismiss; the
                        // reset path shows none.
                        showDialog("正在注册中，请稍后...", false);
                        AppApiService.getInstance().regsiter(map, new NetObserver<BaseResponse<User>>(mthis, false) {

                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse<User> response) {
                                dismissDialog();

                                UmengPushUtil.getInstance().addAlias();
                                // The returned User is saved on the application and the main
                                // screen is opened. A reduced UserInfo copy (id, nickname, avatar,
                                // gender, phone) is then stored as JSON under the "getUser"
                                // property.
                                User data = response.getData();
                                MyApplication.getInstance().saveUserInfo(data);
                                gotoActivity(MainActivity.class, true);
                                //保存登陆信息
                                UserInfo info = new UserInfo();
                                info.setUser_id(data.getUser_id());
                                info.setNickname(data.getNickname());
                                info.setAvatar(data.getAvatar());
                                info.setGender(data.getGender());
                                info.setPhone(data.getPhone());
                                String s = GsonUtils.getInsatance().beanToJson(info);
                                MyApplication.getInstance().setProperty("getUser", s);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                dismissDialog();
                                Toasty.info(mthis, "绑定手机号失败！").show();
                            }
                        });
                    } else {//重置密码
                        // Only the reset request carries the confirmation; registration checks the
                        // match locally and sends one password.
                        map.put("confirm_password", pwdSecond);
                        AppApiService.getInstance().resetPwd(map, new NetObserver<BaseResponse>(mthis, false) {

                            @Override
                            public void disposable(Disposable d) {
                                addCompositeDisposable(d);
                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                // The server's message becomes the dialog text. The activity
                                // closes only when the user taps the dialog button, not on success
                                // itself.
                                String msg=baseResponse.getMsg();
                                CommonDialog mDialog = new CommonDialog(mthis);
                                mDialog.setReviseButton((View v) -> {
                                    mDialog.dismiss();
                                    finish();//关闭当前界面
                                }).show();
                                // The dialog is customized after show(): the ll row is hidden and
                                // the single confirm text is shown instead.
                                mDialog.mTxt.setText("确定");
                                mDialog.ll.setVisibility(View.GONE);
                                mDialog.mTxt.setVisibility(View.VISIBLE);//确定
                                mDialog.mTvTips.setText(msg);//提示语

                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toasty.info(mthis, "重置密码失败").show();
                            }
                        });
                    }

                }


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reloads both shared country values from stored properties, so a code picked here and
        // only written to AppConfig does not outlive this screen.
        AppConfig.COUNTRYTYPE = MyApplication.getInstance().getProperty("countrytype");
        AppConfig.COUNTRYCODE = MyApplication.getInstance().getProperty("countrycode");
    }


}
