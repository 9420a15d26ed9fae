/*
 * Finds the RecyclerView and SmartRefreshLayout fields of MyFansActivity by id in a root view (by
 * default the window decor view), checking their types. unbind sets both fields back to null and
 * throws if called a second time.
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

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    // The id recyclerView_blacklist belongs to the shared activity_blacklist layout that this
    // activity inflates.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
