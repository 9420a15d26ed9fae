/*
 * Binds ChoiceAccountActivity's title icon and account list fields to the views with ids
 * iv_title_right and rlc_choiceAccount, and clears them on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 * findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ChoiceAccountActivity_ViewBinding implements Unbinder {
  private ChoiceAccountActivity target;

  @UiThread
  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target, View source) {
    this.target = target;

    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.rlcChoiceAccount = Utils.findRequiredViewAsType(source, R.id.rlc_choiceAccount, "field 'rlcChoiceAccount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceAccountActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleRight = null;
    target.rlcChoiceAccount = null;
  }
}
