/*
 * Assigns MyFollowActivity's recyclerViewBlacklist and refreshLayoutBlacklist from views found by
 * id, and nulls them again in unbind. The one-argument constructor searches the activity window's
 * decor view. findRequiredViewAsType fails when no view has the id or when the view has another
 * type.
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

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    target.recyclerViewBlacklist = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'recyclerViewBlacklist'", RecyclerView.class);
    target.refreshLayoutBlacklist = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'refreshLayoutBlacklist'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the exception above instead of running
    // again.
    this.target = null;

    target.recyclerViewBlacklist = null;
    target.refreshLayoutBlacklist = null;
  }
}
