/*
 * Binds a RecentlyActiveFragment's RecyclerView and SmartRefreshLayout to views in its layout,
 * then clears them in unbind. Its list lives under id mRecyclerView, unlike the other fragments'
 * recyclerView. The layout must use that id. Unbind works only once.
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

public class RecentlyActiveFragment_ViewBinding implements Unbinder {
  private RecentlyActiveFragment target;

  @UiThread
  public RecentlyActiveFragment_ViewBinding(RecentlyActiveFragment target, View source) {
    this.target = target;

    // Looked up by R.id.mRecyclerView, so renaming that id in the layout breaks binding with an
    // exception here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyActiveFragment target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
