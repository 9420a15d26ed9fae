/*
 * Shows an incoming PK invitation as a bottom panel. It fills the inviter's avatar, nickname,
 * gender icon, level badge, VIP marker, duration, PK topic and penalty topic from the fragment
 * arguments. The refuse and agree buttons report fixed action strings to the DialogListener.
 * Refuse also closes the dialog, while agree leaves it open. The ButterKnife binding is released
 * in onDestroyView.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;

public class PkInviteDialogFragment extends BaseDialogFragment {
    /**
     * Kept so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.circleimg)
    ImageView circleimg;
    @BindView(R.id.verify_iv)
    ImageView verifyIv;
    @BindView(R.id.rl_circleimg)
    RelativeLayout rlCircleimg;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.vip_iv)
    ImageView vip_iv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_punish)
    TextView tvPunish;
    ValueAnimator objectAnimator;
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_invitepk, null);
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        // Touches outside the panel do not close it, so the user has to choose one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Precondition: arguments must be set; every value below is read from them.
        String avatar = getArguments().getString("avatar");
        String gender = getArguments().getString("gender");
        int level = getArguments().getInt("level");
        String nickname = getArguments().getString("nickname");
        String vip_status = getArguments().getString("vip_status");
        String pk_duration = getArguments().getString("pk_duration");
        String pk_topic = getArguments().getString("pk_topic");
        String ac_topic = getArguments().getString("ac_topic");
        getArguments().getString("pk_type");

        usernameTv.setText(nickname);
        GlideUtil.getInstance().loadRound(dialog.getContext(), avatar, circleimg);
        // Gender "1" shows the male icon and "2" the female icon; any other value, including null,
        // shows the unknown icon.
        if (TextUtils.equals(gender, "1")) {
            ivSex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals(gender, "2")) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.unkown);
        }
        // The int level is turned into a string for LiveUtils.getLevelRes.
        ivLevel.setImageResource(LiveUtils.getLevelRes(level + ""));
        // The VIP marker appears only when vip_status is exactly "0" or "2"; a null or any other
        // value hides it.
        vip_iv.setVisibility(TextUtils.equals("0", vip_status) || TextUtils.equals("2", vip_status) ? View.VISIBLE : View.GONE);
        // pk_duration holds seconds and is shown as whole minutes by integer division, so "300"
        // gives "5分钟" and "90" gives "1分钟". A null or non-numeric value throws
        // NumberFormatException.
        tvTime.setText(Integer.parseInt(pk_duration) / 60 + "分钟");
        tvPunish.setText("惩罚主题：" + ac_topic);
        tvTopic.setText("PK主题: " + pk_topic);

    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Refusing notifies the listener and then closes the dialog.
            case R.id.btn_refuse:
                if (listener != null) {
                    listener.onComplete("select.pk_btn_refuse");
                }
                dismiss();
                break;
            // Agreeing only notifies the listener; this branch does not dismiss.
            case R.id.btn_agree:
                if (listener != null) {
                    listener.onComplete("select.pk_btn_agree");
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers the case where onCreateDialog never ran, leaving unbinder null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
