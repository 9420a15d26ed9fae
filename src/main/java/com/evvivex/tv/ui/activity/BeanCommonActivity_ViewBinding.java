/*
 * Looks up each view of BeanCommonActivity by id and stores it in the matching field, then clears
 * those fields again on unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeanCommonActivity_ViewBinding implements Unbinder {
  private BeanCommonActivity target;

  @UiThread
  public BeanCommonActivity_ViewBinding(BeanCommonActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeanCommonActivity_ViewBinding(BeanCommonActivity target, View source) {
    this.target = target;

    // Fails with an exception when the id is absent or the view is not of the given type. The
    // quoted text names the field in that message.
    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.count_income = Utils.findRequiredViewAsType(source, R.id.count_income, "field 'count_income'", TextView.class);
    target.today_income = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'today_income'", TextView.class);
    target.cons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'cons'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeanCommonActivity target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBarRight = null;
    target.count_income = null;
    target.today_income = null;
    target.cons = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
