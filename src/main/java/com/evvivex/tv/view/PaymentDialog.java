/*
 * Builds a white, corner-rounded dialog with two clickable payment rows whose click listeners come
 * from chained setters. onCreateView inflates the layout, binds both rows and attaches whatever
 * listeners are stored at that moment.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;

/**
 * @classname :PaymentDialog
 * @Description : 支付框
 */
public class PaymentDialog extends BaseAlertDialog<PaymentDialog> {

    private View.OnClickListener aliPayListener;
    private View.OnClickListener wxPayListener;

    @BindView(R.id.ll_ali)
    LinearLayout mLlAli;
    @BindView(R.id.ll_wxpay)
    LinearLayout mLlWxpay;

    public PaymentDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_payment, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5f)));
        // Listeners are read only here, when the view is created. setAliPay and setWxPay therefore
        // have to be called before the dialog builds its view, or the rows keep the old values.
        mLlAli.setOnClickListener(aliPayListener);
        mLlWxpay.setOnClickListener(wxPayListener);
        return inflate;
    }

    public PaymentDialog setAliPay(View.OnClickListener aliPayListener) {
        // A null argument is ignored and keeps the earlier listener, so this setter cannot clear
        // one. It returns this for chaining.
        if (aliPayListener != null) {
            this.aliPayListener = aliPayListener;
        }
        return this;
    }

    public PaymentDialog setWxPay(View.OnClickListener wxPayListener) {
        if (wxPayListener != null) {
            this.wxPayListener = wxPayListener;
        }
        return this;
    }
}
