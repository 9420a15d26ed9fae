/*
 * Looks up the dialog's cancel view, confirm view and grid by id and assigns them to its fields,
 * and clears those fields on unbind. Each lookup throws when the id is absent under the given root
 * or the view has a different type. unbind may run only once.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class HonorableCarBuyDialog_ViewBinding implements Unbinder {
  private HonorableCarBuyDialog target;

  @UiThread
  public HonorableCarBuyDialog_ViewBinding(HonorableCarBuyDialog target) {
    // Uses the window's decor view as the search root, so the dialog must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorableCarBuyDialog_ViewBinding(HonorableCarBuyDialog target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorableCarBuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.tv_cancel = null;
    target.tv_sure = null;
    target.gridview = null;
  }
}
