/*
 * Connects the recharge sheet's layout to its fields and its click handler. The constructor looks
 * up each required view by id and stores it on the target. It routes clicks on the two channel
 * rows, the phone number, the pay button and the close icon to target.onViewClicked. It keeps its
 * own references to those clicked views so unbind can detach their listeners and clear every
 * field, after which this binding cannot be used again.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ShortcutRechargeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null marks this binding as already released.
   */
  private ShortcutRechargeDialogFragment target;

  /**
   * Kept only so unbind can remove each listener.
   */
  private View llAlipayView;
  private View llWechatView;
  private View tvTelephoneView;
  private View tvPayView;
  private View ivCloseChargeView;
  @UiThread
  public ShortcutRechargeDialogFragment_ViewBinding(final ShortcutRechargeDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type; the quoted text names the
    // field in that error.
    target.tvGoldBalance = Utils.findRequiredViewAsType(source, R.id.tv_gold_balance, "field 'tvGoldBalance'", TextView.class);
    target.rlvRecharge = Utils.findRequiredViewAsType(source, R.id.rlv_recharge, "field 'rlvRecharge'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener, and the text names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay =Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);;
    llAlipayView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat =Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);;
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    target.tvTelephone =Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);;
    tvTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay =Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);;
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field; it gets only a listener.
    view = Utils.findRequiredView(source, R.id.iv_close_charge, "method 'onViewClicked'");
    ivCloseChargeView = view;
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
    ShortcutRechargeDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldBalance = null;
    target.rlvRecharge = null;
    target.llAlipay = null;
    target.llWechat = null;
    target.tvTelephone = null;
    target.tvPay = null;

    // Detaching listeners stops clicks from reaching a fragment whose views are gone.
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    tvTelephoneView.setOnClickListener(null);
    tvTelephoneView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivCloseChargeView.setOnClickListener(null);
    ivCloseChargeView = null;
  }
}
