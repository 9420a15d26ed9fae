/*
 * Builds a bottom sheet that asks the user to request a voice connection, and creates its own
 * Dialog in onCreateDialog. The dialog uses a transparent theme and a bottom-to-top window
 * animation. Dragging the PullDismissCommonLinearLayout root moves the whole decor view with the
 * finger. On release it either dismisses or slides back in 100 ms. Tapping the apply image calls
 * ReplyConnectListener, if one is set, and then always dismisses.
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
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.view.PullDismissCommonLinearLayout;

/**
 * @desc 请求语音连线弹窗
 */
public class ApplyConnectVoiceDialog extends BaseDialogFragment {

    @BindView(R.id.iv_apply_connect)
    ImageView mIvApplyConnect;
    @BindView(R.id.l_root_view)
    PullDismissCommonLinearLayout mLRootView;
    private Activity mActivity;
    private View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflated without a parent because the Dialog created below becomes its container.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_apply_connect_voice, null);
        ButterKnife.bind(this, view);
        //为dialog加入View
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The decor view is what gets translated during a drag, so the whole sheet follows the
        // finger, not just the inner layout.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView();
        return dialog;
    }

    private ApplyConnectVoiceDialog.ReplyConnectListener mConnectListener;

    /**
     * 申请连线回调
     **/
    public interface ReplyConnectListener {
        void onReplyConnectListener();
    }

    public void setConnectListener(ApplyConnectVoiceDialog.ReplyConnectListener mConnectListener) {
        this.mConnectListener = mConnectListener;
    }

    private void initView() {
        mLRootView.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Stops any running slide-back before applying the drag offset, so an animation
                // still in progress cannot overwrite the finger position.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean dismiss) {
                // The layout decides whether the pull went far enough; if it did not, the sheet
                // animates back to a translation of 0 over 100 ms.
                if (dismiss) {
                    dismiss();
                } else {
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
        mIvApplyConnect.setOnClickListener(v -> {
            if (mConnectListener != null) {
                mConnectListener.onReplyConnectListener();
            }
            dismiss();
        });
    }
}
