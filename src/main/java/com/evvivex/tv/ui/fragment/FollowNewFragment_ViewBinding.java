/*
 * Connects FollowNewFragment's view fields to the views of its inflated layout and releases them
 * again. The constructor looks up each view by id, and the fragment uses the fields until unbind
 * sets them back to null. unbind may be called only once per binding.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.MainFollowHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowNewFragment_ViewBinding implements Unbinder {
  private FollowNewFragment target;

  @UiThread
  public FollowNewFragment_ViewBinding(FollowNewFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    // findRequiredView does no type check, which fits a field typed as plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mMainFollowHeaderView = Utils.findRequiredViewAsType(source, R.id.mainFollowHeaderView, "field 'mMainFollowHeaderView'", MainFollowHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowNewFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no views after its
    // view is gone.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlView = null;
    target.viewTop = null;
    target.mMainFollowHeaderView = null;
  }
}
