package com.tencent.liteav.demo.ugccommon;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.liteav.demo.common.R;

public class DialogUtil {

    /**
     * A notice with a title, a message and one button; the button closes the dialog and then
     * calls the listener, if any.
     */
    public static void showDialog(Context context, String title, String msg, final View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ugc_tip, null);
        ((TextView) view.findViewById(R.id.tv_tip_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_tip_msg)).setText(msg);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        view.findViewById(R.id.btn_tip_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        dialog.show();
    }
}
