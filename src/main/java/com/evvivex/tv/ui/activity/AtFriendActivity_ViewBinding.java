/*
 * Binds AtFriendActivity's search box, list and refresh layout to their views by id, and routes
 * clicks on the cancel and finish views to onViewClicked. Both click listeners are
 * DebouncingOnClickListener instances, which ignore further clicks until the current one has been
 * handled. unbind clears the fields, detaches both listeners and may run only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AtFriendActivity_ViewBinding implements Unbinder {
  private AtFriendActivity target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View viewTextCancel;

  private View viewTextFinish;

  @UiThread
  public AtFriendActivity_ViewBinding(AtFriendActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtFriendActivity_ViewBinding(final AtFriendActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlvFriendList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rlvFriendList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView fails when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
    viewTextCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
    viewTextFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AtFriendActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlvFriendList = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity.
    viewTextCancel.setOnClickListener(null);
    viewTextCancel = null;
    viewTextFinish.setOnClickListener(null);
    viewTextFinish = null;
  }
}
