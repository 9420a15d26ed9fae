/*
 * Observer that logs each logic-error code and shows a dialog or toast for the prompt codes only.
 * Login, offline, binding, wallet and auth codes get no reaction here. onError, onSuccess and
 * disposable are all empty, so callers that need results must override them.
 */
package com.evvivex.tv.api;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.evvivex.tv.event.CloseDialogEvent;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.CommonDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * des:统一封装了失败的提示
 */
public class LoginNetObserver<T extends BaseResponse> extends BaseObserver<T> {

    protected CommonDialog commonDialog;

    public LoginNetObserver(@NonNull Context context, boolean showProgress) {
        super(context, showProgress);

    }

    @Override
    protected void onLogicError(AppStateCode stateCode, String msg) {
        // Logs the enum constant and its numeric code under the tag onError for every code, before
        // the switch.
        LogUtils.wTag("onError", stateCode + "     " + stateCode.getCode());
        switch (stateCode) {
            case APP_DIALOG_ERROR_CODE://APP_DIALOG_ERROR_CODE:后台返回弹框提示;
                // The dialog needs an Activity context; otherwise this code is silently dropped.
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
        }
        // onError is overridden empty below, so this call does nothing unless a subclass overrides
        // it.
        onError(stateCode.getCode(), msg);
    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * Creates the dialog lazily and reuses it; the listener is replaced each time, but the text
     * changes only if the dialog is not already showing.
     */
    protected void showDialog(String msg, View.OnClickListener listener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(listener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, "确定", msg);
        }
    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void disposable(Disposable disposable) {

    }


}
