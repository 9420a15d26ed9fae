/*
 * Settings screen that sends each row click through onClick, either to another activity or to an
 * in-place action. Logout asks the server first and clears the local sessions only after it
 * succeeds. Clearing the cache wipes the app's storage and image caches. Checking for updates
 * needs external-storage write permission on Android 6.0 and later before it queries the latest
 * package. A denied-then-granted request resumes through onRequestPermissionsResult with request
 * code 8. The update dialog is built on first use, reused afterwards and destroyed in onDestroy.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.dialog.UpdateDialog;
import com.evvivex.tv.entity.response.AppUpdateBean;
import com.evvivex.tv.push.im.NIMClientUtils;
import com.evvivex.tv.push.umeng.UmengPushUtil;
import com.evvivex.tv.utils.DataCleanManager;
import com.evvivex.tv.utils.GlideCacheUtil;
import com.evvivex.tv.utils.Toasty;
import com.sobot.chat.SobotApi;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MySetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_arrow_personal_data)
    ImageView ivArrowPersonalData;
    @BindView(R.id.rv_personal_data)
    RelativeLayout rvPersonalData;
    @BindView(R.id.iv_arrow_safe)
    ImageView ivArrowSafe;
    @BindView(R.id.rv_safe)
    RelativeLayout rvSafe;
    @BindView(R.id.rv_notify_manager)
    RelativeLayout rvNotifyManager;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.rv_clear_cache)
    RelativeLayout rvClearCache;
    @BindView(R.id.rv_check_new)
    RelativeLayout rvCheckNew;
    @BindView(R.id.rv_about_us)
    RelativeLayout rvAboutUs;
    @BindView(R.id.rn_video_manager)
    RelativeLayout rnVideoManager;
    @BindView(R.id.btn_loginout)
    TextView btnLoginout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_feedBack)
    RelativeLayout rvFeedBack;
    @BindView(R.id.update_arrow)
    ImageView updateArrow;
    /**
     * Stays null until a check finds a newer version. Later checks show this same instance without
     * passing it the newly fetched update data.
     */
    private UpdateDialog mDialog;

    private int downCount = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myset;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black).init();

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.setting));
        // The size text is read once when the screen opens. Only the clear-cache action changes it
        // afterwards, and that writes a fixed value instead of measuring the cache again.
        tvClearCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        // This label and the 302 threshold in checkedVersion describe the same build, so a version
        // change has to update both.
        version_code.setText("V 3.0.2");

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each view registered here needs a matching id case in onClick, or its click does
        // nothing. The arrow icons, title views and the toggle button get no listener.
        btnLoginout.setOnClickListener(this);
        rvPersonalData.setOnClickListener(this);
        rvSafe.setOnClickListener(this);
        rvNotifyManager.setOnClickListener(this);
        rvAboutUs.setOnClickListener(this);
        rvClearCache.setOnClickListener(this);
        rvCheckNew.setOnClickListener(this);
        rnVideoManager.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rvFeedBack.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        super.initData();

    }


    /**
     * Ids not matched by any case fall through the switch and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_personal_data:
                gotoActivity(PersonalInfoActivity.class);
                break;

            case R.id.rv_safe:
                gotoActivity(AccountSafeActivity.class);
                break;

            case R.id.rv_notify_manager:
                gotoActivity(NotifyManagerActivity.class);
                break;

            case R.id.rn_video_manager:
                gotoActivity(VideoManagerActivity.class);
                break;

            case R.id.btn_loginout:
                // Logout sends null parameters. The subscription goes to addCompositeDisposable so
                // the base activity's disposable holder keeps it.
                AppApiService.getInstance().logout(null, new NetObserver<BaseResponse>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse entity) {
                        // Local sign-out runs only after the server confirms. onError is empty, so
                        // a failed request leaves the user signed in and the screen open. The
                        // instant-messaging logout, push alias removal, app login data,
                        // customer-service chat and finish() all follow in that order.
                        NIMClientUtils.logout();//退出云信
                        UmengPushUtil.getInstance().deleteAlias();//退出推送信息
                        MyApplication.getInstance().quitLogin();//清除信息
                        SobotApi.exitSobotChat(mthis);//退出智齿客服
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;

            case R.id.rv_feedBack:
                gotoActivity(FeedBackActivity.class);
                break;
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;

            case R.id.rv_about_us:
                // Opens the about-us target given by AppConfig.ABOUT_US through JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(AppConfig.ABOUT_US, this, "", false);
                break;

            case R.id.rv_clear_cache:
                // Clears the internal cache, external cache and files directory, then Glide's
                // combined, disk and memory caches, and finally the "gift_info" entry in
                // AppConfig. The label is then set to a literal "0.0MB" instead of being measured
                // again.
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanExternalCache(this);
                DataCleanManager.cleanFiles(this);
                GlideCacheUtil.getInstance().clearImageAllCache(this);
                GlideCacheUtil.getInstance().clearImageDiskCache(this);
                GlideCacheUtil.getInstance().clearImageMemoryCache(this);
                AppConfig.getAppConfig().remove(this, "gift_info");
                tvClearCache.setText("0.0MB");
                Toasty.info(this, "清理完成").show();
                break;

            case R.id.rv_manage_menu:
                gotoActivity(LiveManagerActivity.class);
                break;
            case R.id.rv_check_new:
                checkAndUpdate();
                break;

        }
    }

    /**
     * Below Android 6.0, storage permission is granted at install, so the check runs directly.
     * From 6.0 on, a granted permission also runs it directly. If the system says a rationale
     * should be shown, only a toast pointing to the app settings appears and no request is made.
     * Otherwise write and read permission are requested together under code 8.
     */
    private void checkAndUpdate() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkedVersion();
        } else {
            int hasPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                checkedVersion();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toasty.info(this, "请到设置-应用管理中开启此应用的读写权限").show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            8);
                }
            }
        }
    }

    private void checkedVersion() {
        // The latest-package query sends an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getLastPackage2(map, new NetObserver<AppUpdateBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AppUpdateBean baseResponse) {
                AppUpdateBean.AppUpdate data = baseResponse.getData();
                if (data != null) {
                    // The server's code must be a decimal integer string, or Integer.valueOf
                    // throws. It is compared with 302, the build shown as V 3.0.2. For example,
                    // "303" opens the update dialog, while "302" or "290" shows the already-latest
                    // toast.
                    if (302 < Integer.valueOf(data.getCode())) {
                        // The dialog is created only once, from the data of the first
                        // newer-version response.
                        if (mDialog == null) {
                            mDialog = new UpdateDialog(MySetActivity.this, data);
                        }
                        mDialog.show();
                    } else {
                        Toasty.info(MySetActivity.this, "当前已经是最新版了").show();
                    }
                } else {
                    // A response with no data is treated as already being on the latest version.
                    Toasty.info(MySetActivity.this, "当前已经是最新版了").show();
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked. That is WRITE_EXTERNAL_STORAGE, because it comes first
        // in the requested array. If it was denied, nothing happens and no message is shown.
        if (requestCode == 8 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkedVersion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens where no newer version was ever found, so the dialog was
        // never built.
        if (mDialog != null) {
            mDialog.destroy();
        }
    }
}
