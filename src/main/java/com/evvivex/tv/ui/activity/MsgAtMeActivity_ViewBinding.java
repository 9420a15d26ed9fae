/*
 * Fills the activity's list and refresh layout fields from its view tree and clears them again on
 * unbind. No click listeners are set here, so unbind only nulls the two fields. A second unbind
 * throws because target is already null.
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

public class MsgAtMeActivity_ViewBinding implements Unbinder {
  private MsgAtMeActivity target;

  @UiThread
  public MsgAtMeActivity_ViewBinding(MsgAtMeActivity target) {
    // Searches from the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgAtMeActivity_ViewBinding(MsgAtMeActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has a different view type.
    target.recyclerViewMsgAt = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg_at, "field 'recyclerViewMsgAt'", RecyclerView.class);
    target.refreshLayoutMsgAt = Utils.findRequiredViewAsType(source, R.id.refreshLayout_msg_at, "field 'refreshLayoutMsgAt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAtMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMsgAt = null;
    target.refreshLayoutMsgAt = null;
  }
}
