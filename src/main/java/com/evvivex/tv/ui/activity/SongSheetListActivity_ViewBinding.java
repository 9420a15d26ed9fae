/*
 * Connects SongSheetListActivity's three annotated view fields to its layout, following
 * ButterKnife's Unbinder contract. The constructor finds each view by id with a type check and
 * assigns it; unbind clears the fields and may run only once.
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

/**
 * Keeps the activity only until unbind; a null target marks the bindings as cleared.
 */
public class SongSheetListActivity_ViewBinding implements Unbinder {
  private SongSheetListActivity target;

  @UiThread
  public SongSheetListActivity_ViewBinding(SongSheetListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has a different type.
   */
  @UiThread
  public SongSheetListActivity_ViewBinding(SongSheetListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  /**
   * Clears this.target first, so a second unbind throws, then nulls the fields that onError in the
   * activity checks for.
   */
  @Override
  @CallSuper
  public void unbind() {
    SongSheetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTxt = null;
  }
}
