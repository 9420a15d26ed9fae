/*
 * Connects three views of a NoticeTimeLineDialog to its fields. The constructor finds each id
 * under the given source view and casts it to the field's type; unbind sets those fields back to
 * null. A lookup throws, naming the field, when the id is missing or has another type.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeTimeLineDialog_ViewBinding implements Unbinder {
  private NoticeTimeLineDialog target;

  @UiThread
  public NoticeTimeLineDialog_ViewBinding(NoticeTimeLineDialog target, View source) {
    this.target = target;

    target.mIbClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'mIbClose'", ImageButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTimeLineDialog target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbClose = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
