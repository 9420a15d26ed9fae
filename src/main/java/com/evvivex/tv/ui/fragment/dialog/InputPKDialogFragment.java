/*
 * Prompts for a short custom value of one of three kinds and broadcasts it over EventBus. The
 * "type" argument picks the title, tip and keyboard type in initView. The same type string is
 * posted back with the trimmed text so subscribers can tell which value was entered. Views are
 * bound with ButterKnife when the dialog is created and released in onDestroyView, and cancel
 * simply dismisses.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class InputPKDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    Unbinder unbinder;
    ValueAnimator objectAnimator;
    /**
     * Selects the input kind; it is set from arguments in initView and reused by onViewClicked, so
     * both switches must list the same strings.
     */
    String type = "";
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinput, null);
        // Binding must happen before initView, which writes to the bound text views; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wlp);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog mDialog) {
        // Arguments must include a non-null "type", because switching on a null String throws
        // NullPointerException. Any other value leaves the layout's defaults in place.
        type = getArguments().getString("type");
        switch (type) {
            case "pkfriend_inputpunish":
                tvTitle.setText("自定义惩罚主题");
                tvTips.setText("最多支持6个字");
                // Text keyboard for the two theme-style kinds; the time kind below gets a numeric
                // keyboard.
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "pkfriend_inputtopic":
                tvTitle.setText("自定义主题");
                tvTips.setText("最多支持6个字");
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "pkfriend_inputtime":
                tvTitle.setText("自定义时间");
                tvTips.setText("最多支持60分钟");
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_ok:
                // Each known type posts a MessageEvent keyed by the type and carrying the trimmed
                // text, e.g. "  5 " under pkfriend_inputtime posts "5". An empty field still posts
                // an empty string, and an unknown type posts nothing but the dialog still closes.
                switch (type) {
                    case "pkfriend_inputpunish":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));

                        break;
                    case "pkfriend_inputtopic":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));


                        break;
                    case "pkfriend_inputtime":
                        EventBus.getDefault().post(new MessageEvent(type, et_content.getText().toString().trim()));

                        break;
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings once the view is gone, so the fragment stops holding view
        // references.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
