package com.evvivex.tv.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (BaseActivity adds and removes itself) and app exit.
 */
public class AppManager {

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    private static class AppManagerHolder {
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return AppManagerHolder.INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it if it is not finishing already.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of this class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes all open activities.
     */
    public void appExit() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * Tells the user a permission was refused for good and offers the app's settings page.
     */
    public void showMissingPermissionDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .show();
    }
}
