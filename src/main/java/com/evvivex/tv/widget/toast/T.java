package com.evvivex.tv.widget.toast;

import android.content.Context;

/**
 * 动画toast工具类
 * 调用showXXXXXToast方法来产生动画Toast
 */
public class T {
    /**
     * Shared by success and error toasts, so one kind shown within 500 ms of the other is dropped
     * as well.
     */
    protected static long lastClickTime;//toast防止重复提示

    public static TPromptSuccess tPromptSuccess;
    public static TPromptError tPromptError;

    /**
     * 显示成功toast
     *
     * @param context 上下文
     * @param text    成功提示信息
     */
    public static void showAnimSuccessToast(Context context, String text) {
        if (!isFastDoubleClick()) {
            // Created once and reused; the application context from the first call is kept for
            // every later call.
            if (tPromptSuccess == null)
                tPromptSuccess = new TPromptSuccess(context.getApplicationContext());
            tPromptSuccess.showToast(text);
        }
    }


    /**
     * 显示错误toast
     *
     * @param context 上下文
     * @param text    错误提示信息
     */
    public static void showAnimErrorToast(Context context, String text) {
        if (!isFastDoubleClick()) {
            if (tPromptError == null)
                tPromptError = new TPromptError(context.getApplicationContext());
            tPromptError.showToast(text);
        }
    }

    /**
     * 获取当前时间的毫秒值，防止点击两次产生两次提示
     *
     * @return false不是重复点击
     */
    protected static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Rejected calls leave lastClickTime alone, so the 500 ms window counts from the last
        // toast actually shown.
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
