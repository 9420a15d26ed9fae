/*
 * Bottom sheet with three radio buttons for video quality. initView checks the button that matches
 * the "sharpness" argument, then listens for a new choice, reports it to the listener as "sd",
 * "hd" or "fhd" and closes the dialog.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;

public class ResolutionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rb_sd)
    RadioButton rbSd;
    @BindView(R.id.rb_hd)
    RadioButton rbHd;
    @BindView(R.id.rb_fhd)
    RadioButton rbFhd;
    @BindView(R.id.rg_resolution)
    RadioGroup rgResolution;

    private View mRootView;
    Unbinder unbinder;

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_resolution, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, view);

        dialog.setContentView(view);
        // Touching outside closes the dialog without any callback to the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        initView(dialog);
        return dialog;
    }

    private void initView(final Dialog dialog) {

        Bundle bundle = getArguments();
        // The argument must be present, because switching on a null String throws
        // NullPointerException. Values other than "0", "1" and "2" leave every button unchecked.
        String sharpness = bundle.getString("sharpness");
        switch (sharpness) {
            case "0":
                rgResolution.check(R.id.rb_sd);
                break;
            case "1":
                rgResolution.check(R.id.rb_hd);
                break;
            case "2":
                rgResolution.check(R.id.rb_fhd);
                break;
            default:
                break;
        }
        // The listener is attached only after the initial check, so preselecting a button neither
        // reports a choice nor dismisses the dialog. Tapping the button that is already checked
        // fires no change either: with sharpness "1", tapping HD does nothing, and only another
        // button or an outside touch closes the dialog.
        rgResolution.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sd:
                        // The dialog closes even when no listener was set.
                        if (listener != null) {
                            listener.onComplete("sd");
                        }
                        dismiss();
                        break;
                    case R.id.rb_hd:
                        if (listener != null) {
                            listener.onComplete("hd");
                        }
                        dismiss();
                        break;
                    case R.id.rb_fhd:
                        if (listener != null) {
                            listener.onComplete("fhd");
                        }
                        dismiss();
                        break;
                    default:

                        break;
                }
            }
        });
    }

}
