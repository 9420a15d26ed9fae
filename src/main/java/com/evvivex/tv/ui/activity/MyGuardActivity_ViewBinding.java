/*
 * Assigns MyGuardActivity's recyclerViewGuard and refreshLayoutGuard from views found by id, and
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

public class MyGuardActivity_ViewBinding implements Unbinder {
  private MyGuardActivity target;

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target, View source) {
    this.target = target;

    target.recyclerViewGuard = Utils.findRequiredViewAsType(source, R.id.recyclerView_guard, "field 'recyclerViewGuard'", RecyclerView.class);
    target.refreshLayoutGuard = Utils.findRequiredViewAsType(source, R.id.refreshLayout_guard, "field 'refreshLayoutGuard'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the exception above instead of running
    // again.
    this.target = null;

    target.recyclerViewGuard = null;
    target.refreshLayoutGuard = null;
  }
}
