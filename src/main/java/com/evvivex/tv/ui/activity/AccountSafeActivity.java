package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.event.UmengLoginEvent;
import com.evvivex.tv.utils.UMengUtil;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.interf.IEventBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;

/**
 * 账号与安全, opened from the settings. Rows: the phone number (MinePhoneActivity to change it,
 * or BindPhoneActivity when none is bound), the login password (ReviseAndSetPwdActivity, set or
 * change by "isset_pwd") and the WeChat and QQ bindings, which authorize through UMengUtil with a
 * flag other than "loginByThrid", so the platform is bound to the current user (User.bindThird).
 * The row texts are read from the stored properties each time the screen shows.
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener, IEventBus {

    private TextView tvPhone;
    private TextView tvPwd;
    private TextView tvWechat;
    private TextView tvQq;
    private UMShareAPI umShareAPI;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.account_safe_title));
        tvPhone = findViewById(R.id.tv_safe_phone);
        tvPwd = findViewById(R.id.tv_safe_pwd);
        tvWechat = findViewById(R.id.tv_safe_wechat);
        tvQq = findViewById(R.id.tv_safe_qq);
        umShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.rl_safe_phone).setOnClickListener(this);
        findViewById(R.id.rl_safe_pwd).setOnClickListener(this);
        findViewById(R.id.rl_safe_wechat).setOnClickListener(this);
        findViewById(R.id.rl_safe_qq).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        MyApplication app = MyApplication.getInstance();
        String phone = app.getProperty("phone");
        tvPhone.setText(TextUtils.isEmpty(phone) ? getString(R.string.account_safe_unbound) : phone);
        tvPwd.setText(TextUtils.equals("1", app.getProperty("isset_pwd")) ? R.string.account_safe_pwd_change : R.string.account_safe_pwd_set);
        tvWechat.setText(TextUtils.equals("1", app.getProperty("bind_weixin")) ? R.string.account_safe_bound : R.string.account_safe_unbound);
        tvQq.setText(TextUtils.equals("1", app.getProperty("bind_qq")) ? R.string.account_safe_bound : R.string.account_safe_unbound);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_safe_phone:
                if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("phone"))) {
                    gotoActivity(BindPhoneActivity.class);
                } else {
                    gotoActivity(MinePhoneActivity.class);
                }
                break;
            case R.id.rl_safe_pwd:
                gotoActivity(ReviseAndSetPwdActivity.class);
                break;
            case R.id.rl_safe_wechat:
                bind(SHARE_MEDIA.WEIXIN, "bind_weixin");
                break;
            case R.id.rl_safe_qq:
                bind(SHARE_MEDIA.QQ, "bind_qq");
                break;
        }
    }

    /**
     * A platform that is already bound is not bound again.
     */
    private void bind(SHARE_MEDIA media, String property) {
        if (TextUtils.equals("1", MyApplication.getInstance().getProperty(property))) {
            showToast(getString(R.string.account_safe_bound));
            return;
        }
        UMengUtil.loginPlatForm(this, media, umShareAPI, "bindThird", showDialog("正在授权", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * UMengUtil posts UmengLoginEvent without a user when a binding has finished.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event instanceof UmengLoginEvent && ((UmengLoginEvent) event).getUser() == null) {
            dismissDialog();
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        umShareAPI.release();
    }
}
