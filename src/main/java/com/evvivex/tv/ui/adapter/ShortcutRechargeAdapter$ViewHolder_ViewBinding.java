/*
 * Binds the two text views of a ShortcutRechargeAdapter.ViewHolder by id and sets them back to
 * null on unbind; calling unbind twice throws IllegalStateException.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ShortcutRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortcutRechargeAdapter.ViewHolder target;

  @UiThread
  public ShortcutRechargeAdapter$ViewHolder_ViewBinding(ShortcutRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Construction fails if the layout lacks either id or if a view there is not a TextView.
    target.tvGetGold = Utils.findRequiredViewAsType(source, R.id.tv_getGold, "field 'tvGetGold'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortcutRechargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetGold = null;
    target.tvPayMoney = null;
  }
}
