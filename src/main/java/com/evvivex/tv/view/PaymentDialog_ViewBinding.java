/*
 * Links PaymentDialog's two LinearLayout fields to the views with ids ll_ali and ll_wxpay, and
 * clears both fields again on unbind.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target) {
    // With no explicit source view, the lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target, View source) {
    this.target = target;

    target.mLlAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
    target.mLlWxpay = Utils.findRequiredViewAsType(source, R.id.ll_wxpay, "field 'mLlWxpay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAli = null;
    target.mLlWxpay = null;
  }
}
