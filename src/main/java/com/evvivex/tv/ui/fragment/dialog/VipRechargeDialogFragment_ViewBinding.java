package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class VipRechargeDialogFragment_ViewBinding implements Unbinder {
  private VipRechargeDialogFragment target;

  private View viewTvPay;

  private View viewTvTelephone;

  private View viewIvCloseVip;

  @UiThread
  public VipRechargeDialogFragment_ViewBinding(final VipRechargeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    viewTvTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
    target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_vip, "method 'onViewClicked'");
    viewIvCloseVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPay = null;
    target.tvTelephone = null;
    target.rlvRecharge = null;
    target.tvGoldBalance = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvTelephone.setOnClickListener(null);
    viewTvTelephone = null;
    viewIvCloseVip.setOnClickListener(null);
    viewIvCloseVip = null;
  }
}
