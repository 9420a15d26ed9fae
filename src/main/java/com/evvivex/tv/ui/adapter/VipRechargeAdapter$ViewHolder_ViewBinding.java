/*
 * Looks up the two price text views of a VipRechargeAdapter.ViewHolder in its row view and stores
 * them in the holder's fields. unbind clears them again.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class VipRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipRechargeAdapter.ViewHolder target;

  @UiThread
  public VipRechargeAdapter$ViewHolder_ViewBinding(VipRechargeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type.
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetGold = null;
    target.tvPayMoney = null;
  }
}
