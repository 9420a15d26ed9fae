/*
 * Builds a bottom panel for configuring a PK invitation to a friend. When the dialog is created,
 * defaultPkOption fetches default options into params and fills the topic, penalty and duration
 * fields. Tapping a text field sends an action string to the DialogListener, and the host writes
 * the result back through setReturnContent using the same string. Tapping an icon posts an
 * EventBus event carrying params. The send button copies the field text into params, converting
 * minutes to seconds, posts "select.pkinviteset_friend" and closes the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.PkParams;
import com.evvivex.tv.listener.DialogListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PkInviteSetDialogFragment extends BaseDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pktopic)
    TextView etPktopic;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    @BindView(R.id.et_punish_topic)
    TextView etPunishTopic;
    @BindView(R.id.iv_punish)
    ImageView ivPunish;
    @BindView(R.id.et_pk_time)
    TextView etPkTime;
    @BindView(R.id.iv_pk_time)
    ImageView ivpktime;

    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    ValueAnimator objectAnimator;
    private DialogListener listener;
    /**
     * Starts as an empty PkParams and is replaced by the server response in onSuccess. The select
     * events and the send button carry whichever object is current at that moment.
     */
    PkParams params = new PkParams();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinviteset, null);
        unbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(rootView);
        // A touch outside the panel closes the dialog without sending anything.
        dialog.setCanceledOnTouchOutside(true);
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
        // The defaults request starts as soon as the dialog is built; fields stay empty until it
        // succeeds.
        getparamslist();
    }


    @OnClick({R.id.et_pktopic, R.id.et_punish_topic, R.id.et_pk_time, R.id.iv_pk, R.id.iv_punish, R.id.iv_pk_time, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three text-field actions use the same strings that setReturnContent accepts,
            // which lets the host route its answer back to the right field.
            case R.id.et_pktopic:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputtopic");
                }
                break;
            case R.id.et_punish_topic:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputpunish");
                }
                break;
            case R.id.et_pk_time:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputtime");
                }
                break;
            // The icons bypass the listener and broadcast over EventBus, attaching the current
            // params.
            case R.id.iv_pk:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttopic", params));
                break;
            case R.id.iv_punish:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selectpunish", params));

                break;
            case R.id.iv_pk_time:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttime", params));
                break;
            case R.id.btn_send_pk:
                if (params != null) {
                    // The edited text overrides the server defaults in user_defined before
                    // sending.
                    params.getUser_defined().setPk_topic(etPktopic.getText().toString());
                    params.getUser_defined().setAc_topic(etPunishTopic.getText().toString());
                    // The field shows minutes with a "分钟" suffix, which is stripped here. For
                    // example, "15分钟" becomes "15", and 15 * 60 stores "900" seconds. Empty text
                    // stores "0", and non-numeric text throws NumberFormatException.
                    String s = etPkTime.getText().toString().replace("分钟", "");
                    if (TextUtils.isEmpty(s)) {
                        params.getUser_defined().setPk_duration("0");
                    } else {
                        int i = Integer.parseInt(s);
                        params.getUser_defined().setPk_duration(i * 60 + "");
                    }

                    // The event is posted before dismiss, so subscribers receive params while this
                    // fragment still exists.
                    EventBus.getDefault().post(new MessageEvent("select.pkinviteset_friend", params));
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Action strings match the listener strings in onViewClicked; any other action is ignored, and
     * a null action throws because Java switches on strings cannot take null. Time content is in
     * minutes, and an empty value is shown as "0分钟".
     */
    public void setReturnContent(String action, String content) {
        switch (action) {
            case "pkfriend_inputtopic":
                etPktopic.setText(content);
                break;
            case "pkfriend_inputpunish":
                etPunishTopic.setText(content);
                break;
            case "pkfriend_inputtime":
                if (TextUtils.isEmpty(content)) {
                    etPkTime.setText("0分钟");
                } else {
                    etPkTime.setText(content + "分钟");
                }
                break;
        }
    }

    private void getparamslist() {
        // The request's Disposable is handed to addCompositeDisposable, inherited from
        // BaseDialogFragment.
        AppApiService.getInstance().defaultPkOption(null, new NetObserver<BaseResponse<PkParams>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            // Errors are ignored; params stays the blank default and the fields stay empty.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseResponse<PkParams> model) {
                params = model.getData();
                etPktopic.setText(params.getUser_defined().getPk_topic());
                etPunishTopic.setText(params.getUser_defined().getAc_topic());
                // The server duration is in seconds and is shown as whole minutes. "600" shows
                // "10分钟", while "90" shows "1分钟" and is sent back as "60" when the user presses
                // send.
                etPkTime.setText(Integer.parseInt(params.getUser_defined().getPk_duration()) / 60 + "分钟");
            }
        });
    }
}
