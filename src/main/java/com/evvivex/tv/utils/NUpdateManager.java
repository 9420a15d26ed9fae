/*
 * Decides whether a newer build is available and drives the download dialog through
 * AllenVersionChecker. checkUpdate first calls isUpdate, which loads the stored SoftUpdate and
 * sets softUpdate, downloadUrl, apkName and serviceCode. The dialog lambdas and crateUIData read
 * softUpdate later, so they depend on isUpdate having run first. If update_type is "2", a
 * non-cancellable dialog is shown and a force-update listener exits the app. Any exception thrown
 * along the way is caught and printed, so checkUpdate never throws.
 */
package com.evvivex.tv.utils;

import android.content.Context;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.blankj.utilcode.util.AppUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.SoftUpdate;
import com.evvivex.tv.view.BaseDialog;

public class NUpdateManager {
    /**
     * checkUpdate compares its argument with the literal 2, which equals MANUAL. Only a MANUAL
     * check reports that no update exists; an AUTO check stays silent.
     */
    public final static int AUTO = 1;
    public final static int MANUAL = 2;

    private DownloadBuilder builder;
    /**
     * Each dialog lambda overwrites these three fields when it builds its dialog, so they always
     * refer to the most recently built dialog.
     */
    TextView soft_version, soft_size, soft_context;
    SoftUpdate softUpdate = null;
    String downloadUrl;
    String apkName;
    int serviceCode;
    private Context mContext;


    public NUpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * @param number 自动还是手动
     */

    public void checkUpdate(final int number) {
        try {
            if (isUpdate()) {
                builder = AllenVersionChecker
                        .getInstance()
                        .downloadOnly(crateUIData());
                builder.setForceRedownload(true);//强制重新下载apk
                builder.setShowDownloadingDialog(true);//下载中显示对话框
                builder.setShowDownloadFailDialog(true);//下载失败显示对话框
                builder.setShowNotification(false);//下载中是否显示通知栏
                builder.setSilentDownload(false);//静默下载
                // A null update type throws NullPointerException here, which the catch below
                // swallows, so no dialog is shown.
                if (softUpdate.getUpdate_type().equals("2")) {//更新类型, 2 强制更新
                    //强制更新 要写不能取消的对话框
                    builder.setCustomVersionDialogListener(createCustomDialogTwo());
                    // When the library invokes this listener, forceUpdate runs and exits the whole
                    // app through AppManager.
                    builder.setForceUpdateListener(() -> {
                        forceUpdate();
                    });
                } else
                    builder.setCustomVersionDialogListener(createCustomDialogOne());//自定义对话框UI回调
                builder.executeMission(mContext);
            } else {
                if (number == 2) {
                    Toasty.info(mContext, "您的版本已是最新").show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //强制更新时退出应用
    private void forceUpdate() {
        AppManager.getInstance().appExit();
    }

    /**
     * 自定义非强制版本更新Dialog
     */
    private CustomVersionDialogListener createCustomDialogOne() {
        return (context, versionBundle) -> {

            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.softupdate_info);
            soft_version = baseDialog.findViewById(R.id.soft_version);
            soft_size = baseDialog.findViewById(R.id.soft_size);
            soft_context = baseDialog.findViewById(R.id.soft_context);
            // The text is read from softUpdate when the dialog is built, not when the lambda is
            // created. File size is shown with an "MB" suffix added here.
            soft_version.setText("最新版本：" + softUpdate.getAppv());
            soft_size.setText("版本大小：" + softUpdate.getFile_size() + "MB");
            soft_context.setText(softUpdate.getUpdate_info());

            return baseDialog;
        };
    }

    /**
     * 自定义强制更新version dialog
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);

            soft_version = baseDialog.findViewById(R.id.soft_version);
            soft_size = baseDialog.findViewById(R.id.soft_size);
            soft_context = baseDialog.findViewById(R.id.soft_context);
            soft_version.setText("最新版本：" + softUpdate.getAppv());
            soft_size.setText("版本大小：" + softUpdate.getFile_size() + "MB");
            soft_context.setText(softUpdate.getUpdate_info());

            // Together these two calls stop both an outside touch and the back key from dismissing
            // the forced-update dialog.
            baseDialog.setCanceledOnTouchOutside(false);//点击外部不让dialog消失
            baseDialog.setCancelable(false);
            return baseDialog;
        };
    }


    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("版本更新");
        uiData.setDownloadUrl(softUpdate.getDownload_url());
        uiData.setContent(softUpdate.getUpdate_info());//内容
        return uiData;
    }

    /**
     * Example traces: code "0" or an empty download URL returns false. Code "12" with installed
     * version code 10 stores 12 in serviceCode and returns true. Code "-3" returns false. A
     * non-numeric code makes parseInt throw NumberFormatException, and a null code or URL throws
     * NullPointerException; both propagate to the caller.
     */
    public boolean isUpdate() {
        int versionCode = AppUtils.getAppVersionCode();
        softUpdate = SharedPreUtil.getInsatance().getUpdateSoft(mContext);
        if (softUpdate == null) return false;
        if (softUpdate.getCode().equals("0")) return false;
        if (softUpdate.getDownload_url().equals("")) return false;
        if (Integer.parseInt(softUpdate.getCode()) > 0) {
            downloadUrl = softUpdate.getDownload_url();
            apkName = softUpdate.getFile_name();
            serviceCode = Integer.parseInt(softUpdate.getCode());
        } else {
            return false;
        }
        return (serviceCode > versionCode);
    }
}
