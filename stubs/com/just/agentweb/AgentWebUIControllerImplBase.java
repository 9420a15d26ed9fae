// Stand-in for AgentWeb 4.x (com.just.agentweb), not served: how AgentWeb talks to the user: messages as toasts
// (page alerts included), choices as a list dialog.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {
    protected final String TAG = getClass().getSimpleName();
    private Activity mActivity;

    final void bindActivity(Activity activity) {
        mActivity = activity;
    }

    public void onShowMessage(String message, String from) {
        if (mActivity != null && !mActivity.isFinishing()) {
            Toast.makeText(mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Lets the user pick one of ways; callback gets a Message whose what is the index picked (-1: cancelled). */
    public void onSelectItemsPrompt(WebView view, String url, String[] ways, final Handler.Callback callback) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setItems(ways, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        send(callback, which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        send(callback, -1);
                    }
                })
                .show();
    }

    private static void send(Handler.Callback callback, int what) {
        if (callback != null) {
            Message message = Message.obtain();
            message.what = what;
            callback.handleMessage(message);
        }
    }
}
