/*
 * Looks up the refresh layout and recycler view in the inflated view and stores them in
 * LivePKFragment's fields. unbind sets those fields back to null and works only once per binding.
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

public class LivePKFragment_ViewBinding implements Unbinder {
  private LivePKFragment target;

  @UiThread
  public LivePKFragment_ViewBinding(LivePKFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or names a view of another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePKFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyClerview = null;
  }
}
