/*
 * Connects MsgLikeActivity's two annotated view fields to views found by id and clears them again.
 * The one-argument constructor searches the activity's window, and unbind may run only once; a
 * second call throws.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgLikeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MsgLikeActivity target;

  @UiThread
  public MsgLikeActivity_ViewBinding(MsgLikeActivity target) {
    // Looks the views up in the window's decor view, so the ids must be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgLikeActivity_ViewBinding(MsgLikeActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type; the quoted string names the field
    // in the error.
    target.recyclerViewMsgDigger = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_digger, "field 'recyclerViewMsgDigger'", RecyclerView.class);
    target.refreshLayoutMsgDigger = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_digger, "field 'refreshLayoutMsgDigger'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgLikeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity's fields null afterwards, which its error callback allows for.
    target.recyclerViewMsgDigger = null;
    target.refreshLayoutMsgDigger = null;
  }
}
