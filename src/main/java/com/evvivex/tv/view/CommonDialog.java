/*
 * A dialog with a tip text, a confirm button, a cancel button and one more clickable text, built
 * on a base alert dialog that calls onCreateView to make its content. Callers register click
 * listeners through the chained setters and then call show with the confirm label, the tip and
 * whether to hide cancel. show only stores these values; onCreateView reads them, and the
 * listeners, when it inflates the layout and binds the views. So everything must be set before the
 * view is built.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;

/**
 * Description：dialog
 */
public class CommonDialog extends BaseAlertDialog<CommonDialog> {
    @BindView(R.id.tips)
    public TextView mTvTips;
    @BindView(R.id.txt_cancel)
    public TextView mTxtCancel;
    @BindView(R.id.txt_sure)
    public TextView mTxtSure;
    @BindView(R.id.ll)
    public View ll;
    @BindView(R.id.txt)
    public TextView mTxt;
    /**
     * Each listener stays null until its setter gets a non-null value; a null argument is ignored,
     * so a listener that was set cannot be cleared this way.
     */
    private View.OnClickListener positiveListener, negativeListener, reviseListener;
    private String mConfirm;
    private String mTips;
    /**
     * When true, onCreateView hides the cancel button.
     */
    private boolean mIsVisibility;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // ButterKnife.bind fills the @BindView fields from the inflated view, so the listener and
        // text calls below need it to run first.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_watchvideo, null);
        ButterKnife.bind(this, inflate);
        // Sets a background color of #121A1E with 5dp rounded corners.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#121A1E"), dp2px(5)));
        mTxtSure.setOnClickListener(positiveListener);
        mTxtCancel.setOnClickListener(negativeListener);
        mTxt.setOnClickListener(reviseListener);
        if (mIsVisibility) {
            setCancelVisibility();
        }
        mTxtSure.setText(mConfirm);
        mTvTips.setText(mTips);
        return inflate;
    }


    public CommonDialog setPositiveButton(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            positiveListener = onClickListener;
        }
        return this;
    }

    /**
     * isVisibility is a boxed Boolean, so passing null throws when it is unboxed on the next line.
     */
    public void show(Boolean isVisibility, String confirm, String tips) {
        mIsVisibility = isVisibility;
        LogUtils.wTag("dialog", mIsVisibility + "     " + confirm + "     " + tips);
        mConfirm = confirm;
        mTips = tips;
        super.show();
    }

    public void setCancelVisibility() {
        // GONE rather than INVISIBLE, so the cancel button gives up its space in the layout.
        mTxtCancel.setVisibility(View.GONE);
    }

    public CommonDialog setNegativeButton(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            negativeListener = onClickListener;
        }
        return this;
    }

    public CommonDialog setReviseButton(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            reviseListener = onClickListener;
        }
        return this;
    }


}
