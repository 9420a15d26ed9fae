/*
 * Presents a bottom sheet of six live-room modes, highlights the mode passed in the "roomType"
 * argument, and reports a newly picked mode with its value to a RoomTypeListener. onCreateDialog
 * builds the window, binds the views and then calls initView, which marks the current mode through
 * onSelected. A click on a different mode closes the sheet. The normal and VIP modes then report
 * at once with an empty value, while the fee, grade and time modes open a text input and the
 * password mode opens an InputFragment; each of these four reports only after non-empty input is
 * confirmed. The fields type, endType and type_val carry that state across the callbacks.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.dialog.LiveCommon;
import com.evvivex.tv.listener.DialogInterface;
import com.evvivex.tv.listener.RoomTypeListener;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.Toasty;

/**
 * @Detail 直播间设置
 */

public class RoomSetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_normal_live)
    TextView tvNormalLive;
    @BindView(R.id.tv_password_live)
    TextView tvPasswordLive;
    @BindView(R.id.tv_fee_live)
    TextView tvFeeLive;
    @BindView(R.id.tv_grade_live)
    TextView tvGradeLive;
    @BindView(R.id.tv_vip_live)
    TextView tvVipLive;
    @BindView(R.id.tv_time_live)
    TextView tvTimeLive;
    Unbinder unbinder;
    /**
     * Mode code being handled: set from the argument at creation, then set to the clicked mode's
     * code before any input is shown. The codes are "0" normal, "1" password, "2" fee, "3" time,
     * "4" VIP and "5" grade, matching the views that assign them.
     */
    private String type;
    /**
     * Last mode confirmed by this instance. It stays null until a confirm and is handed to the
     * input dialogs together with type_val.
     */
    private String endType;
    /**
     * Value confirmed together with endType: the typed fee, grade, per-minute charge or password,
     * or an empty string for the normal and VIP modes.
     */
    private String type_val;
    /**
     * Receives onCallBack(endType, type_val). Every call site checks it for null, so with no
     * listener set a confirmed choice is simply dropped.
     */
    private RoomTypeListener listener;


    public void setListener(RoomTypeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_set_room, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding has to happen before initView, because onSelected reads the bound TextViews.
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Docks the window to the bottom of the screen at full width and a fixed height of 220 dp,
        // converted to pixels for the current screen density.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        DimensUtil.getInsatance();
        layoutParams.height = DimensUtil.dp2px(getActivity(),220);
        window.setAttributes(layoutParams);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Needs arguments carrying "roomType". If the key is missing, type is null; onSelected
        // then dims every option and shows ic_room_password_open on the password option.
        type = getArguments().getString("roomType");
        onSelected(type);
    }

    @OnClick({R.id.tv_fee_live, R.id.tv_grade_live, R.id.tv_normal_live, R.id.tv_vip_live, R.id.tv_time_live, R.id.tv_password_live})
    public void onViewClicked(View view) {
        // Each case first returns if the clicked mode already equals type, so tapping the current
        // mode neither closes the sheet nor reports anything.
        switch (view.getId()) {
            case R.id.tv_fee_live:
                if(TextUtils.equals("2", type)){
                    return;
                }
                // The sheet is dismissed first, and the fee input dialog is shown on the host
                // activity in its place.
                dismiss();
                type = "2";
                LiveCommon.showInputContentDialog(getActivity(), "设置门票房间", type, endType, type_val, "入房需要收取的门票费用（单位：钻石）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText mEditText = (EditText) dialog.findViewById(R.id.et_input);

                        // Empty input shows a toast and returns without dismissing, so the user
                        // stays in the dialog. Any non-empty text is accepted here without further
                        // checks.
                        if (TextUtils.isEmpty(mEditText.getText()
                                .toString())) {
                            Toasty.info(MyApplication.getInstance(), "门票费用不能为空", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        type_val = mEditText.getText()
                                .toString();
                        // endType and type_val change only on confirm. A cancel leaves them at
                        // their previous values, while type already holds "2".
                        endType = type;
                        if (RoomSetDialogFragment.this.listener != null) {
                            RoomSetDialogFragment.this.listener.onCallBack(endType, type_val);
                        }
                        dialog.dismiss();
                    }

                });
                break;
            case R.id.tv_grade_live:
                if(TextUtils.equals("5", type)){
                    return;
                }
                dismiss();
                type = "5";
                // Same flow as the fee case, using code "5". The hint names a range of 1 to 80,
                // but only emptiness is checked before reporting.
                LiveCommon.showInputContentDialog(getActivity(), "设置等级房间", type, endType, type_val, "进入房间所需要的最低等级限制（选取范围：1～80）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText mEditText = (EditText) dialog.findViewById(R.id.et_input);

                        if (TextUtils.isEmpty(mEditText.getText()
                                .toString())) {
                            Toasty.info(MyApplication.getInstance(), "等级不能为空", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        type_val = mEditText.getText()
                                .toString();
                        endType = type;
                        if (RoomSetDialogFragment.this.listener != null) {
                            RoomSetDialogFragment.this.listener.onCallBack(endType, type_val);
                        }
                        dialog.dismiss();
                    }

                });
                break;
            case R.id.tv_normal_live:
                if(TextUtils.equals("0", type)){
                    return;
                }
                // Normal mode needs no input: once the sheet closes, the listener receives ("0",
                // "") straight away.
                dismiss();
                type = "0";
                endType = type;
                type_val = "";
                if (RoomSetDialogFragment.this.listener != null) {
                    RoomSetDialogFragment.this.listener.onCallBack(endType, type_val);
                }
                break;
            case R.id.tv_password_live:
                if(TextUtils.equals("1", type)){
                    return;
                }
                // Unlike the other cases, type is set before dismissing. The order has no effect,
                // because nothing reads type in between.
                type = "1";
                dismiss();
                android.os.Bundle argurments = new android.os.Bundle();
                argurments.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
                argurments.putString("extra_title", "请设置房间密码");
                // Passes the last confirmed value under "PASSWORD". That value may belong to a
                // different mode, or be null if nothing has been confirmed yet.
                argurments.putString("PASSWORD", type_val);
                InputFragment fragment = new InputFragment();
                fragment.setArguments(argurments);
                fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String text) {
                        // An empty entry shows a toast and keeps the InputFragment open. On
                        // success the listener receives ("1", text), and then the fragment is
                        // dismissed.
                        if (TextUtils.isEmpty(text)) {
                            Toasty.info(MyApplication.getInstance(),"密码不能为空", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        type_val = text;
                        endType = type;
                        if (RoomSetDialogFragment.this.listener != null) {
                            RoomSetDialogFragment.this.listener.onCallBack(endType, type_val);
                        }
                        fragment.dismiss();
                    }

                    @Override
                    public void cancel() {
                        fragment.dismiss();
                    }

                });
                // Shown through the fragment manager this sheet was attached to, under the tag
                // "input".
                fragment.show(getFragmentManager(), "input");
                break;
            case R.id.tv_vip_live:
                if(TextUtils.equals("4", type)){
                    return;
                }
                dismiss();
                // VIP mode behaves like normal mode and reports ("4", "") without asking for
                // input.
                type = "4";
                endType = type;
                type_val = "";
                if (RoomSetDialogFragment.this.listener != null) {
                    RoomSetDialogFragment.this.listener.onCallBack(endType, type_val);
                }
                break;
            case R.id.tv_time_live:
                if(TextUtils.equals("3", type)){
                    return;
                }
                dismiss();
                type = "3";
                // Per-minute charge input with code "3". Confirming reports ("3", text) once the
                // field is non-empty.
                LiveCommon.showInputContentDialog(getActivity(), "设置计时房间", type, endType, type_val, "房间每分钟需收取的费用（单位：钻石）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText mEditText = (EditText) dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(mEditText.getText()
                                .toString())) {
                            Toasty.info(MyApplication.getInstance(), "计时收费钻石不能为空", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        type_val = mEditText.getText()
                                .toString();
                        endType = type;
                        if (RoomSetDialogFragment.this.listener != null) {
                            RoomSetDialogFragment.this.listener.onCallBack(endType, type_val);
                        }
                        dialog.dismiss();
                    }

                });
                break;
        }
    }

    /**
     * 已选择状态
     */
    private void onSelected(String type) {
        // Each option is fully opaque when it matches type and drawn at half alpha otherwise. The
        // password option instead swaps its top drawable between ic_room_password when selected
        // and ic_room_password_open otherwise. Only one code can match, so at most one option is
        // emphasised.
        if (TextUtils.equals("0", type)) {
            tvNormalLive.setAlpha(1.0f);
        } else {
            tvNormalLive.setAlpha(0.5f);
        }

        if (TextUtils.equals("1", type)) {
            tvPasswordLive.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_room_password), null, null);
        } else {
            tvPasswordLive.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_room_password_open), null, null);
        }
        if (TextUtils.equals("2", type)) {
            tvFeeLive.setAlpha(1.0f);
        } else {
            tvFeeLive.setAlpha(0.5f);
        }
        if (TextUtils.equals("5", type)) {
            tvGradeLive.setAlpha(1.0f);
        } else {
            tvGradeLive.setAlpha(0.5f);
        }
        if (TextUtils.equals("4", type)) {
            tvVipLive.setAlpha(1.0f);
        } else {
            tvVipLive.setAlpha(0.5f);
        }
        if (TextUtils.equals("3", type)) {
            tvTimeLive.setAlpha(1.0f);
        } else {
            tvTimeLive.setAlpha(0.5f);
        }
    }
}
