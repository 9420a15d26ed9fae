/*
 * Fills the recyclerView and smartRefreshLayout fields of a FansMessageFragment from the views
 * R.id.recyclerView and R.id.refreshLayout under source, throwing if either view is missing or has
 * the wrong class. unbind reverses this by nulling both fields and the target.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansMessageFragment_ViewBinding implements Unbinder {
  private FansMessageFragment target;

  @UiThread
  public FansMessageFragment_ViewBinding(FansMessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansMessageFragment target = this.target;
    // The null target marks bindings already cleared, so unbind works once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
