/*
 * Links FriendSearchActivity's four view fields to their views by id and nulls them on unbind. The
 * binding can be released only once.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendSearchActivity_ViewBinding implements Unbinder {
  private FriendSearchActivity target;

  @UiThread
  public FriendSearchActivity_ViewBinding(FriendSearchActivity target) {
    // The decor view is the search root, so views anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSearchActivity_ViewBinding(FriendSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type, rather than
    // leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rlvSearchFriend = Utils.findRequiredViewAsType(source, R.id.rlv_searchFriend, "field 'rlvSearchFriend'", RecyclerView.class);
    target.srlSearchFriend = Utils.findRequiredViewAsType(source, R.id.srl_searchFriend, "field 'srlSearchFriend'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSearchActivity target = this.target;
    // Calling unbind again throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;
    target.rlvSearchFriend = null;
    target.srlSearchFriend = null;
  }
}
