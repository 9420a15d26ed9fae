/*
 * Looks up the MyMusicCollectFragment's SmartRefreshLayout and RecyclerView in its layout and
 * stores them in the fragment's fields. The fragment should not touch those fields before this
 * constructor runs or after unbind, which sets them to null. A second unbind throws.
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

public class MyMusicCollectFragment_ViewBinding implements Unbinder {
  private MyMusicCollectFragment target;

  @UiThread
  public MyMusicCollectFragment_ViewBinding(MyMusicCollectFragment target, View source) {
    this.target = target;

    // Ids refreshLayout and recyclerView must both exist in the fragment's layout with these
    // types, or construction throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMusicCollectFragment target = this.target;
    // The cleared target marks the binding as spent, so only the first unbind does any work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
