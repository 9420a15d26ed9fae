/*
 * Wraps a confirmation dialog that cannot be cancelled and is built from the dialog_custom layout.
 * The constructor inflates the layout and binds the content and title views to it. It then gives
 * the same view to a BaseDialogFragment builder, which fills in the title and the two button
 * labels. Callers may then set the content text and a listener before calling show. Either button
 * dismisses the dialog, but only the confirm button also notifies the listener.
 */
package com.evvivex.tv.dialog;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;

public class CustomDialog {
    private AppCompatActivity mActivity;
    private BaseDialog mDialog;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.title)
    TextView textTitle;
    private onCustomDialogListener dialogListener;

    /**
     * Binding happens before the builder receives the view, so the bound fields and click handlers
     * act on the very views the dialog displays.
     */
    public CustomDialog(AppCompatActivity activity, String title, String cancalText, String sureText) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, null);
        ButterKnife.bind(this, view);
        try {
            // If building throws, the stack trace is printed and mDialog is left null.
            mDialog = new BaseDialogFragment.Builder<>(activity)
                    .setCancelable(false)
                    .setContentView(view)
                    .setText(R.id.title, "" + title)
                    .setText(R.id.txt_cancel, cancalText)
                    .setText(R.id.txt_sure, sureText)
                    .create();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface onCustomDialogListener {
        void onSureListener();
    }

    public void show() {
        // The isShowing check stops repeated calls from showing the dialog a second time.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void setTextContent(String content) {
        // Null or empty content hides the content view with GONE, so the layout collapses it
        // instead of leaving a blank row.
        if (!TextUtils.isEmpty(content)) {
            textContent.setText(content);
            textContent.setVisibility(View.VISIBLE);
        } else {
            textContent.setVisibility(View.GONE);
        }
    }


    public void setTitle(String title) {
        // This replaces the title that the builder set in the constructor.
        textTitle.setText(title);

    }

    @OnClick({R.id.txt_cancel, R.id.txt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
            case R.id.txt_sure:
                // Dismissal comes before the callback, so the listener runs after the dialog has
                // closed.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (dialogListener != null) {
                    dialogListener.onSureListener();
                }
                break;
        }
    }

    /**
     * Only one listener is held; a new one replaces the old, and null turns the confirm callback
     * off.
     */
    public void setDialogListener(onCustomDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

}
