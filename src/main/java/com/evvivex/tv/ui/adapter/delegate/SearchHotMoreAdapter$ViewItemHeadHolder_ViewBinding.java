/*
 * Looks up the TextView with id tv_more in the given view and assigns it to the more-link holder,
 * and the lookup throws if the view is absent or is not a TextView. unbind() nulls the field once,
 * and a second call throws IllegalStateException.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SearchHotMoreAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
  private SearchHotMoreAdapter.ViewItemHeadHolder target;

  @UiThread
  public SearchHotMoreAdapter$ViewItemHeadHolder_ViewBinding(
      SearchHotMoreAdapter.ViewItemHeadHolder target, View source) {
    this.target = target;

    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotMoreAdapter.ViewItemHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMore = null;
  }
}
