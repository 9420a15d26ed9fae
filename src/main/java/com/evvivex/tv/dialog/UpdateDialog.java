/*
 * Shows an app-update dialog built from an AppUpdateBean.AppUpdate record, then downloads the new
 * APK through OkDownload and hands it to the installer when it finishes. The constructor inflates
 * the layout, binds the views with ButterKnife and builds the dialog, and show() displays it. A
 * confirm click runs the storage-permission check, then the network and Wi-Fi checks in
 * startCommit, then startDownApk. startDownApk either pauses the task or starts a task built in
 * initDownTask. The task's listener updates the button text, the progress bar and the
 * mIsDowning/mIsCompelte flags, and the next click reads those flags.
 */
package com.evvivex.tv.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.AppUpdateBean;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.Util;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.NetUtils;
import com.star.baselibrary.widget.NumberProgressBar;

import java.io.File;

/**
 * 更新版本
 */
public class UpdateDialog implements XExecutor.OnAllTaskEndListener {


    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Static, so every UpdateDialog instance in the process shares one debounce window; it is 0
     * until the first call.
     */
    private static long lastClickTime;
    @BindView(R.id.versionchecklib_version_dialog_commit)
    Button mVersionchecklibVersionDialogCommit;
    @BindView(R.id.versionchecklib_version_dialog_cancel)
    Button mBtnCancel;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.pb_dialog_update_progress)
    NumberProgressBar mPbDialogUpdateProgress;
    /**
     * Stays null if building it in the constructor threw, and then show() does nothing.
     */
    private BaseDialog mDialog;
    private String mApkUrl;
    private AppCompatActivity mActivity;
    /**
     * True from the listener's onStart until a pause, error or finish; startDownApk reads it to
     * decide whether a click pauses or starts.
     */
    private boolean mIsDowning;
    /**
     * Set once onFinish has run, so a later start click relabels the button as install instead of
     * revealing the progress bar.
     */
    private boolean mIsCompelte;
    private DownloadTask mDownloadTask;
    private String mVsersionName;
    private float mProgress;
    /**
     * Remembers that the user accepted a non-Wi-Fi download, so later clicks skip the mobile-data
     * prompt.
     */
    private boolean mIsChooseNoWIFI;
    /**
     * Tag under which OkDownload stores the task and its registered listener.
     */
    public static String UPDATE_TAG = "app_update";
    private String mVersionCode;

    public UpdateDialog(AppCompatActivity fragmentActivity, AppUpdateBean.AppUpdate update) {
        this.mActivity = fragmentActivity;
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_update, null);
        ButterKnife.bind(this, rootView);
        try {
            // If update_type is not numeric, Integer.valueOf throws NumberFormatException; the
            // catch prints it and mDialog stays null.
            int updateType = Integer.valueOf(update.getUpdate_type());

            boolean cancelAble = true;
            // Only update type 1 lets the user skip; any other value, such as 2, hides the cancel
            // button and builds the dialog with setCancelable(false).
            if (updateType == 1) {
                cancelAble = true;
            } else {
                cancelAble = false;
            }
            mVsersionName = update.getAppv();
            mVersionCode = update.getCode();
            mApkUrl = update.getDownload_url();
            if (!cancelAble) {
                mBtnCancel.setVisibility(View.GONE);
            } else {
                mBtnCancel.setVisibility(View.VISIBLE);
            }
            mDialog = new BaseDialogFragment.Builder<>(mActivity)
                    .setCancelable(cancelAble)
                    .setContentView(rootView)
                    .setText(R.id.soft_version, "最新版本：" + update.getAppv())
                    .setText(R.id.soft_size, "安装包大小约：" + update.getFile_size() + "M")
                    .setText(R.id.soft_context, update.getUpdate_info())
                    .create();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.versionchecklib_version_dialog_cancel, R.id.versionchecklib_version_dialog_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.versionchecklib_version_dialog_cancel:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Records the declined version under the noUpVersionCode application property.
                MyApplication.getInstance().setProperty("noUpVersionCode", mVersionCode);
                break;
            case R.id.versionchecklib_version_dialog_commit:
                // Confirm drives start, pause, resume and retry; each of them goes through
                // checkAndUpdate.
                checkAndUpdate();
                break;

        }
    }

    /**
     * Clicks within MIN_DELAY_TIME of the previous click are dropped. The download toggles at once
     * on Wi-Fi, or once the user has accepted mobile data; otherwise a confirmation dialog comes
     * first.
     */
    private void startCommit() {
        if (Util.checkNetwork(mActivity)) {
            if (!isFastClick()) {
                if (mIsChooseNoWIFI) {
                    startDownApk();
                } else {
                    if (TextUtils.equals(NetUtils.getAPNType(mActivity), "wifi")) {
                        startDownApk();
                    } else {
                        showChooseDownDialog();
                    }
                }
            }

        } else {
            Toasty.info(mActivity, "世界上最遥远的距离就是你想进" + AppConfig.APP_PREFIX_NAME + ",却没网").show();
        }
    }

    /**
     * 检查存储权限后开始更新
     */
    private void checkAndUpdate() {
        // Below Android 6.0 (API 23) storage permission is granted at install time, so no runtime
        // check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCommit();
        } else {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Only requests the permission, with request code 8, and returns; the download
                // does not start on this click, so the user presses confirm again after granting.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            } else {
                startCommit();
            }
        }
    }

    /**
     * 显示选择非WIFI环境下载的弹窗
     */
    private void showChooseDownDialog() {
        new MessageDialog.Builder(mActivity)
                .setTitle("")
                .setMessage("当前为非WIFI环境,确定继续下载？")
                .setConfirm("确定").setCancel("取消").setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Set before starting so later pause and resume clicks on mobile data skip this
                // prompt.
                mIsChooseNoWIFI = true;
                startDownApk();
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }


    private void startDownApk() {
        // Toggle: while downloading, a click pauses the task and saves its paused state; otherwise
        // it rebuilds and starts the task.
        if (mIsDowning) {//正在下载，做暂停处理
            if (mDownloadTask != null) {
                mDownloadTask.pause();
                mDownloadTask.save();
            }
            mIsDowning = false;
            mVersionchecklibVersionDialogCommit.setText("暂停中");
        } else {//点击开始下载
            // After a completed download only the label changes to install; the task is still
            // rebuilt and started below.
            if (mIsCompelte) {
                mVersionchecklibVersionDialogCommit.setText("立即安装");
            } else {
                mPbDialogUpdateProgress.setVisibility(View.VISIBLE);
                if (mBtnCancel.getVisibility() == View.VISIBLE) {
                    mBtnCancel.setVisibility(View.GONE);
                }

            }
            mLlUpdate.setVisibility(View.GONE);
            try {
                // Nulling the field first makes initDownTask take its creation branch rather than
                // its remove branch.
                mDownloadTask = null;
                initDownTask();
                if (mDownloadTask != null) {
                    mDownloadTask.save();
                    mDownloadTask.start();
                }
            } catch (Exception e) {
                mDownloadTask = null;
                initDownTask();
                if (mDownloadTask != null) {
                    mDownloadTask.save();
                    mDownloadTask.start();
                }
            }
        }
    }


    public void show() {
        // Does nothing when construction failed or the dialog is already visible, so repeated
        // calls don't show it twice.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }


    private void initDownTask() {
        // Accepts only non-empty URLs starting with "http", which includes https; otherwise it
        // toasts and leaves mDownloadTask null, so startDownApk skips save and start.
        if (TextUtils.isEmpty(mApkUrl) || !mApkUrl.startsWith("http")) {
            ToastUtils.showShort("下载地址错误");
            return;
        }
        GetRequest<File> request = OkGo.<File>get(mApkUrl);
        // With an existing task this branch only removes it and builds nothing; startDownApk, the
        // only caller, nulls the field first.
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        } else {
            // The file is saved under ck/update/ in external storage as app name + version name +
            // ".apk"; for example, version name 2.1 gives "<app_name>2.1.apk".
            String destFileDir = Environment.getExternalStorageDirectory().getPath() + "/ck/update/";
            mDownloadTask = OkDownload.request(UPDATE_TAG, request)
                    .save()
                    .folder(destFileDir) //保存的文件夹
                    .priority(Integer.MAX_VALUE) //下载优先级
                    .register(new DownloadListener(UPDATE_TAG) {
                        @Override
                        public void onStart(Progress progress) {
                            mIsDowning = true;
                            mVersionchecklibVersionDialogCommit.setText("下载中");
                            LogUtils.wTag("进度==", "开始下载");
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // fraction runs from 0 to 1; for example, 0.456 becomes 45.6, which
                            // the int cast truncates to 45 for the bar.
                            mProgress = progress.fraction * 100;
                            if (mVersionchecklibVersionDialogCommit.getVisibility() == View.VISIBLE) {
                                mVersionchecklibVersionDialogCommit.setVisibility(View.GONE);
                            }
                            if (mPbDialogUpdateProgress.getVisibility() == View.GONE) {
                                mPbDialogUpdateProgress.setVisibility(View.VISIBLE);
                            }
                            mPbDialogUpdateProgress.setProgress((int) mProgress);
                        }

                        @Override
                        public void onError(Progress progress) {
                            // Restores the button row and the commit button for a retry; clearing
                            // mIsDowning makes the next click start a new task.
                            mLlUpdate.setVisibility(View.VISIBLE);
                            mVersionchecklibVersionDialogCommit.setVisibility(View.VISIBLE);
                            mVersionchecklibVersionDialogCommit.setText("下载错误,点击重试");
                            mIsDowning = false;
                            LogUtils.wTag("进度==", "下载错误");
                        }

                        @Override
                        public void onFinish(File t, Progress progress) {
                            AppUtils.installApp(t);
                            mIsCompelte = true;
                            mIsDowning = false;
                            mVersionchecklibVersionDialogCommit.setText("立即安装");
                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    }).fileName(mActivity.getResources().getString(R.string.app_name) + mVsersionName + ".apk");
        }
    }

    /**
     * Required by XExecutor.OnAllTaskEndListener; nothing happens when all tasks end.
     */
    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Returns true when called less than MIN_DELAY_TIME ms after the previous call; for example,
     * calls at 5000 and 5600 make the second one true. Every call resets the window, including
     * rejected ones.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public void destroy() {
        if (mDownloadTask != null) {
            // remove(true) asks OkDownload to remove the task and also delete its downloaded file.
            mDownloadTask.remove(true);
            mDownloadTask.remove();
        }
    }

}
