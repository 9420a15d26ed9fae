/*
 * Binding generated by ButterKnife for FollowCategoryAdapter.ViewItemHeadHolder. The constructor
 * finds each required child of the source view and stores it in the holder's matching field, and
 * unbind later clears those same fields. A binding can be unbound only once.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
  private FollowCategoryAdapter.ViewItemHeadHolder target;

  @UiThread
  public FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding(
      FollowCategoryAdapter.ViewItemHeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, when
    // the id is missing or the view has the wrong type.
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    // mSpace is declared as a plain View, so the untyped lookup is enough and no cast check takes
    // place.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCategoryAdapter.ViewItemHeadHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the holder
    // once unbinding starts.
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mSpace = null;
    target.iv_change = null;
  }
}
