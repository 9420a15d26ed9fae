/*
 * Fills the four view fields of a SettlementRecordsAdapter.ViewHeadHolder from its item view and
 * sets them back to null on unbind; the constructor must run before the holder's fields are read.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SettlementRecordsAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
  private SettlementRecordsAdapter.ViewHeadHolder target;

  @UiThread
  public SettlementRecordsAdapter$ViewHeadHolder_ViewBinding(
      SettlementRecordsAdapter.ViewHeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or the view is not of the
    // given class; the quoted name is used in that message.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.llChoiceTime = Utils.findRequiredViewAsType(source, R.id.ll_choiceTime, "field 'llChoiceTime'", LinearLayout.class);
    target.textExchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'textExchange'", TextView.class);
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementRecordsAdapter.ViewHeadHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTime = null;
    target.llChoiceTime = null;
    target.textExchange = null;
    target.textIncome = null;
  }
}
