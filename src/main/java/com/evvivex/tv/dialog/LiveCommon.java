/*
 * Static helpers that build and show two dialogs. One is a text-input dialog from
 * dialog_set_room_pass whose cancel and confirm buttons pass the clicked view and the dialog to a
 * DialogInterface. The other is a CommonDialog confirmation with fixed button labels and
 * caller-supplied click handlers. The input dialog is never dismissed here; its callbacks receive
 * the dialog and decide when to close it.
 */
package com.evvivex.tv.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.listener.DialogInterface;
import com.evvivex.tv.view.CommonDialog;

public class LiveCommon {

    public static void showInputContentDialog(Context context, String titleTxt, String name, String content, String inputStr, String hintStr, final DialogInterface dialogInterface) {
        final com.evvivex.tv.ui.fragment.dialog.CustomDialog dialog = new com.evvivex.tv.ui.fragment.dialog.CustomDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_set_room_pass);
        // Back cannot close this dialog, so the cancel callback is the way out.
        dialog.setCancelable(false);
        dialog.show();
        // The views are looked up after setContentView and show, once the layout is in place.
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText(titleTxt);
        final EditText et_input = dialog.findViewById(R.id.et_input);
        TextView tv_hint = dialog.findViewById(R.id.tv_hint);

        //两者相同且不为空时，把已有内容回显到输入框
        if (name.equals(content) && !name.equals("")) {
            // name must be non-null for the check above, and inputStr must be non-null here; for
            // example, inputStr "1234" fills the field and the selection puts the cursor at
            // position 4, the end.
            et_input.setText(inputStr);
            et_input.setSelection(inputStr.length());
        }
        // A null or empty hint hides the hint line with GONE.
        if (!TextUtils.isEmpty(hintStr)) {
            tv_hint.setText(hintStr);
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.cancelDialog(v, dialog);
            }
        });

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.determineDialog(v, dialog);
            }
        });

    }


    /**
     * The title text goes into mTvTips, and the button labels are fixed as "立即开播" and "取消".
     * Outside touches and back presses are both disabled, so one of the two buttons must be used.
     */
    public static void showSureDialog(Context mContext, String title, View.OnClickListener submitOnClick, View.OnClickListener cancelClick) {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.mTxtSure.setText("立即开播");
        dialog.mTxtCancel.setText("取消");
        dialog.mTvTips.setText(title);
        dialog.setPositiveButton(submitOnClick);
        dialog.setNegativeButton(cancelClick);
        dialog.show();
    }
}
