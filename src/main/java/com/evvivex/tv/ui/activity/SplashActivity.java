/*
 * Runs the launch screen. It skips itself when it is not the task root, then fetches app start-up
 * configuration from the server, or reads the last cached copy when there is no network.
 * dealwithData copies that configuration into AppConfig statics and MyApplication properties, then
 * shows a one-time consent dialog before showImage. showImage plays a video or shows an image with
 * a countdown that leads on to GuideActivity on first launch, or to MainActivity. The Tencent VOD
 * player, the call-state listener and the Rx disposables are created lazily and torn down by
 * onStopVodPlayer and cancelCompositeDisposable.
 */
package com.evvivex.tv.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.dialog.PersonalInfoDialog;
import com.evvivex.tv.entity.response.InitAppResponse;
import com.evvivex.tv.utils.FastClickUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.SharedPreUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.Util;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends UmengNotifyClickActivity {
    /**
     * imei, timeStamp and version are filled just before the init request and are used only to
     * build its sign string.
     */
    private String imei;
    private long timeStamp;
    private int version;

    private ImageView mIvSplash;
    private TextView mSkipReal;
    private CompositeDisposable mDisposables;

    /**
     * Auto-navigation guard: "0" lets the countdown end call skipPage, while "1" means the user
     * already left through the skip button or the splash link, so the timer must not navigate a
     * second time.
     */
    private String flag = "0";

    private ImmersionBar mImmersionBar;

    private TextView mTvCode;
    /**
     * Seconds left on the splash. It is only changed by the interval subscriber on the main
     * thread.
     */
    int countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is launched onto an existing task, it finishes at once so the splash
        // flow and a second init request do not run over the running app.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Clears the in-memory push body before the flow starts. onMessage writes push bodies to
        // AppConfig, not to this property.
        MyApplication.getInstance().removeProperty("body");
        setContentView(R.layout.activity_splash);
        initImmersionBar();
        initView();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void initView() {
        mIvSplash = findViewById(R.id.iv_splash);
        mSkipReal = findViewById(R.id.skip_real);
        videoSplash = findViewById(R.id.video_splash);
        initApp();
    }

    TXCloudVideoView videoSplash;
    private TXVodPlayer mVodPlayer = null;
    private TXPhoneStateListener mPhoneListener = null;

    /**
     * The player is reused if it already exists. The call-state listener is registered only once
     * per player lifetime, so repeated calls just switch the URL being played.
     */
    private void initVodPlayer(String url) {
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }
        mVodPlayer.setPlayerView(videoSplash);

        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this, mVodPlayer);
            mPhoneListener.startListen();
        }
        mVodPlayer.startPlay(url);
    }

    /**
     * The player is stopped before leaving so video and the phone listener do not outlive the
     * splash. An empty "firstlaunch" property sends the user to the guide once and then marks it
     * "false", so later launches go straight to MainActivity.
     */
    private void skipPage() {
        String property = MyApplication.getInstance().getProperty("firstlaunch");
        onStopVodPlayer();
        if (TextUtils.isEmpty(property)) {
            startActivity(new Intent(this, GuideActivity.class));
            MyApplication.getInstance().setProperty("firstlaunch", "false");
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    void initApp() {
        // Offline path: it reuses the whole BaseResponse JSON that onSuccess cached under
        // "initApp", but only if GsonUtils reports it as a successful response. The "data" member
        // is then parsed into InitAppResponse.
        if (!Util.checkNetwork(this)) {
            String initApp = AppConfig.getAppConfig().get(this, "initApp");
            if (!TextUtils.isEmpty(initApp)) {
                boolean b = GsonUtils.getInsatance().checkIsObjSuccess(initApp, this);
                if (b) {
                    try {
                        JSONObject jsonObject = new JSONObject(initApp);
                        String data = jsonObject.getString("data");
                        InitAppResponse initAppResponse = new Gson().fromJson(data, InitAppResponse.class);
                        if (initAppResponse != null) {
                            dealwithData(initAppResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no network and no cache, only this toast is shown. Nothing else in this
                // class moves on from the splash in that case, because showImage, which sets up
                // the timer and skip button, is never reached.
                Toasty.info(SplashActivity.this, "世界上最遥远的距离就是你想进" + AppConfig.APP_PREFIX_NAME + ",却没网").show();
            }

            return;
        }
        imei = DeviceUtils.getUniqueDeviceId();
        timeStamp = System.currentTimeMillis();
        version = AppUtils.getAppVersionCode();
        // The channel comes from the UMENG_CHANNEL manifest meta-data and falls back to "common"
        // when it is absent. It is part of the signed string, so the server sees the same value.
        String metaDataInApp = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        if (TextUtils.isEmpty(metaDataInApp)) {
            metaDataInApp = "common";
        }
        Map<String, Object> map = new HashMap<>();
        // The sign is the SHA-1 of the fixed prefix, device id, millisecond timestamp, "android_"
        // plus the version code, and the channel, in that order. Only time and sign are sent, so
        // the server must rebuild the same string, and any change to the order or the pieces
        // breaks it.
        String sign = "YOUR_INIT_APP_SIGN_SALT" + imei + timeStamp + "android_" + version + metaDataInApp;
        map.put("time", timeStamp);
        map.put("sign", Util.getInsatance().getSha1(sign));
        AppApiService.getInstance().initApp(map, new NetObserver<BaseResponse<InitAppResponse>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<InitAppResponse> response) {
                // The whole response, not just data, is serialized, because the offline path
                // checks success on it and then reads "data" itself.
                String json = GsonUtils.getInsatance().beanToJson(response);
                InitAppResponse data = response.getData();
                // A response with null data is neither cached nor processed, so the splash stays
                // where it is, just as on error.
                if (data != null) {
                    AppConfig.getAppConfig().set(SplashActivity.this, "initApp", json);
                    dealwithData(data);
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                Toasty.info(SplashActivity.this, errMessage).show();
            }

        });
    }

    /**
     * Publishes the start-up configuration in two places: static AppConfig fields, and string
     * properties on MyApplication that other screens read back. h5_urls, app_base_info,
     * phone_code, refresh_text and app_start are dereferenced directly, so the response must
     * contain each of them.
     */
    private void dealwithData(InitAppResponse initApp) {
        String access_token = initApp.getAccess_token();
        MyApplication.getInstance().setProperty("access_token", access_token);
        AppConfig.getAppConfig().set(this, "access_token", access_token);
        SharedPreUtil.getInsatance().setUpdateSoft(this, initApp.getLast_package());
        InitAppResponse.H5UrlsBean h5_urls = initApp.getH5_urls();
        AppConfig.ABOUT_US = h5_urls.getAbout();//关于我们
        AppConfig.HELP = h5_urls.getHelp();//帮助
        AppConfig.MY_GRADE = h5_urls.getLevel();//我的等级
        AppConfig.CREATIVE = h5_urls.getCreative();//创作指南
        AppConfig.PUB_RULE = h5_urls.getPub_rule();//创作规则
        AppConfig.REG_PROTOCOL = h5_urls.getReg_protocol();//注册协议
        AppConfig.PRIVACY_PROTOCOL = h5_urls.getPrivacy_protocol();//隐私协议
        AppConfig.REC_PROTOCOL = h5_urls.getRec_protocol();//录制协议
        AppConfig.CHARGE_REC_DURATION = initApp.getCharge_rec_duration();//录制最小时长
        AppConfig.TELEPHONE = initApp.getApp_base_info().getContact_tel();//转人工
        AppConfig.PK_EXPLAIN = h5_urls.getPk_explain();//pk规则
        AppConfig.PK_RECORD = h5_urls.getPk_record();//pk记录
        AppConfig.MILLET_DESC = h5_urls.getMillet_desc();//小米说明
        AppConfig.TASK_SETTING = h5_urls.getTask_setting();//任务设置
        AppConfig.CHARM_DESC = h5_urls.getCharm_desc();//魅力规则
        AppConfig.MY_TASK = h5_urls.getTask_center();//任务中心
        AppConfig.CURRENCY_NAME = initApp.getApp_base_info().getApp_recharge_unit();
        AppConfig.WATER_MARKER = initApp.getWater_marker();
        AppConfig.APP_PREFIX_NAME = initApp.getApp_base_info().getApp_prefix_name();
        AppConfig.APP_ACCOUNT_NAME = initApp.getApp_base_info().getApp_account_name();
        AppConfig.FLOW_DESC = h5_urls.getFlow_desc();//流量说明
        MyApplication.getInstance().setProperty("hot_keywords", GsonUtils.getInsatance().beanToJson(initApp.getHot_keywords()));
        InitAppResponse.AppBaseInfoBean app_base_info = initApp.getApp_base_info();
        MyApplication.getInstance().setProperty("app_recharge_unit", app_base_info.getApp_recharge_unit());
        MyApplication.getInstance().setProperty("app_balance_unit", app_base_info.getApp_balance_unit());
        MyApplication.getInstance().setProperty("refreshTxt", initApp.getRefresh_text().toString());//刷新的文案
        AppConfig.APP_BALANCE_UNIT = app_base_info.getApp_balance_unit();
        List<InitAppResponse.LiveNavBean> live_nav = initApp.getLive_nav();
        MyApplication.getInstance().setProperty("live_nav", GsonUtils.getInsatance().beanToJson(live_nav));
        InitAppResponse.AppStartBean app_start = initApp.getApp_start();
        InitAppResponse.PhoneCodeBean phone_code = initApp.getPhone_code();
        // Builds the display label as area, a tab, then the code in brackets. For example, area
        // "X" with code "1" becomes "X\t (+1)". The same label is also stored as a property below.
        AppConfig.COUNTRYTYPE = phone_code.getArea() + "\t (+" + phone_code.getCode() + ")";
        AppConfig.COUNTRYCODE = phone_code.getCode();
        MyApplication.getInstance().setProperty("countrytype", phone_code.getArea() + "\t (+" + phone_code.getCode() + ")");
        MyApplication.getInstance().setProperty("countrycode", phone_code.getCode());
        // The consent dialog appears until the user confirms once. Its confirm button stores "1"
        // under isShowDialog, and later launches go straight to showImage.
        String isShowDialog = SPUtils.getInstance().getString("isShowDialog");
        if (!TextUtils.equals(isShowDialog, "1")) {
            PersonalInfoDialog rechargeDialog = new PersonalInfoDialog(SplashActivity.this);
            rechargeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.text_sure:
                            rechargeDialog.dismiss();
                            SPUtils.getInstance().put("isShowDialog", "1");
                            // Both the granted and the denied callbacks continue to showImage, so
                            // refusing permissions only adds a toast and never blocks the splash.
                            PermissionUtils.permission("android.permission-group.PHONE", "android.permission-group.STORAGE")
                                    .callback(new PermissionUtils.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            showImage(app_start);
                                        }

                                        @Override
                                        public void onDenied() {
                                            Toasty.info(SplashActivity.this, "该功能需要访问相关手机权限，不开启将无法正常工作！").show();
                                            showImage(app_start);
                                        }
                                    })
                                    .request();
                            break;
                        // The policy and protocol links open their pages but leave the dialog
                        // showing. Because the dialog cannot be cancelled, confirm is the only way
                        // forward.
                        case R.id.text_privacyPolicy:
                            JsToJumpUtil.getInstance().JsTo(AppConfig.PRIVACY_PROTOCOL, SplashActivity.this, "", false);
                            break;
                        case R.id.text_userProtocol:
                            JsToJumpUtil.getInstance().JsTo(AppConfig.REG_PROTOCOL, SplashActivity.this, "", false);
                            break;
                    }
                }
            });
            rechargeDialog.setCancelable(false);
            rechargeDialog.setCanceledOnTouchOutside(false);
            rechargeDialog.show();
        } else {
            showImage(app_start);
        }
    }

    /**
     * 显示启动页图片或视频，并开始倒计时
     */
    void showImage(InitAppResponse.AppStartBean app_start) {
        // Only the first content item's url is used as the click-through link. The loop below,
        // though, handles every item, each one either starting the shared player or loading into
        // the same ImageView.
        List<InitAppResponse.AppStartBean.ContentsBean> contentsBeans = app_start.getContents();
        if (contentsBeans != null && contentsBeans.size() > 0) {
            final String appLink = contentsBeans.get(0).getUrl();
            SplashActivity ctx = this;
            // A click with a link stops playback, sets flag so the countdown will not also
            // navigate, and hands the link to JsToJumpUtil before finishing. A click with an empty
            // link does nothing.
            mIvSplash.setOnClickListener(view -> {
                // 点击结束视频播放
                if (!TextUtils.isEmpty(appLink)) {
                    onStopVodPlayer();
                    flag = "1";
                    JsToJumpUtil.getInstance().JsTo(appLink, ctx, "toMainActivity", false);
                    finish();
                }
            });

            for (InitAppResponse.AppStartBean.ContentsBean contentsBean : contentsBeans) {
                if (!TextUtils.isEmpty(contentsBean.getVideo())) {
                    initVodPlayer(contentsBean.getVideo());
                } else {
                    //默认使用General图
                    String image = contentsBean.getImage().getCommon();
                    GlideUtil.getInstance().loadUrlNoDefaultImg(this, image, mIvSplash);
                }
                mSkipReal.setVisibility(View.VISIBLE);
            }
            countdown = app_start.getConfig().getCountdown();
            // The interval emits countdown+1 ticks, starting at once. With countdown 3, ticks 0 to
            // 2 lower it to 2, 1 and 0 and update the label. Tick 3 finds 0 and calls skipPage if
            // flag is still "0", so the user moves on after about 3 seconds. A countdown of 0
            // navigates on the first tick.
            addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(countdown + 1)
                    .subscribe(aLong -> {
                        if (countdown > 0) {
                            countdown--;
                            mSkipReal.setText(TextUtils.concat(
                                    String.valueOf(countdown) + "s",
                                    getResources().getString(R.string.splash_ad_ignore)
                            ));
                        } else if (TextUtils.equals("0", flag)) {
                            skipPage();
                        }
                    }, Throwable::printStackTrace));

        } else {
            // With no content there is nothing to show, so the app moves on at once.
            skipPage();
        }

        // Set in both branches. The fast-click check keeps a double tap from starting the next
        // screen twice.
        mSkipReal.setOnClickListener(view -> {
            if (!FastClickUtil.isFastClick()) {
                flag = "1";
                skipPage();
            }
        });
    }

    /**
     * 当收到推送启动app时，需要覆盖onMessage方法，保存推送内容
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The push body is saved, or cleared to "" when the intent has none, so a stale body from
        // an earlier push is not reused.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("body"))) {
            String body = intent.getStringExtra("body");
            LogUtils.eTag(body);
            AppConfig.getAppConfig().set(this, "body", body);
        } else {
            AppConfig.getAppConfig().set(this, "body", "");
        }
    }

    @Override
    protected void onDestroy() {
        // The timer subscription is disposed here, not in skipPage, so it keeps ticking until the
        // activity is actually destroyed. flag is what stops it from navigating again in the
        // meantime.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        onStopVodPlayer();
        cancelCompositeDisposable();
    }

    @Override
    public void onBackPressed() {
        // Playback and the phone listener are stopped before the default back handling finishes
        // the activity.
        onStopVodPlayer();
        super.onBackPressed();
    }

    /**
     * Pauses the splash video while a call rings or is active, and resumes it when the line goes
     * idle. It also counts activity resumes and stops to decide whether the app is in the
     * background.
     */
    private class TXPhoneStateListener extends PhoneStateListener
            implements Application.ActivityLifecycleCallbacks {
        /**
         * A weak reference, so this listener, which is registered with the system and the
         * application, does not keep the player alive after onStopVodPlayer drops it.
         */
        WeakReference<TXVodPlayer> mPlayer;
        int activityCount;
        Context mContext;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
            // The application context is kept so the system telephony registration does not hold
            // on to the activity.
            mContext = context.getApplicationContext();
        }

        /**
         * Must be paired with stopListen. It registers both with TelephonyManager and with the
         * application's lifecycle callbacks, and both stay active until removed.
         */
        public void startListen() {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            MyApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        public void stopListen() {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            MyApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null && !isInBackground()) {
                        player.resume();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Reports background only when stops outnumber resumes. The count starts at 0 when the
         * listener is created.
         */
        boolean isInBackground() {
            return activityCount < 0;
        }
    }

    /**
     * Each resource is released and its field set to null, so later calls from skipPage,
     * onBackPressed and onDestroy do nothing.
     */
    private void onStopVodPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (videoSplash != null) {
            videoSplash.onDestroy();
            videoSplash = null;
        }
        if (mPhoneListener != null) {
            mPhoneListener.stopListen();
            mPhoneListener = null;
        }
    }

    /**
     * Creates the container on first use, so a disposable added after cancelCompositeDisposable
     * goes into a new container.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * Disposes every subscription held, including the init request and the countdown, then drops
     * the container.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
