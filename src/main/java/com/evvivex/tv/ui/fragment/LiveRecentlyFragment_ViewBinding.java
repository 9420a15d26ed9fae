/*
 * Finds the refresh layout and recycler view in the inflated view and assigns them to
 * LiveRecentlyFragment's fields. unbind clears those fields and the stored target, so it works
 * only once.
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

public class LiveRecentlyFragment_ViewBinding implements Unbinder {
  private LiveRecentlyFragment target;

  @UiThread
  public LiveRecentlyFragment_ViewBinding(LiveRecentlyFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or names a view of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecentlyFragment target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
