/*
 * Connects WithdrawCashActivity's view fields to the views in its layout and detaches them again.
 * The one-argument constructor searches from the activity window's decor view. The two-argument
 * one looks up each id under the given root, casts the view to the field's type and assigns it.
 * unbind releases every reference so the activity no longer holds its views.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type, so a layout change surfaces here at bind time.
    target.mEtTxGz = Utils.findRequiredViewAsType(source, R.id.edt_tx_gz, "field 'mEtTxGz'", EditText.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.edt_tx_dz, "field 'mTvDz'", TextView.class);
    target.textAddAccount = Utils.findRequiredViewAsType(source, R.id.text_addAccount, "field 'textAddAccount'", TextView.class);
    target.btvRegYzmtext = Utils.findRequiredViewAsType(source, R.id.btv_reg_yzmtext, "field 'btvRegYzmtext'", TextView.class);
    target.textPayType = Utils.findRequiredViewAsType(source, R.id.textPayType, "field 'textPayType'", TextView.class);
    target.textPayAccount = Utils.findRequiredViewAsType(source, R.id.textPayAccount, "field 'textPayAccount'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.consAccountType = Utils.findRequiredViewAsType(source, R.id.cons_accountType, "field 'consAccountType'", ConstraintLayout.class);
    target.mBtnCash = Utils.findRequiredViewAsType(source, R.id.btn_tx_next, "field 'mBtnCash'", Button.class);
    target.ivicon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivicon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected once the activity unbinds.
    target.mEtTxGz = null;
    target.mTvDz = null;
    target.textAddAccount = null;
    target.btvRegYzmtext = null;
    target.textPayType = null;
    target.textPayAccount = null;
    target.tvBarRight = null;
    target.consAccountType = null;
    target.mBtnCash = null;
    target.ivicon = null;
  }
}
