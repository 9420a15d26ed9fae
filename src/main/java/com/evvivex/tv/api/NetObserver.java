/*
 * Abstract base for network observers that first runs the base class's logic-error handling and
 * then maps the server's state code to a UI reaction before calling onError. Prompt codes get a
 * non-cancelable dialog or a toast. Account codes open the login, phone-binding, wallet or
 * real-name auth screen. The forced-offline case waits for the dialog button before it clears the
 * login, opens login and exits the app. A single dialog is built lazily by showDialog and reused
 * across calls.
 */
package com.evvivex.tv.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.event.CloseDialogEvent;
import com.evvivex.tv.event.SkipRecommendFragment;
import com.evvivex.tv.ui.activity.AuthActivity;
import com.evvivex.tv.ui.activity.BindPhoneActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.CommonDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

import org.greenrobot.eventbus.EventBus;

/**
 * des:统一封装了失败的提示
 */
public abstract class NetObserver<T extends BaseResponse> extends BaseObserver<T> {
    /**
     * Null until the first showDialog call; the button listeners dereference it, which is valid
     * because only showDialog installs them.
     */
    protected CommonDialog commonDialog;

    public NetObserver(@NonNull Context context, boolean showProgress) {
        super(context, showProgress);

    }

    @Override
    protected void onLogicError(AppStateCode stateCode, String msg) {
        // The base handling runs before the switch, so whatever it does happens before the dialog,
        // toast or screen launch chosen here.
        super.onLogicError(stateCode, msg);
        switch (stateCode) {
            case APP_DIALOG_ERROR_CODE://APP_DIALOG_ERROR_CODE:后台返回弹框提示;
                // With a non-Activity context no dialog appears, and the code still goes on to
                // onError.
                if (context instanceof Activity) {
                    //显示后台返回的提示框
                    showDialog(msg, v -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }

                break;
            case APP_NORMAL_ERROR_CODE:
            case APP_USER_MESSAGE_LIMIT_CODE:
            case APP_USER_FEE_DEDUCTION_ERROR_CODE:
                //显示后台返回的提示 Toasty提示
                Toasty.info(context, msg).show();
                break;
            case APP_USER_OFF_LINE_CODE:
                // The dialog only announces the offline state. Logout, the SkipRecommendFragment
                // event, the login launch and the app exit all wait for the button press.
                if (context instanceof Activity) {
                    //别处登录,退出app
                    showDialog(msg, v -> {
                        //退出登录
                        MyApplication.getInstance().quitLogin();
                        EventBus.getDefault().post(new SkipRecommendFragment());
                        Intent intent = new Intent(context, LoginActivity.class);
                        // NEW_TASK is required because the start goes through the application
                        // object, which is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent);
                        // The property is written after the login screen is started; the
                        // need-login case below writes 1003 instead.
                        MyApplication.getInstance().setProperty("logincode", "1002");
                        AppManager.getInstance().appExit();
                        commonDialog.dismiss();
                    });
                }

                break;
            // Acts at once, with no dialog and no Activity check, and unlike the offline case it
            // does not exit the app.
            case APP_USER_NEED_LOGIN_CODE:
                //未登录,跳转登录界面
                // 移除登陆信息
                MyApplication.getInstance().quitLogin();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().setProperty("logincode", "1003");
                MyApplication.getInstance().startActivity(intent);
                break;
            case APP_USER_NEED_BIND_PHONE_CODE:
                // 跳转绑定手机号界面;
                Bundle bundle = new Bundle();
                bundle.putString("type", "bindphone");
                Intent intent2 = new Intent(context, BindPhoneActivity.class);
                intent2.putExtras(bundle);
                // Started from the observer's own context with NEW_TASK, like the wallet and
                // auth screens.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加入task中
                context.startActivity(intent2);
                break;
            case APP_USER_NOT_MONEY_CODE:
                // 金钱不足，跳转充值界面
                Intent intent4 = new Intent(context, MyNewWalletActivity.class);
                // setFlags overwrites the intent's flags, leaving NEW_TASK as the only one
                // whatever the context.
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加入task中
                context.startActivity(intent4);
                break;
            case APP_USER_NEED_REAL_NAME_AUTH_CODE:
                // 未实名认证，跳转实名认证面板
                Intent intent5 = new Intent(context, AuthActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加入task中
                context.startActivity(intent5);
                break;
        }
        // Reached for every code, including codes with no case above, after the base handling and
        // any UI reaction.
        onError(stateCode.getCode(), msg);
    }


    /**
     * If the dialog is already showing, only its button listener is replaced; the new message text
     * is not displayed.
     */
    protected void showDialog(String msg, View.OnClickListener listener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(listener);
        commonDialog.setCanceledOnTouchOutside(false);
        // Back and outside taps are both disabled, so only the positive button's listener can
        // close the dialog.
        commonDialog.setCancelable(false);
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, "确定", msg);
        }
    }


}
