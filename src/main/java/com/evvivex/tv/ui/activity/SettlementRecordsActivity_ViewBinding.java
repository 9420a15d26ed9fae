/*
 * Uses ButterKnife to bind the activity's views. The constructor finds each view by id in the
 * source view and assigns the matching activity field. It throws if a required view is missing or
 * has the wrong type. It also routes clicks on ll_choiceTime to onViewClicked. unbind nulls those
 * fields and removes the click listener. A binder can be unbound only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SettlementRecordsActivity_ViewBinding implements Unbinder {
  private SettlementRecordsActivity target;

  private View llChoiceTimeView;

  @UiThread
  public SettlementRecordsActivity_ViewBinding(SettlementRecordsActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementRecordsActivity_ViewBinding(final SettlementRecordsActivity target, View source) {
    this.target = target;

    target.recyclerViewSettlement = Utils.findRequiredViewAsType(source, R.id.recyclerView_settlement, "field 'recyclerViewSettlement'", RecyclerView.class);
    target.refreshLayoutSettlement = Utils.findRequiredViewAsType(source, R.id.refreshLayout_settlement, "field 'refreshLayoutSettlement'", SmartRefreshLayout.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_choiceTime, "field 'llChoiceTime' and method 'onViewClicked'");
    target.llChoiceTime = Utils.castView(view, R.id.ll_choiceTime, "field 'llChoiceTime'", LinearLayout.class);
    // Kept separately because unbind nulls the activity field but still has to clear this view's
    // click listener.
    llChoiceTimeView = view;
    // The debouncing listener ignores a repeat click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.consChoiceTime = Utils.findRequiredViewAsType(source, R.id.cons_choiceTime, "field 'consChoiceTime'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementRecordsActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSettlement = null;
    target.refreshLayoutSettlement = null;
    target.textTime = null;
    target.llChoiceTime = null;
    target.consChoiceTime = null;

    // Removing the listener stops it from holding the activity after unbinding.
    llChoiceTimeView.setOnClickListener(null);
    llChoiceTimeView = null;
  }
}
