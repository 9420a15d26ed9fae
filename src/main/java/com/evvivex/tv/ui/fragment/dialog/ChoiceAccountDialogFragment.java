/*
 * Shows a centered dialog with two image icons, and reports which one was tapped to an optional
 * DialogListener as a fixed string key. The dialog does not close itself after a tap, so
 * dismissing is left to the listener's owner. Taps are ignored when no listener has been set.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;

public class ChoiceAccountDialogFragment extends BaseDialogFragment {
    private DialogListener listener;

    /**
     * Can be called before or after the dialog is shown, because the click lambdas read the field
     * at tap time.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mdialog = new Dialog(getActivity(), R.style.dialog_gift);
        mdialog.setContentView(R.layout.fragment_dialog_choice_account);
        Window window = mdialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        initView(mdialog);
        return mdialog;
    }

    private void initView(Dialog view) {


        // Views are looked up on the Dialog because this fragment does not use ButterKnife.
        ImageView ivIconAlipay = view.findViewById(R.id.iv_icon_alipay);
        ImageView ivIconWechat = view.findViewById(R.id.iv_icon_wechat);

        ivIconAlipay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete("alipay");
            }
        });

        ivIconWechat.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete("wechat");
            }
        });

    }
}
