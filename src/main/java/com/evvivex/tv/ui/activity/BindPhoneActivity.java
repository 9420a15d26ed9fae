/*
 * Lets the user bind or change a phone number by requesting an SMS code and then submitting the
 * phone number and that code. The type string read in parseInt picks the SMS scene and which of
 * three submit paths runs. The static AppConfig.COUNTRYCODE is set from the country picker result
 * and supplies the dialing code. When the SMS request succeeds, the server's limit is packed into
 * a Message whose integer obj drives a one-second countdown on the get-code label in
 * handleMessage. Every network subscription and the countdown are handed to
 * addCompositeDisposable.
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
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.BindPhoneResponse;
import com.evvivex.tv.entity.response.User;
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

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ce_phone_num)
    EditText mCePhoneNum;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.ce_get_auth_code)
    EditText mCeGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * The SMS request compares this with "update", and submit compares it with "bindphone" and
     * "user_bindphone". Any other value, including null, takes the default branch of each.
     */
    private String type;
    /**
     * Only the bindphone and user_bindphone success paths save this through saveUserInfo; the
     * default path never reads it.
     */
    private User user;

    private MyHandler<BindPhoneActivity> handler;
    /**
     * Seconds left in the countdown. It is set from message.obj and decremented by the interval
     * ticks on the main thread.
     */
    int result;
    private Disposable countdownDisposable;


    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        showToast("短信发送成功！");
        // obj must be an Integer, as the SMS success callback sets it, or this cast throws.
        result = (int) message.obj;
        BindPhoneActivity activity = BindPhoneActivity.this;
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // take(result + 1) gives one tick per second plus a final one. With a limit of 60, ticks 1
        // to 60 show "59 s" down to "0 s" and lock the label, and tick 61 finds result at 0 and
        // restores the text and clickability. A limit of 0 yields a single tick that only restores
        // the label. The first tick arrives one second after the message, so the label is
        // unchanged until then.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result+1)
                .subscribe(l -> {
                    // The countdown reads and decrements the field itself, so a later message
                    // stops the older interval before starting its own.
                    if (activity.result > 0) {
                        activity.result--;
                        activity.mTvRegGetcode.setText(String.valueOf(activity.result) + " s");
                        activity.mTvRegGetcode.setClickable(false);
                    } else {
                        activity.mTvRegGetcode.setText(R.string.get_validate_code);
                        activity.mTvRegGetcode.setClickable(true);
                    }
                }, e -> e.printStackTrace());
        addCompositeDisposable(countdownDisposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result (0, Activity.RESULT_CANCELED) leaves the shown code and
        // AppConfig.COUNTRYCODE unchanged.
        if (resultCode == 0)
            return;
        // Only result 292 for request 291, the code used when opening ChooseCountryListActivity,
        // updates the country. The picked code is shown with a leading "+" and stored in the
        // static AppConfig.COUNTRYCODE, which the SMS request later reads.
        if (resultCode == 292) {
            switch (requestCode) {
                case 291:
                    String code = data.getStringExtra("code");
                    textView.setText("+" + code);
                    AppConfig.COUNTRYCODE = code;
                    break;
            }

        }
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
        return R.layout.activity_bindphone;
    }

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        super.parseInt(savedInstanceState);
        // Both values come from the Bundle handed to parseInt; a missing key gives null.
        type = savedInstanceState.getString("type");
        user = (User) savedInstanceState.getSerializable("user");
    }

    @Override
    protected void initView() {
        super.initView();
        handler = new MyHandler<BindPhoneActivity>(this);
        setUpBackToolbar("绑定手机号");
        // Shows a country code chosen earlier, since AppConfig.COUNTRYCODE is static and keeps its
        // value after this screen closes.
        if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE)) {
            textView.setText("+" + AppConfig.COUNTRYCODE);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView:
                // onActivityResult matches request code 291 to read the chosen code back.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            case R.id.tv_reg_getcode:
                String phoneNum = mCePhoneNum.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("手机号不能为空！");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Worked case: type "update" sends scene "bind"; "bindphone", "user_bindphone" or
                // null all send "third_bind".
                if (TextUtils.equals(type, "update")) {
                    map.put("scene", "bind");
                } else {
                    map.put("scene", "third_bind");
                }
                // Falls back to "86" when AppConfig.COUNTRYCODE is null or empty.
                map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                map.put("phone", phoneNum);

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
                        // The limit is boxed to an Integer here, matching the int cast in
                        // handleMessage.
                        message.obj = limit;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Toasty.info(mthis, "发送验证码失败").show();
                    }
                });
                break;
            case R.id.btn_finish:
                String phone = mCePhoneNum.getText().toString();
                String code = mCeGetCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空！");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空！");
                    return;
                }
                // Only phone and code are sent; the dialing code is not part of the submit
                // request.
                Map<String, Object> map0 = new HashMap<>();
                map0.put("phone", phone);
                map0.put("code", code);
                // bindphone calls bindPhone and then opens MainActivity. user_bindphone calls
                // updatePhone and does the same. Any other type calls updatePhone and instead
                // returns RESULT_OK to the caller and finishes.
                if ("bindphone".equals(type)) {
                    AppApiService.getInstance().bindPhone(map0, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable mDisposable) {
                            addCompositeDisposable(mDisposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            Toasty.info(mthis, "绑定手机号成功！").show();
                            gotoActivity(MainActivity.class, true);
                            // Both writes run after gotoActivity has been called, using the phone
                            // number captured when the button was pressed.
                            MyApplication.getInstance().setProperty("phone", phone);
                            MyApplication.getInstance().saveUserInfo(user);
                        }

                        @Override
                        public void onError(int code, String message) {
                            // NetObserver has already shown the server's message for code 1.
                            if (code != 1) Toasty.info(mthis, "绑定手机号失败").show();
                        }
                    });
                } else if ("user_bindphone".equals(type)) {
                    AppApiService.getInstance().updatePhone(map0, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable mDisposable) {
                            addCompositeDisposable(mDisposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Shows the server's own message rather than a fixed text.
                            String msg = response.getMsg();
                            Toasty.info(mthis, msg).show();
                            gotoActivity(MainActivity.class, true);
                            MyApplication.getInstance().setProperty("phone", phone);
                            MyApplication.getInstance().saveUserInfo(user);
                        }

                        @Override
                        public void onError(int code, String message) {
                            // Code 1 is skipped for the same reason as in the bindphone branch.
                            if (code != 1) Toasty.info(mthis, "修改手机号失败").show();
                        }
                    });
                } else {
                    AppApiService.getInstance().updatePhone(map0, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable mDisposable) {
                            addCompositeDisposable(mDisposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            String msg = response.getMsg();
                            Toasty.info(mthis, msg).show();
                            // This path does not save the user, and it reports success to the
                            // caller instead of opening MainActivity.
                            MyApplication.getInstance().setProperty("phone", phone);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (code != 1) Toasty.info(mthis, "修改手机号失败").show();
                        }
                    });
                }
                break;
        }
    }
}
