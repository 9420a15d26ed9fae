/*
 * Static helpers that fetch the system InputMethodManager for an activity and use it to query,
 * hide or toggle the soft keyboard.
 */
package com.evvivex.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    /**
     * 获取key盘管理器
     */
    public static InputMethodManager getInput(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 判断key盘是否显示
     */
    public static boolean isShowSoft(Activity activity) {
        // isActive() reports whether any view is active in the input method, which is not exactly
        // the same as the keyboard being visible.
        return getInput(activity).isActive();
    }

    /**
     * 隐藏输入法
     **/
    public static void closeSoftKeyboard(Activity activity) {
        InputMethodManager imm = getInput(activity);
        // Hiding needs the focused view's window token, so with no focused view nothing happens;
        // HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
        if (imm.isActive()
                && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开或者关闭软键盘
     */
    public static void toggleSoftKeyboardState(Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
