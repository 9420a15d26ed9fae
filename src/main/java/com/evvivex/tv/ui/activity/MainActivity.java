/*
 * Hosts the app's main screen: a five-tab bottom bar that swaps fragments into the frame layout,
 * plus a right-hand slide menu of account shortcuts. On creation it also starts a series of
 * independent background calls: a version check, gift-resource sync, newcomer notices, the unread
 * count, report reasons, the chat session service and receivers, the IM login and a pending slogan
 * lookup. Each request hands its Disposable to addCompositeDisposable, and results come back
 * through NetObserver callbacks. The "Homeview_VideoMode" property is read in several places and
 * decides the tab-bar colours, the status bar and the frame's bottom margin. EventBus events and
 * tab clicks drive tab switches, restyling, the slide toggle and the report popup. Back presses,
 * permission results and slide changes are handled as platform callbacks.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.evvivex.db.GiftResources;
import com.evvivex.db.GiftResourcesManager;
import com.evvivex.tv.R;
import com.evvivex.tv.SobotNotificationClickReceiver;
import com.evvivex.tv.SobotUnReadMsgReceiver;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.dialog.UpdateDialog;
import com.evvivex.tv.entity.response.AppUpdateBean;
import com.evvivex.tv.entity.response.GiftResourcesBean;
import com.evvivex.tv.entity.response.NewlywedsNoticesResponse;
import com.evvivex.tv.entity.response.QrCodeSloganResponse;
import com.evvivex.tv.entity.response.ReportList;
import com.evvivex.tv.entity.response.SealRtokenResponse;
import com.evvivex.tv.entity.response.UmengCustomBean;
import com.evvivex.tv.entity.response.UmengPushResponse;
import com.evvivex.tv.entity.response.UnreadTotalBean;
import com.evvivex.tv.event.FirstGestureEvent;
import com.evvivex.tv.event.PopReportViewEvent;
import com.evvivex.tv.event.SkipLiveFrament;
import com.evvivex.tv.event.SkipRecommendFragment;
import com.evvivex.tv.event.VideoDownLoadEvent;
import com.evvivex.tv.push.im.NIMClientUtils;
import com.evvivex.tv.push.umeng.UmengPushUtil;
import com.evvivex.tv.service.GiftService;
import com.evvivex.tv.ui.fragment.HomeVideoFragment;
import com.evvivex.tv.ui.fragment.MainMineFragment;
import com.evvivex.tv.ui.fragment.MainPagerFragment;
import com.evvivex.tv.ui.fragment.TabDb;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.FileUtils;
import com.evvivex.tv.utils.GsonUtils;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.NewlywedsDialog;
import com.evvivex.tv.view.ReportViewDialog;
import com.evvivex.tv.view.SloganFindFriendDialog;
import com.evvivex.tv.view.UpLoadVideoDialog;
import com.evvivex.tv.widget.slidemenu.OnSlideChangedListener;
import com.evvivex.tv.widget.slidemenu.SlideMenuLayout;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.MyVideoOptionModel;
import com.sobot.chat.core.channel.SobotMsgManager;
import com.sobot.chat.server.SobotSessionServer;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;
import com.tencent.rtmp.TXLiveBase;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 主页
 */
@RuntimePermissions
public class MainActivity extends BaseActivity implements IEventBus, OnSlideChangedListener {

    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Holds the time of the last "press again to exit" back press, in milliseconds. It is static,
     * so the value is shared by every instance of this activity and outlives a recreated one.
     */
    protected static long mPreTime;// 第一次时间
    private DownloadBuilder builder;
    private UpdateDialog mDialog;
    /**
     * Set to true, together with mVideoPath, only by videoDownComplete. onDestroy reads both.
     */
    private boolean mVideoDownComplete = false;
    private String mVideoPath;

    public SlideMenuLayout slideMenuLayout;
    private boolean isRightSlideOpen;
    private LinearLayout llMinePhoto;
    private ConstraintLayout consLive;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_main;
    }

    /**
     * Chooses the bar styling from the saved home video mode. The result is stored in
     * isStaggered_Mode, which getTabItemView reads later when it builds the tab labels.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        // If no mode has been saved yet, FullScreen_Mode becomes the default and is written back,
        // so later reads of the property find a value.
        if (isStaggered_Mode.equals("")) {
            isStaggered_Mode = "FullScreen_Mode";
            MyApplication.getInstance().setProperty("Homeview_VideoMode", isStaggered_Mode);
        }
        // Staggered mode only colours the tab bar and uses light status-bar icons. The frame's
        // margin is left as the layout defines it.
        if (isStaggered_Mode.equals("Staggered_Mode")) {
            mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
            mImmersionBar.statusBarDarkFont(false).init();
        } else {
            // In full-screen mode, only screens of 5 inches or more reserve 50dp at the bottom for
            // the tab bar. Smaller screens let the content run under it.
            if (ScreenUtils.getScreenInch(this) >= 5) {
                RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                frameParams.bottomMargin = SizeUtils.dp2px(50);
                mFrameLayout.setLayoutParams(frameParams);
                mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                mImmersionBar.statusBarColor(R.color.background_pager_color, 0.3f).statusBarDarkFont(false).init();
            }
        }
    }

    public SobotUnReadMsgReceiver unReadMsgReceiver;
    private SobotNotificationClickReceiver nClickReceiver;
    /**
     * Holds the current home video mode, either "FullScreen_Mode" or "Staggered_Mode". It is set
     * in initImmersionBar and read again in updateBottonTab. getTabItemView calls equals on it, so
     * it must be non-null by the time tabs are built.
     */
    String isStaggered_Mode;

    /**
     * Non-null only after checkGiftVersion has started GiftService. onDestroy uses it to stop that
     * same service.
     */
    private Intent giftService;

    /**
     * The tab host has to be set up with the fragment manager and the frame container before
     * initTab adds tabs. The slide menu is found only after initTab, which works because the tab
     * click listeners touch slideMenuLayout only when clicked.
     */
    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.framelayout);
        initTab();

        // Tags crash reports with the user id and user name joined by an underscore. For example,
        // id 42 and name "amy" give "42_amy".
        CrashReport.setUserId(getUserID() + "_" + MyApplication.getInstance().getUserName());

        //添加友盟的别名
        UmengPushUtil.getInstance().addAlias();
        initNewlywedsData();
        //检查更新
        checkAndUpdate();
        //初始化会话窗口
        initSobotChannel();
        LogUtils.eTag("liteav sdk version is : " + TXLiveBase.getSDKVersionStr());
        initRtoken();
        initSlogan();
        slideMenuLayout = (SlideMenuLayout) findViewById(R.id.mainSlideMenu);
        // The mode value comes from SlideMenuLayout. Toggling is enabled here, so the "open"
        // MessageEvent in onEvent can open and close the right menu.
        slideMenuLayout.setSlideMode(1002);//设置右侧拉出
        slideMenuLayout.setAllowTogging(true);
        slideMenuLayout.setEnableScrollView(true);
        setSlideMenuData();
    }

    LinearLayout llMineCard, llMineCollect, llMineVip, llMineWallet, llMineManager, llMineGuard, llMineGrade, llMineRealName, llMineCreation, llMineSetting, llMineCar, llGoldRank, llLiveTask;
    TextView textRealNameState, text_rank_unit;
    ImageView iv_state;
    LinearLayout ll_childLive;

    /**
     * Looks up every row of the slide menu, sets the anchor and real-name display from stored
     * properties, registers this activity as the slide listener, and wires each row. Most rows
     * close the menu first and then navigate, so the menu is not left open behind the new screen.
     */
    private void setSlideMenuData() {
        llMineCard = (LinearLayout) findViewById(R.id.ll_mineCard);
        llMineCollect = (LinearLayout) findViewById(R.id.ll_mineCollect);
        llMinePhoto = (LinearLayout) findViewById(R.id.ll_minePhoto);
        llMineVip = (LinearLayout) findViewById(R.id.ll_mineVip);
        llMineCar = (LinearLayout) findViewById(R.id.ll_mineCar);
        llMineWallet = (LinearLayout) findViewById(R.id.ll_mineWallet);
        llGoldRank = (LinearLayout) findViewById(R.id.ll_goldRank);
        consLive = (ConstraintLayout) findViewById(R.id.cons_live);
        iv_state = (ImageView) findViewById(R.id.iv_state);
        ll_childLive = (LinearLayout) findViewById(R.id.ll_childLive);
        llLiveTask = (LinearLayout) findViewById(R.id.ll_liveTask);
        llMineManager = (LinearLayout) findViewById(R.id.ll_mineManager);
        llMineGuard = (LinearLayout) findViewById(R.id.ll_mineGuard);
        llMineGrade = (LinearLayout) findViewById(R.id.ll_mineGrade);
        llMineRealName = (LinearLayout) findViewById(R.id.ll_mineRealName);
        llMineCreation = (LinearLayout) findViewById(R.id.ll_mineCreation);
        llMineSetting = (LinearLayout) findViewById(R.id.ll_mineSetting);
        textRealNameState = (TextView) findViewById(R.id.text_realNameState);
        text_rank_unit = (TextView) findViewById(R.id.text_rank_unit);
        text_rank_unit.setText("贡献榜");
        // The live section is shown only when the "is_anchor" property is exactly "1".
        // onSlideChanged applies this check again on each slide change, because the property can
        // change after setup.
        if (MyApplication.getInstance().getProperty("is_anchor").equals("1")) {
            consLive.setVisibility(View.VISIBLE);
        } else {
            consLive.setVisibility(View.GONE);
        }

        // Read once, here. Both the status label and the click rule below use this captured value,
        // so a later change to "verified" is not seen until this method runs again.
        String verified = MyApplication.getInstance().getProperty("verified");
        if (verified.equals("1")) {
            textRealNameState.setText("已认证");
            textRealNameState.setTextColor(getResources().getColor(R.color.textColor1));
        } else if (verified.equals("2")) {//1实名已通过 0未认证 2审核中 3不通过
            textRealNameState.setText("审核中");
            textRealNameState.setTextColor(getResources().getColor(R.color.textColor7));
        } else if (verified.equals("3")) {//1实名已通过 0未认证 2审核中 3不通过
            textRealNameState.setText("认证失败");
            textRealNameState.setTextColor(getResources().getColor(R.color.textColor6));
            textRealNameState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_verified_error), null);
        } else {
            textRealNameState.setText("");
        }
        slideMenuLayout.addOnSlideChangedListener(this);

        // Works like an expand/collapse toggle. It uses isShown() to pick the branch and swaps the
        // arrow icon to match, so the icon always reflects whether the sub-list is visible.
        consLive.setOnClickListener(v -> {
            if (ll_childLive.isShown()) {
                ll_childLive.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.icon_mine_down);
            } else {
                ll_childLive.setVisibility(View.VISIBLE);
                iv_state.setImageResource(R.mipmap.icon_mine_up);
            }
        });
        llMineCard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(InviteFriendActivity.class);
        });
        llMineCollect.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyCollectActivity.class);
        });
        llMinePhoto.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyPhotoActivity.class);
        });
        llMineVip.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(VipCenterActivity.class);
        });
        llMineCar.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(HonorableCarActivity.class);
        });
        llMineWallet.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyNewWalletActivity.class);
        });
        llGoldRank.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(BeanRankActivity.class);
        });
        llLiveTask.setOnClickListener(v -> {
            closeSlide();
            // Adds the user id as a query parameter, using "&" if the configured URL already has a
            // query and "?" if not. For example, "/task?x=1" becomes "/task?x=1&user_id=42", while
            // "/task" becomes "/task?user_id=42".
            if (AppConfig.TASK_SETTING.contains("?")) {
                JsToJumpUtil.getInstance().JsTo(AppConfig.TASK_SETTING + "&user_id=" + getUserID(), MainActivity.this, "", false);
            } else {
                JsToJumpUtil.getInstance().JsTo(AppConfig.TASK_SETTING + "?user_id=" + getUserID(), MainActivity.this, "", false);

            }
        });
        llMineManager.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(ManageListActivity.class);
        });
        llMineGuard.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MyGuardActivity.class);
        });
        llMineGrade.setOnClickListener(v -> {
            closeSlide();
            // Unlike the task row, this always appends with "?", and it uses getUserId_2 rather
            // than getUserID.
            JsToJumpUtil.getInstance().JsTo(AppConfig.MY_GRADE + "?uid=" + MyApplication.getInstance().getUserId_2(), MainActivity.this, "", false);
        });
        llMineRealName.setOnClickListener(v -> {
            // Only the "under review" ("2"), empty and "0" states open the verification screen.
            // For "1" and "3" a click does nothing, and the menu stays open.
            if (verified.equals("2") || TextUtils.isEmpty(verified) || verified.equals("0")) {
                closeSlide();
                gotoActivity(AuthActivity.class);
            }
        });
        llMineCreation.setOnClickListener(v -> {
            closeSlide();
            JsToJumpUtil.getInstance().JsTo(AppConfig.CREATIVE, MainActivity.this, "", false);
        });
        llMineSetting.setOnClickListener(v -> {
            closeSlide();
            gotoActivity(MySetActivity.class);
        });
    }

    /**
     * Closes only the right-side menu, which is the one opened by the slide mode set in initView.
     */
    private void closeSlide() {
        slideMenuLayout.closeRightSlide();
    }

    /**
     * 获取Token并登录云信
     */
    private void initRtoken() {
        // Runs only when a user id is stored. A logged-out user makes no token request and no IM
        // login.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            AppApiService.getInstance().getrToken(null, new NetObserver<BaseResponse<SealRtokenResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SealRtokenResponse> data) {
                    // The token is used for the IM login first and then saved as the "rToken"
                    // property. Errors are ignored, so a failed request leaves any earlier stored
                    // token unchanged.
                    SealRtokenResponse response = data.getData();
                    connectYunxin(response);
                    MyApplication.getInstance().setProperty("rToken", response.getToken());
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /**
     * A "slogan" code saved in the properties is resolved into a user here. If the property is
     * empty, nothing is requested.
     */
    private void initSlogan() {
        String slogan = MyApplication.getInstance().getProperty("slogan");
        if (!TextUtils.isEmpty(slogan)) {
            Map<String, Object> params = new HashMap<>();
            params.put("codestr", slogan);
            AppApiService.getInstance().friendcodeto(params, new NetObserver<BaseResponse<QrCodeSloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<QrCodeSloganResponse> response) {
                    QrCodeSloganResponse data = response.getData();
                    // The dialog appears only when the code resolves to a user id. It is shown
                    // first and filled in afterwards through its setters.
                    if (!TextUtils.isEmpty(data.getUser_id())) {
                        // Built on this activity: the dialog starts the login or home page screen.
                        SloganFindFriendDialog sloganFindFriendDialog = new SloganFindFriendDialog(mthis);
                        sloganFindFriendDialog.show();
                        sloganFindFriendDialog.setAvatar(data.getAvatar());
                        sloganFindFriendDialog.setNickName(data.getNickname());
                        sloganFindFriendDialog.setFollow(data.getIs_follow());
                        sloganFindFriendDialog.setUserId(data.getUser_id());
                        sloganFindFriendDialog.setSlogan(slogan);
                    }
                    // The stored code is cleared after any successful response, whether a user was
                    // found or not. On error it stays, so the lookup runs again the next time this
                    // screen is created.
                    MyApplication.getInstance().setProperty("slogan", "");
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    /**
     * The report reasons are fetched from the server only while the "reportlistfilm" cache is
     * empty. After that, the cached JSON is parsed on every start and the list is never refreshed
     * here.
     */
    @Override
    protected void initData() {
        super.initData();
        checkGiftVersion();
        getUnReadMessage();
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
            reportList();
        } else {
            reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
        }
        initUmengNotification();
        //设置播放器的丢帧选项
        MyVideoOptionModel videoOptionModel = new MyVideoOptionModel(4, "framedrop", 50);
        List<MyVideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * Handles a push payload stored under "body", for example from a tapped notification. The
     * payload is JSON whose body.custom field is itself a JSON string that holds the URL to open.
     */
    private void initUmengNotification() {
        String body = AppConfig.getAppConfig().getProperty(MainActivity.this, "body");
        if (TextUtils.isEmpty(body)) return;
        // The key is removed before parsing, so a payload that fails to parse is dropped and not
        // retried on the next start.
        MyApplication.getInstance().removeProperty("body");
        try {
            UmengPushResponse response = GsonUtils.getInsatance().jsonTobean(body, UmengPushResponse.class);
            if (response != null) {
                // Any parsing failure lands in the catch below, as does a null body or custom
                // field. No URL is opened in those cases.
                String custom = response.getBody().getCustom();
                UmengPushResponse.Custom customBean = GsonUtils.getInsatance().jsonTobean(custom, UmengPushResponse.Custom.class);
                if (customBean != null) {
                    String url = customBean.getUrl();
                    JsToJumpUtil.getInstance().JsTo(url, this, "", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * 检查版本
     */
    private void checkedVersion() {
        // The map is sent empty. The version the user chose to skip comes from the
        // "noUpVersionCode" property, and 0 is used when it is empty.
        HashMap<String, Object> map = new HashMap<>();
        String noUpVersionCode = MyApplication.getInstance().getProperty("noUpVersionCode");
        int versionCode = 0;
        if (TextUtils.isEmpty(noUpVersionCode)) {
            versionCode = 0;
        } else {
            // The property must hold a decimal integer. Any other text makes Integer.valueOf throw
            // NumberFormatException, and the version check then stops here.
            versionCode = Integer.valueOf(noUpVersionCode).intValue();
        }
        int finalVersionCode = versionCode;
        LogUtils.wTag("当前版本==", "" + versionCode);

        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean data) {

                AppUpdateBean.AppUpdate model = data.getData();
                if (model != null) {
                    LogUtils.wTag("当前版本==", new Gson().toJson(data));
                    // The server's code string has to parse as an integer. Otherwise this callback
                    // throws.
                    Integer newVersionCode = Integer.valueOf(model.getCode());
                    Integer noNeesVersionCode = 302;
                    // The update dialog appears only when the server version is above both the
                    // skipped version and 302. For example, with nothing skipped (0) and a server
                    // code of 305, both 0 < 305 and 302 < 305 hold, so the dialog shows. A server
                    // code of 302 shows nothing.
                    if (finalVersionCode < newVersionCode && noNeesVersionCode < newVersionCode) {
                        // The dialog is created once and reused on later checks. onDestroy calls
                        // destroy on it.
                        if (mDialog == null) {
                            mDialog = new UpdateDialog(MainActivity.this, model);
                        }
                        mDialog.show();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    /**
     * 礼物资源文件更新
     */

    private void checkGiftVersion() {
        // Syncs the local gift table with the server list in three passes: insert new ids, delete
        // ids the server no longer lists, then start GiftService if any row is not yet marked
        // finished.
        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean data) {
                boolean isDownGiftFile = false;
                List<GiftResources> sqlAll = new ArrayList<>();
                for (GiftResourcesBean.DataBean entity : data.getData()) {
                    // The entry with id "97" is left out of both the inserted rows and the
                    // server-side set. Any local row for it is therefore deleted by the cleanup
                    // pass below.
                    if (!entity.getId().equals("97")){
                        GiftResources resources = new GiftResources(null, entity.getId(), entity.getFile(), entity.getSize(),0);
                        sqlAll.add(resources);

                        // Existing rows are left alone, so they keep their current status. New
                        // rows start with status 0.
                        if (GiftResourcesManager.getInstance().unique(MainActivity.this, entity.getId()) == null) {
                            GiftResourcesManager.getInstance().addGiftResources(MainActivity.this, resources);
                        }
                    }

                }

                //和后台数据对比，删除多余文件
                List<GiftResources> sqlLocal = GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this);
                // Each local row is checked against every server entry. For example, with server
                // ids {1, 2} and local ids {1, 3} before the sync, 2 is inserted above and 3 is
                // deleted here.
                for (GiftResources resource : sqlLocal) {
                    String gift_id = resource.getGift_id();
                    boolean exist = false;
                    for (GiftResources allR : sqlAll) {
                        if (allR.getGift_id().equals(gift_id)) {
                            exist = true;
                        }
                    }
                    //删除动画文件
                    if (!exist) {
                        GiftResourcesManager.getInstance().deleteGiftResources(MainActivity.this, resource);
                    }
                }

                //开始下载（状态2为已完成）
                for (GiftResources resource : GiftResourcesManager.getInstance().queryGiftResourcesAll(MainActivity.this)) {
                    // A single unfinished row is enough to start the service. Every newly inserted
                    // gift has status 0, so it always triggers a download.
                    int status = resource.getStatus();
                    if (status != 2) {
                        isDownGiftFile = true;
                    }

                }
                // If every row already has status 2, no service is started and giftService stays
                // null.
                if (isDownGiftFile) {
                    //礼物
                    giftService = new Intent(mthis, GiftService.class);
                    startService(giftService);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 请求每日新人首页
     */
    private List<NewlywedsNoticesResponse> oData;

    /**
     * Asks for the day's newcomer notices for this device, identified by its unique device id as
     * "mark". A non-empty result starts the dialog chain at the current index.
     */
    private void initNewlywedsData() {
        Map<String, Object> params = new HashMap<>();
        params.put("mark", DeviceUtils.getUniqueDeviceId());
        AppApiService.getInstance().getNotices(params, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> response) {
                // The list is kept in oData, and its size is copied into size. initDialog relies
                // on both to walk through the notices one by one.
                oData = response.getData();
                if (oData != null && oData.size() > 0) {
                    size = oData.size();
                    initDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * size counts the notices not yet closed, and index points at the one on screen. initDialog
     * changes both as each dialog is closed.
     */
    private int size = 0;
    private int index = 0;

    /**
     * Shows the notice at index. Closing it reports that notice's id to the server and then opens
     * the next one, so the dialogs appear one after another and never all at once.
     */
    private void initDialog() {
        NewlywedsDialog newlywedsDialog = new NewlywedsDialog(this, oData.get(index));
        newlywedsDialog.show();
        newlywedsDialog.setCloseClickListener(new NewlywedsDialog.CloseClickListener() {
            @Override
            public void doConfirm() {
                newlywedsDialog.dismiss();
                // For example, with three notices: closing the first makes size 2 and index 1,
                // closing the second makes size 1 and index 2, and closing the third makes size 0,
                // which ends the chain.
                size--;
                Map<String, Object> params = new HashMap<>();
                params.put("mark", DeviceUtils.getUniqueDeviceId());
                // The id is read before index is incremented below, so the notice being closed is
                // the one reported. The request's result is ignored.
                params.put("id", oData.get(index).getId());
                AppApiService.getInstance().getNotices(params, new NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<NewlywedsNoticesResponse>> response) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                // The next dialog is opened without waiting for the report request to finish.
                if (size > 0) {
                    index++;
                    initDialog();
                }
            }

            @Override
            public void skipPage() {
                // Opens the URL of the notice currently shown. This dialog is not dismissed here,
                // and size and index stay the same.
                JsToJumpUtil.getInstance().JsTo(oData.get(index).getUrl(), mthis, "", false);
                return;
            }
        });
    }

    /**
     * 初始化会话窗口
     */
    private void initSobotChannel() {
        // 重连
        SobotMsgManager.getInstance(mthis).getZhiChiApi().reconnectChannel();
        // The chat service is started with the current user id, and the broadcast receivers are
        // registered only after it starts.
        Intent chatService = new Intent(mthis, SobotSessionServer.class);
        // 传入当前用户的Id
        chatService.putExtra("sobot_current_im_partnerid", MyApplication.getInstance().getUserId_2());
        startService(chatService);
        regReceiver();
    }

    /**
     * 注册接收器
     */
    private void regReceiver() {
        // Each receiver registers with its own IntentFilter that holds only its own action.
        IntentFilter intent = new IntentFilter();
        // Receiver objects are created once and reused if this runs again. onDestroy unregisters
        // both.
        if (nClickReceiver == null) {
            nClickReceiver = new SobotNotificationClickReceiver();
        }
        intent.addAction("sobot_notification_click");
        registerReceiver(nClickReceiver, intent);

        if (unReadMsgReceiver == null) {
            unReadMsgReceiver = new SobotUnReadMsgReceiver();
        }
        intent = new IntentFilter("sobot_unreadCountBrocast");
        registerReceiver(unReadMsgReceiver, intent);
    }

    //==================================== 网易云信 start =====================================================================
    private void connectYunxin(SealRtokenResponse response) {
        // 使用后台同步到云信服务器的帐号和token登录
        LoginInfo info = new LoginInfo(response.getUser_id(), response.getToken());
        // Logs in with the account id and token returned by getrToken.
        NIMClientUtils.login(info);
    }

    //==================================== 网易云信 end =======================================================================

    private List<ReportList> reportLists;
    /**
     * Created anew for each qualifying PopReportViewEvent. The field holds only the latest popup.
     */
    private ReportViewDialog reportViewDialog;

    /**
     * Adds one tab per entry in TabDb, each tagged with its label text, so fragments can be found
     * later by that tag. Children 0, 2, 3 and 4 then get their own click listeners. A custom
     * listener replaces the widget's built-in tab switch, so those listeners must call
     * setCurrentTab themselves.
     */
    private void initTab() {
        for (int i = 0; i < TabDb.getTabsTxt().length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(TabDb.getTabsTxt()[i])
                    .setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, TabDb.getFragments()[i], null);
            mTabHost.getTabWidget().setDividerDrawable(null);
        }
        // The centre tab never becomes the current tab. For a logged-in user it clears
        // "the_same_topic" and opens the recorder after the permission check. Otherwise it opens
        // login.
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slideMenuLayout.setEnableScrollView(true);
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    AppConfig.getAppConfig().set(MainActivity.this, "the_same_topic", "");
                    MainActivityPermissionsDispatcher.recordVideoWithPermissionCheck(MainActivity.this);
                } else {
                    gotoActivity(LoginActivity.class);
                }
            }
        });
        // This tab is reachable only with a stored user name. Without one, login opens and the
        // selection goes back to tab 0.
        mTabHost.getTabWidget().getChildAt(3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    gotoActivity(LoginActivity.class);
                    mTabHost.setCurrentTab(0);
                } else {
                    mTabHost.setCurrentTab(3);
                }
                slideMenuLayout.setEnableScrollView(true);
            }
        });
        // Without a user name this also calls quitLogin before going to login. With one, slide
        // scrolling is turned off while this tab is shown. Each other tab listener turns it back
        // on.
        mTabHost.getTabWidget().getChildAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideMenuLayout.setEnableScrollView(true);
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
                    MyApplication.getInstance().quitLogin();
                    gotoActivity(LoginActivity.class);
                    mTabHost.setCurrentTab(0);
                } else {
                    slideMenuLayout.setEnableScrollView(false);
                    mTabHost.setCurrentTab(4);
                }
            }
        });
        // Tapping the home tab while it is already current refreshes the HomeVideoFragment, if
        // that is what is attached. From any other tab it just switches to home.
        mTabHost.getTabWidget().getChildAt(0).setOnClickListener(view -> {
            slideMenuLayout.setEnableScrollView(true);
            if (mTabHost.getCurrentTab() == 0) {
                String tag = mTabHost.getCurrentTabTag();
                Fragment fg = getSupportFragmentManager().findFragmentByTag(tag);
                if (fg instanceof HomeVideoFragment) {
                    ((HomeVideoFragment) fg).refresh();
                }
            } else {
                mTabHost.setCurrentTab(0);
            }
        });

        // Registered after every tab is added, so adding the first tab does not call
        // updateBottonTab while slideMenuLayout is still unassigned.
        mTabHost.setOnTabChangedListener(tabId -> updateBottonTab());
    }

    /**
     * 切换到指定的tab
     *
     * @param position
     */
    public void setTab(int position) {
        // position is a tab index in TabDb order.
        mTabHost.setCurrentTab(position);
    }

    /**
     * 底部控件更新图标 -- 此版本弃用
     */
    @Deprecated
    private void updateTab() {
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        TabWidget tw = mTabHost.getTabWidget();
        for (int i = 0; i < tw.getChildCount(); i++) {
            View v = tw.getChildAt(i);
            TextView tv = (TextView) v.findViewById(R.id.tab_tv);
            if (i == mTabHost.getCurrentTab()) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tv.setTextColor(getResources().getColor(R.color.textColor1));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.textColor1));
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.textColor1));
                }
            } else {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tv.setTextColor(getResources().getColor(R.color.textColor4));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.textColor4));
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.textColor4));
                }
            }
            if (mTabHost.getCurrentTab() == 0) {//FullScreen_Mode  Staggered_Mode
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar.statusBarDarkFont(false).init();
                    RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    frameParams.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(frameParams);
                } else {
                    if (ScreenUtils.getScreenInch(this) >= 5) {
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        frameParams.bottomMargin = SizeUtils.dp2px(50);
                        mFrameLayout.setLayoutParams(frameParams);
                    } else {
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.transparent));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        frameParams.bottomMargin = 0;
                        mFrameLayout.setLayoutParams(frameParams);
                    }

                }
            } else {
                RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                frameParams.bottomMargin = 0;
                mFrameLayout.setLayoutParams(frameParams);
                mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                mImmersionBar.statusBarDarkFont(false).init();
            }
        }
    }

    /**
     * 底部控件更新图标
     */
    private void updateBottonTab() {
        // Re-reads the mode each time, because a "Homeview_VideoMode" event can change it after
        // startup. Label colours depend only on whether a tab is current: both modes use the same
        // selected and normal colours.
        isStaggered_Mode = MyApplication.getInstance().getProperty("Homeview_VideoMode");
        TabWidget tw = mTabHost.getTabWidget();
        // The layout step inside this loop depends only on the current tab, so each iteration
        // applies the same background, status bar and margin.
        for (int i = 0; i < tw.getChildCount(); i++) {
            View v = tw.getChildAt(i);
            TextView tv = (TextView) v.findViewById(R.id.tab_tv);
            if (i == mTabHost.getCurrentTab()) {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_select_color));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.text_select_color));
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_select_color));
                }
            } else {
                if (isStaggered_Mode.equals("FullScreen_Mode")) {
                    if (mTabHost.getCurrentTab() == 0) {
                        tv.setTextColor(getResources().getColor(R.color.text_normal_color));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.text_normal_color));
                    }
                } else {
                    tv.setTextColor(getResources().getColor(R.color.text_normal_color));
                }
            }
            // On the home tab with no stored user id, the home pager is put back to its first page
            // and its title is reset.
            if (mTabHost.getCurrentTab() == 0) {//FullScreen_Mode  Staggered_Mode
                slideMenuLayout.setEnableScrollView(true);
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    String tag = mTabHost.getCurrentTabTag();
                    Fragment fg = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fg instanceof MainPagerFragment) {
                        MainPagerFragment mainPagerFragment = (MainPagerFragment) fg;
                        mainPagerFragment.mViewPager.setCurrentItem(0);
                        mainPagerFragment.resetTitle();
                    }
                }
                // In staggered mode the frame fills the area down to the bottom, with a 0 margin.
                // In full-screen mode the margin follows the 5-inch rule described in
                // initImmersionBar.
                if (isStaggered_Mode.equals("Staggered_Mode")) {
                    mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                    mImmersionBar.statusBarDarkFont(false).init();
                    RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                    frameParams.bottomMargin = 0;
                    mFrameLayout.setLayoutParams(frameParams);
                } else {
                    //全面屏的适配
                    if (ScreenUtils.getScreenInch(this) >= 5) {
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        frameParams.bottomMargin = SizeUtils.dp2px(50);
                        mFrameLayout.setLayoutParams(frameParams);
                    } else {
                        mTabHost.setBackgroundColor(getResources().getColor(R.color.transparent));
                        mImmersionBar.statusBarDarkFont(false).init();
                        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        frameParams.bottomMargin = 0;
                        mFrameLayout.setLayoutParams(frameParams);
                    }
                }
            } else {
                // On the other tabs the zero margin is applied after 200 ms, while the background
                // and status bar change at once.
                mFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        frameParams.bottomMargin = 0;
                        mFrameLayout.setLayoutParams(frameParams);
                    }
                }, 200);

                mTabHost.setBackgroundColor(getResources().getColor(R.color.background_nav_color));
                mImmersionBar.statusBarDarkFont(false).init();
            }
        }
    }

    /**
     * The dispatcher gets the result first, for the recorder permissions. Code 8 is the storage
     * request from checkAndUpdate. Only a grant of its first permission runs the version check, so
     * a denial skips the check for this session.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == 8 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkedVersion();
        }
    }

    /**
     * MainActivityPermissionsDispatcher calls this only after all four listed permissions are
     * granted. It is reached through recordVideoWithPermissionCheck from the centre tab.
     */
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO})
    void recordVideo() {
        gotoActivity(TCVideoRecordNewActivity.class);
    }


    //权限不再询问
    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    })
    void showNotAskForStartLive() {
        // Called when the user has chosen "never ask again" for these permissions, so no system
        // prompt can appear. The app shows its own dialog instead.
        AppManager.getInstance().showMissingPermissionDialog(MainActivity.this);
    }

    /**
     * Called when the user denies the prompt without blocking future prompts. A toast is shown,
     * and the recorder is not opened.
     */
    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    })
    void showDeniedByCamera() {
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    /**
     * 初始化标签
     */
    private View getTabItemView(int index) {
        // Inflates one tab label. Tab 0 gets the selected colour for the current mode, tab 2 keeps
        // the layout's colour, and every other tab gets the unselected colour for the mode.
        View v = View.inflate(mthis, R.layout.tab_item_view, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_tv);
        tv.setText(TabDb.getTabsTxt()[index]);
        if (index == 0) {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                tv.setTextColor(getResources().getColor(R.color.buttom_textfull));
            } else {
                tv.setTextColor(getResources().getColor(R.color.buttom_textselected));
            }
        } else if (index == 2) {
            FrameLayout.LayoutParams rightLayoutParams = new FrameLayout.LayoutParams(DimensUtil.getInsatance().dp2px(this, 30), DimensUtil.getInsatance().dp2px(this, 30));
            rightLayoutParams.setMargins(0, 0, 2, 0);
        } else {
            if (isStaggered_Mode.equals("FullScreen_Mode")) {
                tv.setTextColor(getResources().getColor(R.color.buttom_textunselectedfull));
            } else {
                tv.setTextColor(getResources().getColor(R.color.buttom_textunselected));
            }
        }
        return v;
    }

    /**
     * Receivers are unregistered inside try/catch, so an exception there is printed and the rest
     * of the cleanup still runs.
     */
    @Override
    protected void onDestroy() {
        if (!mVideoDownComplete && !TextUtils.isEmpty(mVideoPath)) {
            FileUtils.deleteFile(mVideoPath);
        }
        try {
            if (nClickReceiver != null) {
                unregisterReceiver(nClickReceiver);
            }
            if (unReadMsgReceiver != null) {
                unregisterReceiver(unReadMsgReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Stops the gift download service only if checkGiftVersion started it. The update dialog
        // is destroyed only if one was created.
        if (giftService != null) {
            stopService(giftService);
        }
        if (mDialog != null) {
            mDialog.destroy();
        }
    }

    /**
     * The events are dispatched by their type. A MessageEvent is handled only for its
     * "Homeview_VideoMode" and "open" flags. A FirstGestureEvent is accepted and ignored.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event != null) {
            if (event instanceof SkipLiveFrament) {
                mTabHost.setCurrentTab(1);
            } else if (event instanceof SkipRecommendFragment) {
                mTabHost.setCurrentTab(0);
            } else if (event instanceof MessageEvent) {
                MessageEvent messageEvent = (MessageEvent) event;
                String flag = messageEvent.flag;
                // flag must be non-null, because equals is called on it directly.
                if (flag.equals("Homeview_VideoMode")) {
                    ButtomUIChange();
                } else if (flag.equals("open")) {
                    slideMenuLayout.toggleRightSlide();
                }
            } else if (event instanceof PopReportViewEvent) {
                // The report popup needs a non-empty reason list, either cached or fetched. It
                // opens only for events whose from value is 3 or 9, anchored to the bottom centre
                // of the tab host.
                if (reportLists != null && reportLists.size() > 0) {
                    PopReportViewEvent event1 = (PopReportViewEvent) event;
                    if (event1.from == 3 || event1.from == 9) {
                        reportViewDialog = new ReportViewDialog(this, event1.videoInfo, reportLists, "film");
                        reportViewDialog.showAtLocation(mTabHost, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            } else if (event instanceof FirstGestureEvent) {

            }
        }
    }

    /**
     * Records that a video download finished and where the file is. onDestroy checks these values.
     */
    @Subscribe
    public void videoDownComplete(VideoDownLoadEvent event) {
        mVideoDownComplete = true;
        mVideoPath = event.getVideoPath();
    }

    /**
     * Any mode change reported through EventBus reapplies the full tab styling.
     */
    private void ButtomUIChange() {
        updateBottonTab();
    }

    private UpLoadVideoDialog upLoadVideoDialog;

    /**
     * A video in full-window mode is exited first. Otherwise two presses within 2000 ms are needed
     * to exit. For example, a press at 10000 ms shows the toast, a press at 11500 ms exits, and a
     * press at 12500 ms shows the toast again. A gap of exactly 2000 ms exits.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (System.currentTimeMillis() - mPreTime > 2000) {
            Toasty.info(this, "再按一次，退出应用").show();
            mPreTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().appExit();
            super.onBackPressed();
        }
    }

    /**
     * Below API 23 the version check runs straight away. From 23 up, it runs once storage
     * permission is granted; if missing, it is asked for with request code 8.
     */
    private void checkAndUpdate() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkedVersion();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            } else {
                checkedVersion();
            }
        }
    }

    /**
     * Fetches the report reasons with target "film". The result is kept in reportLists for the
     * popup and cached as JSON under "reportlistfilm", which stops initData from fetching again.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Runs only for a logged-in user. The total is not stored here: it is posted on EventBus as a
     * "customNotification" MessageEvent with header "unread", for whichever subscriber shows the
     * badge.
     */
    private void getUnReadMessage() {
        //与后台同时获取未读消息数
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2()))
            AppApiService.getInstance().getUnreadTotal(null, new NetObserver<BaseResponse<UnreadTotalBean>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<UnreadTotalBean> response) {
                    UmengCustomBean.BodyBean.CustomBean customBean = new UmengCustomBean.BodyBean.CustomBean();
                    customBean.setHeader("unread");
                    customBean.setUnread_total(response.getData().getUnread_total());
                    EventBus.getDefault().post(new MessageEvent("customNotification", customBean));
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

    }

    /**
     * Runs on every slide change. It first re-applies the anchor rule to the live section, and
     * here also to the photo row, which setSlideMenuData leaves visible.
     */
    @Override
    public void onSlideChanged(SlideMenuLayout menuLayout, boolean isSlidingMenuOpened, boolean isRightSlideOpen) {
        if (MyApplication.getInstance().getProperty("is_anchor").equals("1")) {
            if (consLive != null && llMinePhoto != null) {
                consLive.setVisibility(View.VISIBLE);
                llMinePhoto.setVisibility(View.VISIBLE);
            }
        } else {
            if (consLive != null && llMinePhoto != null) {
                consLive.setVisibility(View.GONE);
                llMinePhoto.setVisibility(View.GONE);
            }
        }
        this.isRightSlideOpen = isRightSlideOpen;
        // The "mine" fragment is looked up by the label of tab 4, which initTab used as its tag.
        // When it is attached, its pager learns the menu state, and its app bar scrolling is
        // allowed only while the right menu is closed.
        String tag = TabDb.getTabsTxt()[4];
        MainMineFragment fg = (MainMineFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fg != null && fg.mViewPager != null) {
            fg.mViewPager.setSlidinMenuState(isRightSlideOpen);
        }
        //右侧菜单打开时禁止AppBarLayout滚动
        if (fg != null && fg.mAppBarLayout != null) {
            fg.banAppBarScroll(!isRightSlideOpen);
        }
    }
}
