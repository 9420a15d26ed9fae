/*
 * Looks up the dialog's text view and confirm view by id and assigns them to its fields, and
 * clears those fields on unbind. A missing id or a wrong type throws during lookup, and a second
 * unbind throws.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class LikeNumDialog_ViewBinding implements Unbinder {
  private LikeNumDialog target;

  @UiThread
  public LikeNumDialog_ViewBinding(LikeNumDialog target) {
    // Searches from the window's decor view, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeNumDialog_ViewBinding(LikeNumDialog target, View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeNumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mTvSure = null;
  }
}
