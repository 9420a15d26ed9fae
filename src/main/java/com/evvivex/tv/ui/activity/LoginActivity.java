/*
 * Runs the sign-in screen: a phone-and-password form or a phone-and-SMS-code form, plus QQ and
 * WeChat sign-in started through UMeng, with a QQ SDK path that fetches a unionid and profile
 * before calling the server. Clicks go through onClick to loginPwd, loginCode, sendCode or the
 * third-party flows, and the network observers then save the user, write a JSON summary under the
 * "getUser" property and route to MainActivity, BindPhoneActivity or back. Third-party results
 * arrive as UmengLoginEvent posts on EventBus, such as the one the QQ profile path sends, and are
 * handled in onEvent. logintype must match the visible input block, and the SMS countdown runs
 * from a Handler message into an RxJava interval kept in countDownDisposable.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.LoginNetObserver;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.BindPhoneResponse;
import com.evvivex.tv.entity.response.CityChooseResponse;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.event.CloseDialogEvent;
import com.evvivex.tv.event.UmengLoginEvent;
import com.evvivex.tv.push.umeng.UmengPushUtil;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.UMengUtil;
import com.evvivex.tv.utils.Util;
import com.evvivex.tv.view.SweetAlertDialog;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity  implements View.OnClickListener,IEventBus {
    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.et_pwd)
    TextInputEditText mEtPwd;
    @BindView(R.id.btn_dologin)
    TextView mBtnDologin;
    @BindView(R.id.iv_other_login_wechat)
    ImageView mBtnWxLogin;
    @BindView(R.id.iv_other_login_qq)
    ImageView mBtnQqLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.tv_reg_private)
    TextView tvRegPrivate;
    @BindView(R.id.tv_bar_right)
    TextView tvbarright;
    @BindView(R.id.cb_pwd_status)
    CheckBox mCbPwdStatus;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_reg_protocol)
    TextView tvRegProtocol;
    @BindView(R.id.ll_content)
    LinearLayoutCompat llContent;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_reg_getcode)
    TextView tv_reg_getcode;
    @BindView(R.id.ll_user_xy)
    LinearLayout mLlUserXy;
    @BindView(R.id.ll_forgetPassword)
    LinearLayout llForgetPassword;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.code_login)
    TextView code_login;

    @BindView(R.id.tv_phonelogin)
    TextView tv_phonelogin;
    @BindView(R.id.ll_pwdinput)
    LinearLayout ll_pwdinput;
    @BindView(R.id.ll_codeinput)
    LinearLayout ll_codeinput;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    /**
     * initView and the code_login and tv_phonelogin clicks keep this in step with which input
     * block is visible; onClick reads it to choose between loginPwd and loginCode.
     */
    private int logintype = 1;  //0-密码登录 1-验证码登录
    private String loginout;
    @BindView(R.id.et_code)
    TextInputEditText et_code;
    /**
     * Holds the dialog only for the third-party flows, where the QQ listeners dismiss it; loginPwd
     * and loginCode call showDialog and dismissDialog without storing the result here.
     */
    private SweetAlertDialog progressDialog;
    private UMShareAPI umShareAPI;
    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();
    /**
     * Created only in initView's not-yet-signed-in branch, so sendCode checks it for null before
     * posting the countdown message.
     */
    private MyHandler<LoginActivity> handler;
    /**
     * Seconds left in the SMS countdown, seeded from the server's limit in handleMessage and
     * decreased once per tick.
     */
    private int result;
    /**
     * Kept so that a new countdown can dispose the running one first; otherwise two timers would
     * both write to tv_reg_getcode.
     */
    private Disposable countDownDisposable;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // QQ登录授权结果
        if (requestCode == 11101) {
            // Only the result with request code 11101 is handed to the Tencent SDK, which reports
            // to loginListener and so starts the token, unionid, profile and server chain.
            Tencent.onActivityResultData(requestCode, resultCode, intent, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is also forwarded to UMeng so the flows started by UMengUtil.loginPlatForm
        // can finish.
        if (umShareAPI != null)
            umShareAPI.onActivityResult(requestCode, resultCode, intent);
        // Only the country picker started from onClick with request 0x123 and answering 0x124
        // carries the "code" extra. For example a returned "852" shows "+852" and, being stored in
        // the static AppConfig.COUNTRYCODE, becomes the phone_code on every later login and SMS
        // request.
        if (resultCode == 0x124&&requestCode==0x123) {
            String code = intent.getStringExtra("code");
            textView.setText("+" + code);
            AppConfig.COUNTRYCODE = code;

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
    protected void initView() {
        super.initView();
        // This Tencent instance is what onActivityResult, getUnionId and updateUserInfo use; mInfo
        // is rebuilt in updateUserInfo once the token has been set.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mInfo = new UserInfo(this, mTencent.getQQToken());
        // logintype starts at 1, so the code-login branch runs unless the field's start value
        // changes; the two branches mirror the code_login and tv_phonelogin cases in onClick.
        if(logintype==0){
            code_login.setTextColor(getResources().getColor(R.color._7A8181));
            tv_phonelogin.setTextColor(getResources().getColor(R.color.logintitle));
            ll_pwdinput.setVisibility(View.VISIBLE);
            ll_codeinput.setVisibility(View.GONE);
            llForgetPassword.setVisibility(View.VISIBLE);
        }else {
            code_login.setTextColor(getResources().getColor(R.color.logintitle));
            tv_phonelogin.setTextColor(getResources().getColor(R.color._7A8181));
            ll_pwdinput.setVisibility(View.GONE);
            llForgetPassword.setVisibility(View.GONE);
            ll_codeinput.setVisibility(View.VISIBLE);
            logintype = 1;
        }
        if (getIntent() != null) {
            loginout = getIntent().getStringExtra("loginout");
        }
        //初始化umeng
        umShareAPI = UMShareAPI.get(this);
        String nickname = MyApplication.getInstance().getProperty("nickname");
        String phonenumber = MyApplication.getInstance().getProperty("phone");
        MyApplication.getInstance().setProperty("firstlaunch", "false"); //设置SP值 不在第一次登录
        // A saved nickname is taken as an existing sign-in: without a saved phone the user is sent
        // to bind one, otherwise straight to MainActivity. In this branch handler stays null, so a
        // later sendCode success starts no countdown.
        if (!TextUtils.isEmpty(nickname)) {
            if(TextUtils.isEmpty(phonenumber)) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "bindphone");
                gotoActivity(BindPhoneActivity.class, false, bundle);
            }else {
                gotoActivity(MainActivity.class, true);
            }
        } else {
            setUpBackToolbar("登录");

            tvbarright.setText("注册");
            tvbarright.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(AppConfig.COUNTRYCODE))
            {
                textView.setText("+"+AppConfig.COUNTRYCODE);
            }
            handler = new MyHandler<>(this);
        }
    }

    /**
     * BaseUiListener has already rejected null and empty responses before doComplete runs, so
     * values always has at least one key here; the token and openid must be set before getUnionId,
     * which needs a valid session.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            super.doComplete(values);
            initOpenidAndToken(values);
            getUnionId();
        }
    };
    private UserInfo mInfo;
    private Tencent mTencent;
    private String openId;

    /**
     * 获取QQ开放平台UnionId
     */
    private void getUnionId() {
        // The session is valid only after initOpenidAndToken has stored token and openid;
        // otherwise the method does nothing and shows nothing.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    Toasty.info(mthis, "获取UnionId失败" + e.toString()).show();
                }

                @Override
                public void onComplete(Object response) {
                    if (null != response) {
                        JSONObject jsonResponse = (JSONObject) response;
                        TLog.error("===============>" + jsonResponse.toString());
                        try {
                            // getString throws when "unionid" is absent, which lands in the catch
                            // and shows the same message as a null response.
                            String unionid = jsonResponse.getString("unionid");
                            Log.d("ckl", "unionid=" + unionid);
                            updateUserInfo(unionid);
                        } catch (Exception e) {
                            Toasty.info(mthis, "no unionid").show();
                        }
                    } else {
                        Toasty.info(mthis, "no unionid").show();
                    }
                }

                @Override
                public void onCancel() {
                }
            };
            UnionInfo info = new UnionInfo(this, mTencent.getQQToken());
            info.getUnionId(listener);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        textView.setOnClickListener(this);
        mBtnDologin.setOnClickListener(this);
        tvbarright.setOnClickListener(this);

        mBtnQqLogin.setOnClickListener(this);
        mBtnWxLogin.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
        mLlUserXy.setOnClickListener(this);
        code_login.setOnClickListener(this);
        tvRegProtocol.setOnClickListener(this);
        tv_phonelogin.setOnClickListener(this);
        tvRegPrivate.setOnClickListener(this);
        tv_reg_getcode.setOnClickListener(this);
        mCbPwdStatus.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (isChecked) {
                        //如果选中，显示密码
                        mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        //否则隐藏密码
                        mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end to keep typing appended.
                    mEtPwd.setSelection(mEtPwd.getText().length());
                });
        //checkBox 是否同意隐私政策被勾选
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only the button's look follows the box; the real gate is the isChecked test in
                // onClick, which blocks both login modes.
                if(checked){
                    mBtnDologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_purple_gradient_shape));
                }else{
                    mBtnDologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gray_gradient_shape));
                }
            }
        });
    }

    @Subscribe

    public void onEvent(BaseEvent event) {
        if (event != null) {
            if (event instanceof UmengLoginEvent) {
                dismissDialog();
                User user = ((UmengLoginEvent) event).getUser();
                String need_phone  = user.getNeed_phone();//得到是否需要绑定手机号
                // unregistered is tested before need_phone, so an unregistered account always goes
                // to binding whatever need_phone says.
                if(TextUtils.equals(user.getUnregistered(),"1")){  //未注册第三方账号
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "bindphone");
                    bundle.putSerializable("user", user);
                    gotoActivity(BindPhoneActivity.class,false,bundle);
                }else{
                    if(TextUtils.equals(need_phone,"1")){ //需要绑定手机号
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "user_bindphone");
                        bundle.putSerializable("user", user);
                        gotoActivity(BindPhoneActivity.class,false,bundle);
                    }else{
                        MyApplication.getInstance().saveUserInfo(user);
                        String type = MyApplication.getInstance().getProperty("logincode");
                        // A stored "logincode" of "1002" or "1003" opens MainActivity; any other
                        // value, including none, just finishes and returns to the caller.
                        if(TextUtils.equals(type,"1002")||TextUtils.equals(type,"1003")) {
                            gotoActivity(MainActivity.class,true);
                        }
                        else{
                            finish();
                        }
                    }
                }
                //用户信息 本地保存
                com.evvivex.tv.entity.response.UserInfo userInfo = new com.evvivex.tv.entity.response.UserInfo();
                userInfo.setUser_id(user.getUser_id());
                userInfo.setNickname(user.getNickname());
                userInfo.setAvatar(user.getAvatar());
                userInfo.setGender(user.getGender());
                userInfo.setPhone(user.getPhone());
                String jsonStrUser =  GsonUtils.getInsatance().beanToJson(userInfo);
                MyApplication.getInstance().setProperty("getUser", jsonStrUser);
            } else if (event instanceof CloseDialogEvent) {
                dismissDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with UMShareAPI.get in initView.
        umShareAPI.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dologin:
                // The agreement box gates both login modes here; neither loginPwd nor loginCode
                // checks it again.
                if(cb_agree.isChecked())
                {
                    if(logintype == 0){
                    loginPwd();
                }else {
                    loginCode();
                }
                }else
                {
                    Toasty.info(mthis, "请同意用户协议和隐私协议").show();
                }
                break;

            case R.id.tv_forget_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("flag","forgetpwd");
                gotoActivity(RegisterAndForgetPwdActivity.class,false,bundle);
                break;
            case R.id.tv_bar_right:
                Bundle bundle2 = new Bundle();
                bundle2.putString("flag","register");
                gotoActivity(RegisterAndForgetPwdActivity.class,false,bundle2);
                break;
            case R.id.tv_reg_protocol:
                JsToJumpUtil.getInstance().JsTo(AppConfig.REG_PROTOCOL, this, "", false);
                break;

            case R.id.iv_other_login_qq:
                // The returned dialog is kept in progressDialog and also handed to UMengUtil for
                // the QQ authorization.
                progressDialog = showDialog("正在授权登录", false);
                UMengUtil.loginPlatForm(mthis, SHARE_MEDIA.QQ, umShareAPI, "loginByThrid", progressDialog);
                break;
            case R.id.iv_other_login_wechat:
                // WeChat is only tried when Util.isWeixinAvilible is true; otherwise a toast is
                // shown and no dialog opens.
                if (Util.isWeixinAvilible()) {
                    progressDialog = showDialog("正在授权登录", false);
                    UMengUtil.loginPlatForm(mthis, SHARE_MEDIA.WEIXIN, umShareAPI, "loginByThrid", progressDialog);
                } else {
                    Toasty.info(mthis, "你没有安装微信").show();
                }
                break;
            case R.id.tv_reg_getcode:
                //获取验证码
                sendCode();
                break;
            case R.id.textView:
                        // Request code 0x123 is the one onActivityResult checks before reading the
                        // chosen country code.
                        gotoActivity(ChooseCountryListActivity.class, 0x123);

                break;
            // Switches to the SMS-code form; the colors, visibilities and logintype set here must
            // stay consistent with initView and with the tv_phonelogin case.
            case R.id.code_login:
                code_login.setTextColor(getResources().getColor(R.color.logintitle));
                tv_phonelogin.setTextColor(getResources().getColor(R.color._7A8181));
                ll_pwdinput.setVisibility(View.GONE);
                ll_codeinput.setVisibility(View.VISIBLE);
                logintype =1;
                llForgetPassword.setVisibility(View.GONE);
                break;
            // Switches to the password form and shows the forgot-password link, which the code
            // form hides.
            case R.id.tv_phonelogin:
                code_login.setTextColor(getResources().getColor(R.color._7A8181));
                tv_phonelogin.setTextColor(getResources().getColor(R.color.logintitle));
                ll_pwdinput.setVisibility(View.VISIBLE);
                ll_codeinput.setVisibility(View.GONE);
                logintype = 0;
                llForgetPassword.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_reg_private:
                //隐私页
                JsToJumpUtil.getInstance().JsTo(AppConfig.PRIVACY_PROTOCOL, this, "", false);
                break;
            default:
                break;
        }
    }

    /**
     * getString throws if access_token, expires_in or openid is missing; the exception is only
     * printed, which leaves the session unset so getUnionId later does nothing. The SDK is updated
     * only when all three are non-empty, though openId is stored either way.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token)
                    && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功后请求用户信息
     */
    private void updateUserInfo(final String unionid) {
        // Fetches the QQ profile with the current token, then on a new thread builds the
        // otherLogin request from it, the stored openId and the given unionid.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onComplete(final Object response) {
                    new Thread() {
                        @Override
                        public void run() {
                            JSONObject obj = (JSONObject) response;
                            // A profile without "figureurl" sends no request and leaves the dialog
                            // as it is.
                            if (obj.has("figureurl")) {
                                try {
                                    Map<String, Object> map = new HashMap<>();
                                    String gender = (String) obj.get("gender");
                                    // QQ's gender text is mapped to "1" for 男 and "2" for 女; any
                                    // other value is sent exactly as QQ returned it.
                                    if ("男".equals(gender)) {
                                        gender = "1";
                                    } else if ("女".equals(gender)) {
                                        gender = "2";
                                    }
                                    map.put("type", "qq");
                                    String qqName = (String) obj.get("nickname");
                                    String qqLogo = (String) obj.get("figureurl_qq");
                                    map.put("openid", openId);
                                    map.put("nickname", qqName);
                                    map.put("avatar", qqLogo);
                                    map.put("gender", gender);
                                    // uuid carries the unionid from getUnionId, while openid comes
                                    // from initOpenidAndToken.
                                    map.put("uuid",unionid);

                                    AppApiService.getInstance().otherLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
                                        @Override
                                        public void disposable(Disposable d) {
                                            addCompositeDisposable(d);
                                        }

                                        @Override
                                        public void onSuccess(BaseResponse<User> value) {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            User user = value.getData();
                                            if (user != null) {
                                                // Navigation is left to onEvent through the event
                                                // bus; when data is null only the dialog is
                                                // dismissed and the screen stays.
                                                EventBus.getDefault().post(new UmengLoginEvent(user));
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String msg) {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }

                        }

                    }.start();
                }

                @Override
                public void onCancel() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toasty.info(mthis, "您取消了登录").show();
                }
            };
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    /**
     * 密码登录
     */
    private void loginPwd() {
        // Both fields must be non-empty before any request; the country code falls back to "86"
        // when none was chosen, while a chosen "852" is sent as is.
        String tel = mEtTel.getText().toString();
        String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            Toasty.info(mthis, "用户名不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toasty.info(mthis, "密码不能为空").show();
            return;
        }
        showDialog("正在登录中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("username", tel);
        map.put("password", pwd);
        map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE)?"86":AppConfig.COUNTRYCODE);

        AppApiService.getInstance().accountLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> value) {
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();
                User user = value.getData();
                //账号没有手机
                if(TextUtils.isEmpty(user.getPhone())){
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "bindphone");
                    gotoActivity(BindPhoneActivity.class,false,bundle);
                }else {
                    MyApplication.getInstance().saveUserInfo(user);
                    String type = MyApplication.getInstance().getProperty("logincode");
                    if(TextUtils.equals(type,"1002")||TextUtils.equals(type,"1003")) {
                        gotoActivity(MainActivity.class,true);
                    }
                    else{
                        finish();
                    }
                }
                com.evvivex.tv.entity.response.UserInfo userInfo = new com.evvivex.tv.entity.response.UserInfo();
                userInfo.setUser_id(user.getUser_id());
                userInfo.setNickname(user.getNickname());
                userInfo.setAvatar(user.getAvatar());
                userInfo.setGender(user.getGender());
                userInfo.setPhone(user.getPhone());
                String jsonStrUser =  GsonUtils.getInsatance().beanToJson(userInfo);
                MyApplication.getInstance().setProperty("getUser", jsonStrUser);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });

    }
    /**
     * 验证码登录
     */
    private void loginCode() {
        // Unlike loginPwd, a successful code login always opens MainActivity and closes every
        // LoginActivity through AppManager, with no phone check and no "logincode" routing.
        String tel = mEtTel.getText().toString();
        String validateCode = et_code.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            Toasty.info(mthis, "手机号不能为空！").show();
            return;
        }
        if (TextUtils.isEmpty(validateCode)) {
            Toasty.info(mthis, "验证码不能为空！").show();
            return;
        }
        showDialog("正在登录中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", tel);
        map.put("code", validateCode);
        map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE)?"86":AppConfig.COUNTRYCODE);
        AppApiService.getInstance().quickLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> value) {
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();
                User user = value.getData();
                // When the response has no user, only the dialog is dismissed and the screen
                // stays.
                if (user != null) {
                    MyApplication.getInstance().saveUserInfo(user);
                    gotoActivity(MainActivity.class, true);
                    AppManager.getInstance().finishActivity(LoginActivity.class);

                    //用户信息 本地保存
                    com.evvivex.tv.entity.response.UserInfo userInfo = new com.evvivex.tv.entity.response.UserInfo();
                    userInfo.setUser_id(user.getUser_id());
                    userInfo.setNickname(user.getNickname());
                    userInfo.setAvatar(user.getAvatar());
                    userInfo.setGender(user.getGender());
                    userInfo.setPhone(user.getPhone());
                    String jsonStrUser =  GsonUtils.getInsatance().beanToJson(userInfo);
                    MyApplication.getInstance().setProperty("getUser", jsonStrUser);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 异步发送验证码
     */
    private void sendCode() {
        // The phone must be non-empty and pass Util.minLength before a "login" scene code is
        // requested; nothing is shown on a server error.
        String phone = mEtTel.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(mthis, "手机号不能为空！").show();
            return;
        }
        if(Util.minLength(phone)) {
            Map<String, Object> map = new HashMap<>();
            map.put("scene", "login");
            map.put("phone", phone);
            map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE)?"86":AppConfig.COUNTRYCODE);
            AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<BindPhoneResponse> value) {
                    // The server's limit becomes the countdown length in seconds, passed as
                    // message.obj with what set to 1.
                    int limit = value.getData().getLimit();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = limit;
                    // handler is null when initView took the already-signed-in branch, and then no
                    // countdown starts.
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }else
        {
            Toasty.info(mthis, "请输入正确的手机号").show();

        }
    }

    @Override
    protected void handleMessage(Message message) {
        super.handleMessage(message);
        showToast("短信发送成功！");
        result = (int) message.obj;
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // interval first fires after one second and take keeps result + 1 ticks. With a limit of
        // 60 the button shows 59 s down to 0 s and stays unclickable, and the 61st tick restores
        // the label and makes it clickable; a limit of 0 gives a single tick that restores it at
        // once. Ticks are observed on the main thread because they touch views.
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                    if (result > 0) {
                        result--;
                        tv_reg_getcode.setText(String.valueOf(result) + " s");
                        tv_reg_getcode.setClickable(false);
                    } else {
                        tv_reg_getcode.setText(R.string.get_validate_code);
                        tv_reg_getcode.setClickable(true);
                    }
                }, Throwable::printStackTrace);
        // Registered with the other disposables so the countdown is disposed along with the
        // network calls.
        addCompositeDisposable(countDownDisposable);
    }

    /**
     * 回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the screen; the event is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_login;
    }

    /**
     * Shared handling for Tencent callbacks: onComplete turns away null and empty replies with a
     * toast before handing the JSON to doComplete, which subclasses override, and onError and
     * onCancel show a toast and dismiss progressDialog.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Toasty.info(mthis, "返回为空,登录失败！").show();
                progressDialog.dismiss();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // Only a reply with at least one key reaches doComplete.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Toasty.info(mthis, "返回为空,登录失败！").show();
                progressDialog.dismiss();
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Toasty.info(mthis, "登录失败,e=" + e.errorDetail).show();
            progressDialog.dismiss();
        }

        @Override
        public void onCancel() {
            Toasty.info(mthis, "您取消了登录").show();
            progressDialog.dismiss();
        }
    }
}
