/*
 * Binds the LocationFragment's list and pull-to-refresh container to views in its layout, and
 * releases them again. The constructor fills the fragment's two fields from the source view.
 * unbind nulls them and drops this binder's hold on the fragment. unbind may run only once.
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

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  @UiThread
  public LocationFragment_ViewBinding(LocationFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if the source tree has no view with this id or it is of
    // another type; the quoted field name goes into that error message.
    target.mRecyClerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyClerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyClerview = null;
    target.mRefreshLayout = null;
  }
}
