/*
 * Fills the title, toolbar, list and pull-to-refresh fields of MyUpLoadVideoActivity from a source
 * view and nulls them again on unbind. No click handlers are set, so unbind only has fields to
 * clear.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyUpLoadVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw IllegalStateException.
   */
  private MyUpLoadVideoActivity target;

  @UiThread
  public MyUpLoadVideoActivity_ViewBinding(MyUpLoadVideoActivity target) {
    // Uses the decor view, so it must run once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUpLoadVideoActivity_ViewBinding(MyUpLoadVideoActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws IllegalStateException naming the field when its id is
    // missing or the view is of another class.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUpLoadVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.tvBarRight = null;
    target.ivTitleRight = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.mRefreshLayout = null;
  }
}
