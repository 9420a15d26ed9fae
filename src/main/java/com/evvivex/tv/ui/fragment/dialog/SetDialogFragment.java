/*
 * Presents the live-room settings sheet along the bottom of the screen. onCreateDialog binds the
 * views, anchors a full-width transparent window at the bottom and keeps its decor view. initView
 * then reads the stored mute and flashlight flags from AppConfig, shows or hides the mute,
 * flashlight and field-controlled rows by the "userType" argument, and wires the pull-to-dismiss
 * layout to drag that decor view. Clicks go through onViewClicked. Mute and flashlight flip a
 * stored "1"/"0" flag and report its key to the listener while the sheet stays open, and every
 * other row reports an action key and dismisses.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.view.PullDismissCommonLayout;
import com.star.baselibrary.util.AppConfig;

/**
 * 功能：配置提示框
 */

public class SetDialogFragment extends BaseDialogFragment {
    private DialogListener listener;
    Unbinder unbinder;
    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_mirroring)
    TextView tvMirroring;
    @BindView(R.id.tv_flashlight)
    TextView tvFlashlight;
    @BindView(R.id.tv_field_controlled)
    TextView tvFieldControlled;
    @BindView(R.id.tv_shotscreen)
    TextView tv_shotscreen;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    @BindView(R.id.tv_set_send_msg)
    TextView mTvSetSendMsg;

    private FragmentActivity mActivity;
    private View mRootView;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private AppConfig instance;

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        mActivity = getActivity();
        View root = LayoutInflater.from(mActivity).inflate(R.layout.fragment_dialog_set, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);

        unbinder = ButterKnife.bind(this, root);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // The decor view is the root of the whole window, so translating it in the pull listener
        // moves the entire sheet.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView(dialog);

        return dialog;
    }

    /**
     * 初始化View
     */
    private void initView(Dialog dialog) {
        // instance must be set here, before any click, because setProperty reads and writes
        // through it.
        instance = AppConfig.getAppConfig();
        String userType = getArguments().getString("userType");
        String liveMute = instance.get(getActivity(), "set.liveMute");// 闭麦
        String flashlight = instance.get(getActivity(), "set.flashlight");// 闪光灯
        instance.get(getActivity(), "show_redPacket");
        // An empty stored value counts as "1" (open), so on first use both toggles show open,
        // which onSwitch draws as unselected.
        onSwitch(tvFlashlight, TextUtils.isEmpty(flashlight) || flashlight.equals("1"));
        onSwitch(tvMute, TextUtils.isEmpty(liveMute) || liveMute.equals("1"));
        // Consumer hides the three rows and Anchor shows them. Any other or missing userType
        // leaves the visibility set by the layout.
        if (!TextUtils.isEmpty(userType) && userType.equals("Consumer")) {
            tvMute.setVisibility(View.GONE);
            tvFlashlight.setVisibility(View.GONE);
            tvFieldControlled.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userType) && userType.equals("Anchor")) {
            tvFlashlight.setVisibility(View.VISIBLE);
            tvMute.setVisibility(View.VISIBLE);
            tvFieldControlled.setVisibility(View.VISIBLE);
        }
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float offset) {
                // Any running view or property animation is stopped first so it does not fight the
                // finger-driven offset.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(offset);
            }

            @Override
            public void onRelease(boolean pullDone) {
                // pullDone decides between closing the dialog and sliding the sheet back to its
                // resting position over 100 ms.
                if (pullDone) {
                    dismiss();
                } else {
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_mute, R.id.tv_field_controlled, R.id.tv_flashlight, R.id.tv_roomType,
            R.id.tv_mirroring, R.id.tv_setting_resolution, R.id.tv_shotscreen, R.id.tv_cameraSwitch, R.id.tv_setting_sound_effect, R.id.tv_set_send_msg})
    public void onViewClicked(View view) {
        // Rows other than mute and flashlight hand a "set." key to the listener and close the
        // sheet. When no listener is set, such a row only dismisses.
        switch (view.getId()) {
            // Toggles do not dismiss, so the user sees the new state at once.
            case R.id.tv_mute://静音
                setProperty(tvMute, "set.liveMute");
                break;
            case R.id.tv_mirroring://镜像翻转
                if (listener != null) {
                    listener.onComplete("set.mirroring");
                }
                dismiss();
                break;
            case R.id.tv_cameraSwitch://摄像头切换
                if (listener != null) {
                    listener.onComplete("set.cameraSwitch");
                }
                dismiss();
                break;
            case R.id.tv_flashlight://闪光灯开关
                setProperty(tvFlashlight, "set.flashlight");
                break;
            case R.id.tv_roomType://房间设置
                if (listener != null) {
                    listener.onComplete("set.roomSet");
                }
                dismiss();
                break;
            case R.id.tv_field_controlled://坐席管理
                if (listener != null) {
                    listener.onComplete("set.manage");
                }
                dismiss();
                break;
            case R.id.tv_setting_resolution://切换分辨率
                if (listener != null) {
                    listener.onComplete("set.resolution");
                }
                dismiss();
                break;
            case R.id.tv_shotscreen:
                if (listener != null) {
                    listener.onComplete("set.tv_shotscreen");
                }
                dismiss();
                break;
            case R.id.tv_setting_sound_effect:
                if (listener != null) {
                    listener.onComplete("set.sound_effect");
                }
                dismiss();
                break;
            case R.id.tv_set_send_msg:
                if (listener != null) {
                    listener.onComplete("set.tv_send_msg");
                }
                dismiss();
                break;
        }
    }

    /**
     * 状态显示：开启时不选中
     */
    private void onSwitch(TextView tvImage, boolean isOpen) {
        // Both branches set selected to the inverse of isOpen, so an open setting shows unselected
        // and a closed one shows selected.
        if (isOpen) {
            tvImage.setSelected(!isOpen);
        } else {
            tvImage.setSelected(!isOpen);
        }
    }


    /**
     * Flips the stored flag under key type and mirrors it on tv. A stored value that is non-empty
     * and not "1" counts as closed: it becomes "1" and tv is drawn open (unselected). An empty
     * value or "1" counts as open: it becomes "0" and tv is drawn closed (selected). Example: with
     * "0" stored, the view turns unselected and "1" is saved. The listener receives only the key
     * in both cases, not the new value.
     */
    private void setProperty(TextView tv, String type) {
        String liveMute1 = instance.get(getActivity(), type);
        onSwitch(tv, !TextUtils.isEmpty(liveMute1) && !liveMute1.equals("1"));
        if (!TextUtils.isEmpty(liveMute1) && !liveMute1.equals("1")) {
            instance.set(getActivity(), type, "1");
            if (listener != null) {
                listener.onComplete(type);
            }
        } else {
            instance.set(getActivity(), type, "0");
            if (listener != null) {
                listener.onComplete(type);
            }
        }

    }

}
