/*
 * Assigns MyHonorabbleCarActivity's mRecyclerView and mRefreshLayout from views found by id, and
 * nulls them again in unbind. The one-argument constructor searches the activity window's decor
 * view. findRequiredViewAsType fails when no view has the id or when the view has another type.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHonorabbleCarActivity_ViewBinding implements Unbinder {
  private MyHonorabbleCarActivity target;

  @UiThread
  public MyHonorabbleCarActivity_ViewBinding(MyHonorabbleCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHonorabbleCarActivity_ViewBinding(MyHonorabbleCarActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_car, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_my_car, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHonorabbleCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the exception above instead of running
    // again.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
