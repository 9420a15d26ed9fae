/*
 * Looks up the fragment's refresh layout and recycler view by id in the inflated view and assigns
 * them to its fields, failing if either is missing or of the wrong type. unbind nulls both fields
 * and works once per binding; a second call throws.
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

public class ContactFindFriendFragment_ViewBinding implements Unbinder {
  private ContactFindFriendFragment target;

  @UiThread
  public ContactFindFriendFragment_ViewBinding(ContactFindFriendFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFindFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeated unbind hit the null
    // check above instead of silently nulling twice.
    this.target = null;

    target.refreshLayout = null;
    target.mRecycler = null;
  }
}
