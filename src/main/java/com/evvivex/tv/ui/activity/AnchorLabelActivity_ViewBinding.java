/*
 * Binds AnchorLabelActivity's back button, save button and label grid fields to their views by id,
 * and clears them again on unbind. findRequiredViewAsType fails when an id is missing or its view
 * has another type.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class AnchorLabelActivity_ViewBinding implements Unbinder {
  private AnchorLabelActivity target;

  @UiThread
  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target) {
    // Looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorLabelActivity_ViewBinding(AnchorLabelActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvAnchorLabel = Utils.findRequiredViewAsType(source, R.id.rv_anchor_label, "field 'mRvAnchorLabel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLabelActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mRvAnchorLabel = null;
  }
}
