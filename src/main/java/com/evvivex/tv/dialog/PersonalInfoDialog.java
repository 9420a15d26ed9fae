/*
 * Builds a dialog whose inflated view fills the width and 60% of the app screen height, with three
 * text views that share one caller-supplied click listener. The listener is attached only inside
 * onCreateView, so setOnClickListener must be called before that runs.
 */
package com.evvivex.tv.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;

public class PersonalInfoDialog extends BaseAlertDialog<PersonalInfoDialog> {

    @BindView(R.id.text_userProtocol)
    TextView textUserProtocol;
    @BindView(R.id.text_privacyPolicy)
    TextView textPrivacyPolicy;
    @BindView(R.id.text_sure)
    TextView textSure;

    private View.OnClickListener onClickListener;

    /**
     * A null argument is ignored and keeps any listener already stored; returns this for chaining.
     */
    public PersonalInfoDialog setOnClickListener(View.OnClickListener onClickListener) {
        if (null != onClickListener) {
            this.onClickListener = onClickListener;
        }

        return this;
    }

    public PersonalInfoDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(Utils.getApp(), R.layout.dialog_personal_info, null);
        ButterKnife.bind(this, inflate);

        //调整dialog高度
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, a 1920-pixel-high app screen gives 1152 pixels; the cast drops any
        // fraction.
        int height = (int) (ScreenUtils.getAppScreenHeight() * 0.6);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        inflate.setLayoutParams(layoutParams);

        // All three views get the same listener, so it must tell them apart by view id; a listener
        // set after this point never reaches them.
        textUserProtocol.setOnClickListener(onClickListener);
        textPrivacyPolicy.setOnClickListener(onClickListener);
        textSure.setOnClickListener(onClickListener);

        return inflate;
    }

}
