/*
 * Drives the "my live" settings screen: tapped rows open other activities, a toggle sends the
 * ranking-stealth flag to the server, an action sheet picks the live list layout, and a
 * gift-resource update flow downloads files. An update runs loadGiftAll, which queries the server
 * with the stored gift_version, then dealwithData, which empties the old livegift folder and
 * queues one OkDownload task per URL. The shared OkDownload singleton calls onAllTaskEnd when its
 * queue drains; that method restarts unfinished tasks or, once they all finish, stores the new
 * version and success flags. okDownload is assigned and the listener registered in initView, and
 * onDestroy removes that listener again.
 */
package com.evvivex.tv.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.config.Constants;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.bean.OnlineUpgrade;
import com.evvivex.tv.listener.ListDownloadListener;
import com.evvivex.tv.utils.Constant;
import com.evvivex.tv.utils.FileUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.CommonDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own row taps through onClick and hears from the OkDownload queue through
 * onAllTaskEnd.
 */
public class MyLiveActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;

    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;

    @BindView(R.id.rv_list_invisible)
    RelativeLayout rvListInvisible;


    @BindView(R.id.rv_updateGift)
    RelativeLayout rvUpdateGift;

    @BindView(R.id.rv_redRecord)
    RelativeLayout rvRedRecord;

    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;


    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;

    @BindView(R.id.text_rank_name)
    TextView textRankName;
    @BindView(R.id.text_liveType)
    TextView textLiveType;

    @BindView(R.id.fl_rank_mini)
    FrameLayout flRankMini;
    @BindView(R.id.fl_vip_center)
    FrameLayout flVipCenter;
    @BindView(R.id.fl_my_auto)
    FrameLayout flMyAuto;

    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;

    @BindView(R.id.gift_code)
    TextView mGiftCode;
    /**
     * Application object cached in initView and read there for the balance unit used in the
     * ranking label.
     */
    private MyApplication instance;
    /**
     * Version reported by the server in the last dealwithData call; onAllTaskEnd saves it as
     * gift_version, or "0" when it is empty.
     */
    private String ver = "";
    /**
     * 是否隐身 0关1开
     */
    private int rank_stealth = 0;

    @Override
    protected void initListener() {
        super.initListener();

        // rvListInvisible gets no click listener here; the stealth setting changes only through
        // the toggle's own listener set in initView.
        flMyAuto.setOnClickListener(this);
        flVipCenter.setOnClickListener(this);
        flRankMini.setOnClickListener(this);
        rvUpdateGift.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        rvRedRecord.setOnClickListener(this);
        rvLiveList.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mylive;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_live));

        // The toolbar's top margin grows by the status bar height, so the toolbar starts below the
        // status bar rather than under it.
        LinearLayout.LayoutParams toolbar_params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        toolbar_params.topMargin = toolbar_params.topMargin + ImmersionBar.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbar_params);
        instance = MyApplication.getInstance();
        // The ranking label is the app's balance unit name followed by a fixed suffix.
        textRankName.setText(instance.getProperty("app_balance_unit") + "排行榜");
        // The manager menu and photo row appear only when the is_anchor property equals "1"; any
        // other value hides both.
        if (MyApplication.getInstance().getProperty("is_anchor").equals("1")) {
            rvManageMenu.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.VISIBLE);
        } else {
            rvManageMenu.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.GONE);
        }

        // Shows the stored gift resource version as "V " plus the value, or an empty label when no
        // version is stored.
        mGiftCode.setText(TextUtils.isEmpty(AppConfig.getAppConfig().get(this, "gift_version"))?"":"V "+AppConfig.getAppConfig().get(this, "gift_version"));
        // Each change stores 1 or 0 in rank_stealth and sends it at once through switchStatus; the
        // server's reply can overwrite the value again.
        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbListInvisible.setSelected(isChecked);
                if (isChecked) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                switchStatus();
            }
        });
        // Downloads go through the OkDownload singleton, with its folder set to "ungift" under the
        // app's inner file path and a core pool size of 1; registering this activity makes
        // onAllTaskEnd run each time the queue drains.
        okDownload = OkDownload.getInstance();
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        okDownload.getThreadPool().setCorePoolSize(1);
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the singleton so it stops calling back into this activity after it is
        // destroyed.
        okDownload.removeOnAllTaskEndListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_my_auto:
                gotoActivity(HonorableCarActivity.class);
                break;
            case R.id.fl_rank_mini:
                gotoActivity(BeanRankActivity.class);
                break;
            case R.id.fl_vip_center:
                gotoActivity(VipCenterActivity.class);
                break;
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rv_manage_menu:
                gotoActivity(HostFunctionActivity.class);
                break;
            case R.id.rl_photo:
                gotoActivity(MyPhotoActivity.class);
                break;
            case R.id.rv_liveList:
                // rv_liveList opens the layout picker, while rv_updateGift starts an update that
                // asks for confirmation first (isPop true).
                showDialog();
                break;
            case R.id.rv_updateGift:
                loadGiftAll(true);
                break;
        }
    }


    /**
     * Lists the select_live_item strings in an action sheet; position 0 selects the grid layout
     * and 1 the linear layout, saving the choice both in Constant.SWITCHMODE and under
     * "switchmode" in AppConfig. Any other position only changes the label.
     */
    private void showDialog() {
        final String[] stringItems = getResources().getStringArray(R.array.select_live_item);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue)).cancelText(getResources().getColor(R.color.black))
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            textLiveType.setText(stringItems[position]);
            switch (position) {
                case 0:
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    AppConfig.getAppConfig().set(MyLiveActivity.this, "switchmode", "GRIDLAYOUT");
                    break;
                case 1:
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    AppConfig.getAppConfig().set(MyLiveActivity.this, "switchmode", "LINEARLAYOUT");
                    break;
            }
            dialog.dismiss();
        });
    }


    /**
     * Sends the current rank_stealth as "rank_stealth"; on success the server's value replaces the
     * field and is stored as MyApplication's rank_stealth property. On failure a toast shows the
     * server message and rank_stealth keeps the toggled value.
     */
    private void switchStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("rank_stealth", rank_stealth);
        AppApiService.getInstance().switchStatus(params, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to addCompositeDisposable so the base activity can track
                // it with its other requests.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> result) {
                if (result.getData().getRank_stealth().equals("1")) {
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                MyApplication.getInstance().setProperty("rank_stealth", result.getData().getRank_stealth());
            }

            @Override
            public void onError(final int code, final String message) {
                Toasty.info(mthis, "设置失败" + message).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String switchmode = MyApplication.getInstance().getProperty("switchmode");
        if (TextUtils.isEmpty(switchmode)) {
            textLiveType.setText("小窗");
        } else {
            if (TextUtils.equals(switchmode, "GRIDLAYOUT")) {
                textLiveType.setText("小窗");
            } else {
                textLiveType.setText("大窗");
            }
        }
    }

    /**
     * Queries the server with the stored gift_version, sending "0" when none is stored. With isPop
     * true a non-null resource list is offered in a confirmation dialog; with false it downloads
     * at once. A null list brings up a re-download offer that resets gift_version to "0" and calls
     * loadGiftAll(false), so a list returned then goes straight to dealwithData without a second
     * prompt.
     */
    protected void loadGiftAll(final boolean isPop) {
        String gift_version = AppConfig.getAppConfig().get(this, "gift_version");
        Map<String, Object> params = new HashMap<>();
        params.put("version", TextUtils.isEmpty(gift_version) ? "0" : gift_version);
        AppApiService.getInstance().downloadFile(params, new NetObserver<BaseResponse<OnlineUpgrade>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<OnlineUpgrade> result) {
                OnlineUpgrade onlineUpgrade = result.getData();
                if (onlineUpgrade.getResource() != null) {
                    if (isPop) {
                        CommonDialog dialog = new CommonDialog(mthis);
                        dialog.setPositiveButton(v1 -> {
                            dealwithData(onlineUpgrade);
                            dialog.dismiss();
                        })
                                .setNegativeButton(v12 -> dialog.dismiss());
                        dialog.show();
                        dialog.mTvTips.setText("有新的礼物资源可更新，点击确定下载更新。");
                        dialog.mTxtSure.setText("确定");
                    } else {
                        dealwithData(onlineUpgrade);
                    }

                } else {
                    CommonDialog dialog = new CommonDialog(mthis);
                    dialog.setPositiveButton(v1 -> {
                        AppConfig.getAppConfig().set(mthis, "gift_version", "0");
                        loadGiftAll(false);
                        dialog.dismiss();
                    })
                            .setNegativeButton(v12 -> dialog.dismiss());
                    dialog.show();
                    dialog.mTvTips.setText("当前已是最新版本，确定需要重新下载吗？");
                    dialog.mTxtSure.setText("确定");
                }
            }

            @Override
            public void onError(final int code, final String message) {
                Toasty.info(mthis, "获取礼物资源失败" + message).show();
            }
        });
    }

    /**
     * Shows a progress dialog, then queues one download per resource URL. An empty list closes the
     * dialog at once, and so does a gift directory that cannot be created, in which case nothing
     * is downloaded.
     */
    final void dealwithData(OnlineUpgrade onlineUpgrade) {
        showDialog("礼物资源下载中，请稍后...", false);
        List<String> url1 = onlineUpgrade.getResource();
        // ver is set before any check, so even an empty resource list overwrites it.
        ver = onlineUpgrade.getVersion();
        if (url1.isEmpty()) {
            dismissDialog();
            return;
        }
        File parentFile = null;
        if (FileUtils.createOrExistsDir(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift")) {
            parentFile = new File(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift");
            if (FileUtils.isDir(parentFile)) {
                // If gift/livegift exists and is not empty, every queued OkDownload task is
                // removed and that folder is emptied before the new downloads start; the loop
                // stops at that entry.
                for (File file2 : parentFile.listFiles()) {
                    TLog.error("file:" + file2.getName());
                    if (file2.getName().equals("livegift")) {
                        if (file2.isDirectory() && file2.listFiles().length > 0){
                            if(url1.size()>0){
                                OkDownload.getInstance().removeAll();
                                FileUtils.deleteAllInDir(Constants.getInstance().innerFilePath(this.getPackageName()) + File.separator + "gift" + File.separator + "livegift");
                            }
                            break;
                        }
                    }
                }
                // Each URL becomes a task tagged by the URL itself and saved so it can be restored
                // later. The file name is "ao", then the index, then the last path segment: index
                // 2 of .../img/car.png gives ao2car.png, so two URLs ending in the same segment
                // still get different names.
                for (int index = 0; index < url1.size(); index++) {
                    final String url = url1.get(index);
                    final GetRequest<File> request = OkGo.get(url);
                    OkDownload.request(url, request)
                            .fileName("ao" + index +url.substring(url.lastIndexOf("/") + 1, url.length()))
                            .save()
                            .register(new ListDownloadListener(MyLiveActivity.this, url))
                            .start();
                }
            }
        } else {
            dismissDialog();
        }


    }

    /**
     * Shared OkDownload singleton, set in initView; onAllTaskEnd reads its task map.
     */
    private OkDownload okDownload;
    /**
     * Count of onAllTaskEnd calls; every third call abandons the update if a task is unfinished.
     */
    private int downCount = 0;

    /**
     * Runs each time every queued download has ended. downCount is never reset, so it keeps
     * counting across update runs in this activity. On every third call (3, 6, 9…) the update is
     * abandoned if a non-null task has not finished: isBigGiftDownSuccess becomes "0" and the
     * dialog closes. Finished tasks never trigger it.
     */
    @Override
    public void onAllTaskEnd() {
        downCount += 1;
        boolean isAllComplete = true;
        Map<String, DownloadTask> taskMap = okDownload.getTaskMap();
        // Null entries are only logged and skipped, so they never keep the update from completing.
        for (Map.Entry<String, DownloadTask> entry : taskMap.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task == null) {
                OkLogger.w("can't find task with tag = " + entry.getKey());
                continue;
            }
            // On a third call the first unfinished task marks the update failed, closes the dialog
            // and ends the loop, so any later unfinished tasks are neither restarted nor checked.
            if (task.progress.status != Progress.FINISH && downCount % 3 == 0) {
                isAllComplete = false;
                AppConfig.getAppConfig().set(MyLiveActivity.this, "isBigGiftDownSuccess", "0");
                dismissDialog();
                break;
            } else if (task.progress.status != Progress.FINISH) {
                isAllComplete = false;
                // Restart any download that did not finish
                OkDownload.restore(task.progress).start();
                System.out.println("=====================>礼物再次下载下载完");
            } 

        }
        // Reached only when no non-null task was unfinished, which includes an empty task map. The
        // tasks are cleared, ver (or "0") becomes gift_version, both flags are set to "1", and a
        // completion toast is shown.
        if (isAllComplete) {
            OkDownload.getInstance().removeAll();
            AppConfig.getAppConfig().set(this, "gift_version", TextUtils.isEmpty(ver) ? "0" : ver);
            AppConfig.getAppConfig().set(this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(this, "isBigGiftDownSuccess", "1");
            dismissDialog();
            Toasty.info(this, "更新完成").show();
        }
    }

}
