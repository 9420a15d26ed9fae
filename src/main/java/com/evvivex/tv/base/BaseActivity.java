/*
 * Base for the app's activities. onCreate runs a fixed setup sequence in processExtraData, which
 * calls the subclass hooks getInflaterLayout, parseInt, initView, layoutLoadService, initData and
 * initListener in that order once the layout is set and bound. It then starts a one-shot location
 * request behind a runtime permission check handled by BaseActivityPermissionsDispatcher. Each
 * activity keeps one reusable toast, alert dialog and common dialog, a set of helpers for starting
 * other activities, and a lazily created container of RxJava disposables. onDestroy undoes what
 * setup registered: dialogs, disposables, event bus, view binding, location client, immersion bar
 * and the AppManager entry.
 */
package com.evvivex.tv.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.callback.LottieLoadingCallback;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.ThreadLocalManager;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.CommonDialog;
import com.evvivex.tv.view.SweetAlertDialog;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * @desc: BaseActivity
 **/
@RuntimePermissions
public abstract class BaseActivity extends SwipeBackActivity {


    private static final int BAIDU_READ_PHONE_STATE = 100;

    /**
     * Set to this at the very start of setup; the dialog and intent helpers use it as their
     * context.
     */
    public Activity mthis;
    public Toolbar mToolbar;
    protected TextView mTtitleTxt;

    public ImmersionBar mImmersionBar;

    protected LoadService loadService;

    protected Toast toast;

    private Unbinder bind;

    private SweetAlertDialog sweetAlertDialog;

    protected AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private CommonDialog commonDialog;

    /**
     * Request and result codes for subclasses' startActivityForResult calls; the values are
     * distinct so onActivityResult can tell each request and each reply apart.
     */
    protected final int REQUEST_CODE_AT_CLICK = 2030;
    protected final int REQUEST_CODE_AT_INPUT = 2031;
    protected final int RESULT_CODE_AT = 2032;
    protected final int REQUEST_TOPIC_CODE_INPUT = 2033;
    protected final int REQUEST_TOPIC_CODE_CLICK = 2034;
    protected final int RESULT_CODE_TOPIC = 2035;
    protected final int REQUEST_CODE_PHOTO_DELETE = 2036;
    protected final int RESULT_CODE_PHOTO_DELETE = 2037;
    protected final int REQUEST_CODE_SUCCEED = 2038;
    protected final int RESULT_CODE_SUCCEED = 2039;

    /**
     * 由于Activity的onCreate方法，比较适合做一些初始化的事情，而且只调用一次
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs first so the superclass state, including the swipe-back layout used by
        // initSwipeBackLayout, exists before processExtraData touches it.
        super.onCreate(savedInstanceState);
        processExtraData();
        TLog.log("activity", "activity--->" + this.getClass().getSimpleName());
    }

    /**
     * 更新当前Intent并重新加载数据
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, such as those in initData, see the new intent;
        // parseInt and isJumpMainUi are not re-read here, so a subclass that needs the new extras
        // must read them in initData.
        setIntent(intent);

        //如果在直播中，上一个页面直播的view销毁
        onLiveEnd();
        initData();
    }

    /**
     * 默认配制
     */
    private void processExtraData() {
        // Order matters: extras are parsed before the layout is set, setContentView binds views
        // before initToolbar and initView look them up, and the load service is registered after
        // initView so layoutLoadService can return a view made there, all before initData may
        // switch its callbacks.
        mthis = this;
        PushAgent.getInstance(this).onAppStart();
        // Only activities implementing IEventBus are registered; the isRegistered check avoids the
        // exception EventBus throws when the same subscriber registers twice.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras;
        // parseInt runs only when the intent carries extras; with none, subclass fields keep their
        // defaults.
        if (getIntent() != null && (extras = getIntent().getExtras()) != null) {
            parseInt(extras);
        }
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is absent, replacing the "" default; the
            // back handler's TextUtils.equals treats null and "" alike as "don't jump".
            isJumpMainUi = getIntent().getStringExtra("isJumpMainUi");
        }
        initSwipeBackLayout(); //滑动关闭
        // getInflaterLayout is called twice, so it must return the same id both times; 0 aborts
        // creation with IllegalArgumentException.
        if (getInflaterLayout() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getInflaterLayout());

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        //全局保存当前activity对象
        ThreadLocalManager.tl.set(this);
        initToolbar();
        initView();
        // Built only when the subclass opts in, and layoutLoadService then has to return the view
        // to wrap; the default callback is LottieLoadingCallback, so the wrapped view shows
        // loading until the subclass switches callbacks.
        if (isInitLoadService()) {
            loadService = new LoadSir.Builder()
                    .addCallback(new EmptyCallback())
                    .addCallback(new ErrorCallback())
                    .addCallback(new DataCallback())
                    .addCallback(new LottieLoadingCallback())
                    .setDefaultCallback(LottieLoadingCallback.class)
                    .build()
                    .register(layoutLoadService(),
                            new Callback.OnReloadListener() {
                                @Override
                                public void onReload(View v) {
                                    // A reload from an error or empty state shows loading first,
                                    // then loadData refetches; the subclass must switch to another
                                    // callback when it finishes.
                                    loadService.showCallback(LottieLoadingCallback.class);
                                    loadData();
                                }
                            });
        }
        initData();
        //监听
        initListener();
        // Paired with AppManager.finishActivity in onDestroy.
        AppManager.getInstance().addActivity(this);
        // Last setup step: if all five permissions are already held, initAMap runs now; otherwise
        // the system prompt appears and the answer arrives through onRequestPermissionsResult.
        BaseActivityPermissionsDispatcher.initAMapWithPermissionCheck(this);

    }

    //获取布局
    protected abstract int getInflaterLayout();

    //初始化一些相关的数据,例如从webView返回
    protected void initData() {
    }

    //初始化view
    protected void initView() {
    }

    //设置事件
    protected void initListener() {
    }

    /**
     * 默认开启沉浸式状态栏，如果想关闭重写此方法
     *
     * @return
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 是否开启loadSir,默认不开启 true:开启
     *
     * @return
     */
    protected boolean isInitLoadService() {
        return false;
    }

    /**
     * The view LoadSir wraps; called only when isInitLoadService returns true.
     */
    protected View layoutLoadService() {
        return null;
    }

    /**
     * 获取Intent传递过的整型数据
     *
     * @param extras
     */
    protected void parseInt(Bundle extras) {

    }

    /**
     * 设置全屏
     *
     * @return
     */
    public boolean isSetFullScreen() {
        // Read only by initToolbar, and only when the layout contains a toolbar.
        return false;
    }

    /**
     * 是否设置状态栏高度，默认true
     *
     * @return
     */
    protected boolean isSetHeight() {
        return true;
    }

    protected void loadData() {
    }

    /**
     * 配制属性侧滑参数
     */
    protected void initSwipeBackLayout() {
        // Only a swipe from the left edge closes the activity; passing the close threshold gives a
        // 20 ms vibration as feedback.
        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                TLog.error("=======>" + edgeFlag);
            }

            @Override
            public void onScrollOverThreshold() {
                vibrate(20);
            }
        });
    }

    /**
     * 震动
     *
     * @param duration
     */
    protected void vibrate(long duration) {
        //获得系统震动服务
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //按指定时长震动一次
        vibrator.vibrate(new long[]{0, duration}, -1);
    }

    /**
     * With no R.id.toolbar in the layout, setup stops here, leaving mToolbar and mTtitleTxt null
     * and no support action bar, so setUpBackToolbar and setTitleTxt can't be used.
     */
    private void initToolbar() {
        mToolbar = ButterKnife.findById(this, R.id.toolbar);
        if (mToolbar == null) {
            return;
        }

        mTtitleTxt = ButterKnife.findById(this, R.id.title_txt);
        setSupportActionBar(mToolbar);
        if (isSetFullScreen()) {
            // On KitKat and later the status bar turns translucent and the toolbar is padded down
            // by the status bar height so its content isn't drawn under the bar; older versions
            // get the layout-fullscreen flag instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mToolbar.setPadding(0, getStatusBarHeight(this), 0, 0);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

    }

    //直播提出
    protected void onLiveEnd() {
    }

    /**
     * 禁用系统字体大小
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any system font scale is forced back to 1.0 so sp text sizes ignore the user's font
        // setting, e.g. 1.3 becomes 1.0 and the configuration is written back; when the scale is
        // already 1.0 nothing is updated.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // onDestroy destroys mImmersionBar only if it is non-null, so an override must assign it
        // for that cleanup to happen.
        mImmersionBar.init();   //所有子类都将继承这些相同的属性
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding here means every layout set through setContentView gets its annotated views
        // bound; a second call replaces bind, and onDestroy unbinds only the latest binder.
        bind = ButterKnife.bind(this);
    }

    private static int getStatusBarHeight(Context context) {
        DimensUtil.getInsatance();
        // 25 dp converted to pixels is the fallback; reflection reads the platform's internal
        // status_bar_height resource id and uses its pixel size, and any failure keeps the 25 dp
        // value.
        int statusBarHeight = DimensUtil.dp2px(context, 25);
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Holds its target through a SoftReference so a pending message does not keep the activity
     * strongly reachable. T must be a BaseActivity, because handleMessage casts to it, and
     * messages that arrive after the target is collected are dropped.
     */
    public static class MyHandler<T> extends Handler {
        private SoftReference<T> softReference;

        public MyHandler(T t) {
            softReference = new SoftReference<T>(t);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T t = softReference.get();
            if (t == null) return;
            BaseActivity baseActivity = (BaseActivity) t;
            baseActivity.handleMessage(msg);
        }
    }

    /**
     * Override to receive messages sent through a MyHandler built with this activity.
     */
    protected void handleMessage(Message msg) {

    }

    /**
     * toast
     *
     * @param content
     */
    protected void showToast(String content) {
        // One Toast is reused, so later calls change its text and show it again; rapid messages
        // replace each other instead of queuing.
        if (toast == null) {
            toast = Toast.makeText(this, content,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    public void setUpBackToolbar(String title) {
        setUpBackToolbar(title, true);
    }

    public void setUpBackToolbar(String title, boolean showBackIcon) {
        // Needs initToolbar to have set the support action bar and found title_txt, otherwise
        // supportActionBar or mTtitleTxt is null; a null or empty title leaves the current text in
        // place.
        ActionBar supportActionBar = getSupportActionBar();
        if (showBackIcon) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // If the activity was opened with isJumpMainUi set to "toMainActivity", MainActivity
            // is started before this one finishes; in every other case it just finishes.
            mToolbar.setNavigationOnClickListener(v -> {
                if (TextUtils.equals("toMainActivity", isJumpMainUi)) {
                    gotoActivity(MainActivity.class);
                }
                finish();
            });
        }
        supportActionBar.setDisplayShowTitleEnabled(false);
        if (!TextUtils.isEmpty(title)) {
            mTtitleTxt.setText(title);
        }
    }

    /**
     * A null or empty name leaves the title unchanged.
     */
    public void setTitleTxt(String titleName) {
        if (!TextUtils.isEmpty(titleName)) {
            mTtitleTxt.setText(titleName);
        }
    }

    /**
     * 默认isJumpMainUi为""
     */
    protected String isJumpMainUi = "";

    /**
     * 跳转activity
     *
     * @param tclass
     */
    public void gotoActivity(Class<?> tclass) {
        gotoActivity(tclass, false, null);
    }

    public void gotoActivity(Class<?> tclass, boolean isClose) {
        gotoActivity(tclass, isClose, null);
    }

    /**
     * The bundle's extras go into the intent only when it is non-null; isClose finishes this
     * activity right after starting the next one.
     */
    public void gotoActivity(Class<?> tclass, boolean isClose, Bundle bundle) {
        Intent intent = new Intent(this, tclass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isClose) {
            finish();
        }
    }

    /**
     * Resolves to the boolean/int overload with isClose false, i.e. startActivityForResult with no
     * bundle.
     */
    public void gotoActivity(Class<?> tclass, int requestCode) {
        gotoActivity(tclass, false, requestCode);
    }

    public void gotoActivity(Class<?> tclass, boolean isClose, int requestCode) {
        gotoActivity(tclass, isClose, null, requestCode);
    }

    public void gotoActivity(Class<?> tclass, boolean isClose, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, tclass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        if (isClose) {
            finish();
        }
    }

    /**
     * Puts a single string extra whose name is titleName and whose value is key.
     */
    public void gotoActivity(Class<?> tclass, String titleName, String key) {
        Intent intent = new Intent(mthis, tclass);
        intent.putExtra(titleName, key);
        startActivity(intent);
    }

    /**
     * Same as the four-argument form with isClose false.
     */
    public void gotoActivity(Class<?> tclass, int REQUESTCODE, Bundle bundle) {
        Intent intent = new Intent(this, tclass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 显示弹框
     *
     * @param content
     * @param cancel
     */
    public SweetAlertDialog showDialog(String content, boolean cancel) {
        // A single SweetAlertDialog is reused; dismissDialog sets it back to null, so the next
        // call builds a new one. cancel decides whether back can close it.
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(mthis);
        }
        sweetAlertDialog.setTitleText(content);
        sweetAlertDialog.setCancelable(cancel);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }


    /**
     * Error code 0 means success: province, city, latitude and longitude go into the static
     * AppConfig fields shared by the whole app. Any other code only logs the error info, leaving
     * earlier values in place, and a null result is ignored.
     */
    public AMapLocationListener mLocationListener = aMapLocation -> {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                AppConfig.province = aMapLocation.getProvince();
                AppConfig.city = aMapLocation.getCity();
                AppConfig.lat = aMapLocation.getLatitude();
                AppConfig.lng = aMapLocation.getLongitude();
            } else {
                TLog.error("定位错误===>" + aMapLocation.getErrorInfo());
            }
        }
    };

    /**
     * Called by the dispatcher only once all five permissions are granted. It builds a
     * battery-saving, one-shot request with address info, mock locations refused and active Wi-Fi
     * scanning, then starts it; results reach mLocationListener.
     */
    @NeedsPermission({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    })
    void initAMap() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果，停止定位  定位连续的话 在销毁的时候要手动停止定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms，最低1000ms。
        mLocationOption.setInterval(2000);
        mLocationOption.setWifiActiveScan(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * The dispatcher calls this when the request is denied and the system will no longer show a
     * rationale, i.e. the user chose not to be asked again.
     */
    @OnNeverAskAgain({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    })
    void showNotAskForLaunch() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    /**
     * Called for an ordinary denial; only an info toast appears and location is not started, so
     * the prompt returns on the next onCreate.
     */
    @OnPermissionDenied({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    })
    void showDeniedByLaunch() {
        Toasty.info(this, "该功能需要访问相关位置权限，不开启将无法正常工作！").show();
    }

    /**
     * dismiss弹框
     */
    public void dismissDialog() {
        // Only a dialog that is showing is dismissed and dropped; if dismiss throws, the exception
        // is printed and the field keeps its value.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
                sweetAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the dialog is already showing the call returns with no change, so its message and
     * listener are ignored. The context is used only the first time, when the dialog is created,
     * and the texts are set after show().
     */
    public void ShowCommonDialog(Context context, String content, View.OnClickListener listener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        if (commonDialog.isShowing()) {
            return;
        }

        commonDialog.setPositiveButton(listener).show();
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelVisibility();
        commonDialog.mTxtSure.setText("确定");
        commonDialog.mTvTips.setText(content);
    }

    protected void dismissCommonDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            try {
                commonDialog.dismiss();
                commonDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Dialogs are dismissed before super.onDestroy, while the activity's window still exists;
     * stopLocation is guarded because the client exists only if initAMap ran.
     */
    @Override
    protected void onDestroy() {
        dismissDialog();
        dismissCommonDialog();
        super.onDestroy();
        cancelCompositeDisposable();   //取消所有保存的disposable
        if (this instanceof IEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bind != null) bind.unbind();    //解绑butterKnife
        if (mLocationClient != null) stopLocation();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        AppManager.getInstance().finishActivity(this);

    }

    /**
     * mLocationClient must be non-null; the client is destroyed too, so initAMap has to build a
     * new one before another location request.
     */
    public void stopLocation() {
        //停止定位后，本地定位服务并不会被销毁
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer to the dispatcher, which acts only on its own request code.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    public String getUserID() {
        return MyApplication.getInstance().getUserId_2();
    }

    protected String getAccessToken() {
        return MyApplication.getInstance().getAccessToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session depends on this call and the matching one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Hides the soft keyboard whenever the activity leaves the foreground, so it doesn't stay
        // open over the next screen.
        KeyboardUtils.hideSoftInput(this);
    }

    public boolean isForeground = false;

    private CompositeDisposable mDisposables;

    /**
     * Created lazily; after cancelCompositeDisposable the field is null, so a later add starts a
     * fresh container instead of going into a disposed one, which would dispose the new item at
     * once.
     */
    public void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every added subscription, and clearing and nulling drop the
            // references.
            mDisposables.dispose();
            mDisposables.clear();  //防止泄露，清除所有的disposable
            mDisposables = null;
        }
    }
}
