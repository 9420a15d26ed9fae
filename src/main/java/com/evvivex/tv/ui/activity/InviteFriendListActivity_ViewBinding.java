/*
 * Finds six views of an InviteFriendListActivity by resource id and stores them in that activity's
 * fields. unbind later sets those fields back to null. Construction fills the fields, and unbind
 * may run only once after that.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity only from construction until unbind; a null target means the bindings were
 * already cleared.
 */
public class InviteFriendListActivity_ViewBinding implements Unbinder {
  private InviteFriendListActivity target;

  @UiThread
  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target) {
    // With no explicit root, the search runs in the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view is not the given
    // class; the quoted field name is used in that failure message.
    target.cons_invite = Utils.findRequiredViewAsType(source, R.id.cons_invite, "field 'cons_invite'", ConstraintLayout.class);
    target.invite_people_nums = Utils.findRequiredViewAsType(source, R.id.invite_people_nums, "field 'invite_people_nums'", TextView.class);
    target.invite_acounts_income = Utils.findRequiredViewAsType(source, R.id.invite_acounts_income, "field 'invite_acounts_income'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The id and field name differ here: the view with id refreshLayout goes into mRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cons_invite = null;
    target.invite_people_nums = null;
    target.invite_acounts_income = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ivTitleRight = null;
  }
}
