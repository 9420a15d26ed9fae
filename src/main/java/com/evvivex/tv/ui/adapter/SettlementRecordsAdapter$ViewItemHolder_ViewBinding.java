/*
 * Looks up the six views of a SettlementRecordsAdapter.ViewItemHolder by id and stores them in the
 * holder's fields; unbind sets them back to null so the holder no longer holds the views.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SettlementRecordsAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private SettlementRecordsAdapter.ViewItemHolder target;

  @UiThread
  public SettlementRecordsAdapter$ViewItemHolder_ViewBinding(
      SettlementRecordsAdapter.ViewItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is absent or has another type,
    // so the layout must define all six ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.textPayName = Utils.findRequiredViewAsType(source, R.id.text_payName, "field 'textPayName'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementRecordsAdapter.ViewItemHolder target = this.target;
    // Only one unbind is allowed per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.textPayName = null;
    target.textAccount = null;
    target.textTime = null;
    target.textMoney = null;
    target.textState = null;
  }
}
