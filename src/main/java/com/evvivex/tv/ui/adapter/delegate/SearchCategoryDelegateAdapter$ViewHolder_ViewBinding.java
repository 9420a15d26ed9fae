/*
 * Binds the search category holder's title TextView and a plain View by id when constructed, and
 * the lookup throws if either id is missing from the layout. unbind() drops its holder reference
 * first and then nulls both fields, so calling it a second time throws IllegalStateException.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SearchCategoryDelegateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCategoryDelegateAdapter.ViewHolder target;

  @UiThread
  public SearchCategoryDelegateAdapter$ViewHolder_ViewBinding(
      SearchCategoryDelegateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryDelegateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.view = null;
  }
}
