package com.evvivex.tv.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Builders of the plain system dialogs; the caller creates or shows them.
 */
public class DialogHelp {

    private DialogHelp() {
    }

    /**
     * A message with one "确定" button.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener);
    }

    /**
     * A question with "确定" and "取消"; cancel only closes the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener) {
        return getConfirmDialog(context, message, onOkClickListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", onCancelClickListener);
    }

    /**
     * A yes/no question: "是" and "否".
     */
    public static AlertDialog.Builder getSelectDialog(Context context, String message, DialogInterface.OnClickListener onYesClickListener,
                                                      DialogInterface.OnClickListener onNoClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("是", onYesClickListener)
                .setNegativeButton("否", onNoClickListener);
    }
}
