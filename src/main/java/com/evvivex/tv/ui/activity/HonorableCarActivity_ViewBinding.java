/*
 * Binds the three views that HonorableCarActivity uses, its right toolbar text, the grid and the
 * refresh layout, from the layout into the activity's fields, and clears them on unbind. Each
 * lookup fails at bind time if the id is missing or the view has another class. unbind may run
 * only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HonorableCarActivity_ViewBinding implements Unbinder {
  private HonorableCarActivity target;

  @UiThread
  public HonorableCarActivity_ViewBinding(HonorableCarActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorableCarActivity_ViewBinding(HonorableCarActivity target, View source) {
    this.target = target;

    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_honorable, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_honorable, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorableCarActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBarRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
