/*
 * Looks up HaveSongActivity's refresh layout, list and title views from a root view and assigns
 * them to its fields, then nulls them in unbind. Each view is required, so a missing id or wrong
 * type fails at bind time.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HaveSongActivity_ViewBinding implements Unbinder {
  private HaveSongActivity target;

  @UiThread
  public HaveSongActivity_ViewBinding(HaveSongActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveSongActivity_ViewBinding(HaveSongActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_blacklist, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_blacklist, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveSongActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
