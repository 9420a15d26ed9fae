/*
 * Shows a centered, full-width action menu for a comment, with reply, copy and report or delete
 * options. The comment author's id comes from the fragment arguments under "user_id". It is
 * compared with the signed-in id stored in MyApplication to decide whether the delete option or
 * the report option is visible. A tap sends one of four string keys to the DialogListener and
 * dismisses the dialog.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;

public class ClickCommentDialogFragment extends BaseDialogFragment {
    private DialogListener listener;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_repley)
    TextView tvRepley;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    Unbinder unbinder;
    /**
     * Filled from the arguments in initView.
     */
    private String user_id = "";

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.clickcomment, null);
        // Binding runs before initView, which toggles the visibility of the bound report and
        // delete views.
        unbinder = ButterKnife.bind(this, view);
        Dialog mdialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        mdialog.setContentView(view);
        mdialog.setCanceledOnTouchOutside(true);
        Window window = mdialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initView(mdialog);
        return mdialog;
    }

    private void initView(Dialog view) {
        // The arguments must be set, and must include "user_id", before the dialog is created.
        Bundle bundle = getArguments();
        user_id = bundle.getString("user_id");
        //如果user_id一样  显示自己的界面
        if (MyApplication.getInstance().getProperty("user_id").equals(user_id) && !MyApplication.getInstance().getProperty("user_id").equals("")) {
            tvReport.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_repley, R.id.tv_copy, R.id.tv_report,R.id.tv_delete})
    public void onViewClicked(View view) {
        // Each option maps to its own key. The dialog is dismissed only when a listener exists, so
        // with no listener a tap does nothing and the dialog stays open.
        switch (view.getId()) {
            case R.id.tv_repley:
                if (listener != null) {
                    listener.onComplete("comment_repley");
                    dismiss();
                }
                break;
            case R.id.tv_copy:
                if (listener != null) {
                    listener.onComplete("comment_copy");
                    dismiss();
                }
                break;
            case R.id.tv_report:
                if (listener != null) {
                    listener.onComplete("comment_report");
                    dismiss();
                }

                break;
            case R.id.tv_delete:
                if (listener != null) {
                    listener.onComplete("comment_delete");
                    dismiss();
                }

                break;
        }
    }
}
