/*
 * Shows a centered dialog with the results of a finished voice link: new fans, audience, and link
 * duration. It reads a serialized FinishLinkMic stored under "FinishLinkMicMsg" in the arguments.
 * The views are bound before initView fills them, and the close icon dismisses the dialog.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.socket.FinishLinkMicMsg;
import com.evvivex.tv.utils.ScreenUtils;

public class EndConnectVoiceDialog extends BaseDialogFragment {

    private Activity mActivity;
    @BindView(R.id.tv_connect_see)
    TextView mTvConnectSee;
    @BindView(R.id.tv_connect_new_fans)
    TextView mTvConnectNewFans;
    @BindView(R.id.tv_connect_time)
    TextView mTvConnectTime;
    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;
    private FinishLinkMicMsg.FinishLinkMic mFinishLinkMic;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_end_connect_voice, null);
        ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(mActivity, R.style.custom_dialog2);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.IOSAnimStyle);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Multiplies before dividing, so the width keeps the 295:375 ratio within integer
        // rounding. For example, on a 1080 px screen, 1080 * 295 = 318600, and 318600 / 375 = 849
        // px.
        layoutParams.width = ScreenUtils.getScreenWidth(mActivity) * 295 / 375;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        //解析传过来的值
        Bundle bundle = getArguments();
        // If there are no arguments or the object is missing, the three text views keep their
        // layout text.
        if (bundle != null) {
            mFinishLinkMic = (FinishLinkMicMsg.FinishLinkMic) bundle.getSerializable("FinishLinkMicMsg");
            if (mFinishLinkMic != null) {
                mTvConnectNewFans.setText(mFinishLinkMic.getLink_mic_data().getLink_fans());
                mTvConnectSee.setText(mFinishLinkMic.getLink_mic_data().getLink_audience());
                mTvConnectTime.setText(mFinishLinkMic.getLink_mic_data().getLink_mic_duration());
            }
        }
        // The close icon dismisses the dialog, and a tap outside it does too, as set by
        // setCanceledOnTouchOutside.
        mIvDismiss.setOnClickListener(view -> {
            dismiss();
        });
    }
}
