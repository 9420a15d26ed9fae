/*
 * Binds InviteFriendActivity's view fields to views found by id in a root view, and clears them
 * again on unbind. The constructor fills the fields, and unbind nulls the same fields in the same
 * order, so a binding is good for one bind and one unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; null means unbind has already run.
   */
  private InviteFriendActivity target;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mTvckliveNum = Utils.findRequiredViewAsType(source, R.id.tv_cklive_num, "field 'mTvckliveNum'", TextView.class);
    target.mSquareIv = Utils.findRequiredViewAsType(source, R.id.squareImageView, "field 'mSquareIv'", ImageView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvQqZone = Utils.findRequiredViewAsType(source, R.id.tv_qq_zone, "field 'mTvQqZone'", TextView.class);
    target.tv_bar_right = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTv'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // No type cast is needed here because the field is declared as a plain View.
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind is treated as an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer references the activity
    // once unbind returns.
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.mNickName = null;
    target.mTvckliveNum = null;
    target.mSquareIv = null;
    target.mTvWx = null;
    target.mTvCircle = null;
    target.mTvQq = null;
    target.mTvQqZone = null;
    target.tv_bar_right = null;
    target.mTitleTv = null;
    target.mTvSave = null;
    target.mToolbar = null;
    target.ll_bottom = null;
  }
}
