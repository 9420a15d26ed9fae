/*
 * Fills the activity's list and refresh layout fields from its view tree and nulls them again on
 * unbind. No listeners are attached, so unbind has nothing else to undo. A second call throws
 * because target is already null.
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

public class MsgCommentActivity_ViewBinding implements Unbinder {
  private MsgCommentActivity target;

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has another type.
    target.recyclerViewMsgComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_comment, "field 'recyclerViewMsgComment'", RecyclerView.class);
    target.refreshLayoutMsgComment = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_comment, "field 'refreshLayoutMsgComment'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgComment = null;
    target.refreshLayoutMsgComment = null;
  }
}
