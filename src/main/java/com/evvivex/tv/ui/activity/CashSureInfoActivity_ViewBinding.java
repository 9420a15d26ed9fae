/*
 * Looks up CashSureInfoActivity's four text views and submit button by id and assigns them to its
 * fields. unbind nulls them and may run only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class CashSureInfoActivity_ViewBinding implements Unbinder {
    private CashSureInfoActivity target;

    @UiThread
    public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target) {
        // Searches the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashSureInfoActivity_ViewBinding(CashSureInfoActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or the view has another type.
        target.mTvTxQrGz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_gz, "field 'mTvTxQrGz'", TextView.class);
        target.mTvDz = Utils.findRequiredViewAsType(source, R.id.tv_txqr_dz, "field 'mTvDz'", TextView.class);
        target.mTvTxAlipay = Utils.findRequiredViewAsType(source, R.id.tv_txqr_alipay, "field 'mTvTxAlipay'", TextView.class);
        target.mTvTxName = Utils.findRequiredViewAsType(source, R.id.tv_txqr_name, "field 'mTvTxName'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_tx_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashSureInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.mTvTxQrGz = null;
        target.mTvDz = null;
        target.mTvTxAlipay = null;
        target.mTvTxName = null;
        target.mBtnSubmit = null;
    }
}
