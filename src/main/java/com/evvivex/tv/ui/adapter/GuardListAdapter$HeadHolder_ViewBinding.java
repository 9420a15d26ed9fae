/*
 * Binds the eight view fields of the guard list's header holder to views looked up by id in its
 * row layout, and clears them again. The constructor finds each id under source and casts it to
 * the given class. unbind nulls the same fields and can run only once per binding.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class GuardListAdapter$HeadHolder_ViewBinding implements Unbinder {
  private GuardListAdapter.HeadHolder target;

  @UiThread
  public GuardListAdapter$HeadHolder_ViewBinding(GuardListAdapter.HeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class, and the quoted field name goes into that error message.
    target.riHeadFirst = Utils.findRequiredViewAsType(source, R.id.ri_head_first, "field 'riHeadFirst'", ImageView.class);
    target.flHeadFirst = Utils.findRequiredViewAsType(source, R.id.fl_head_first, "field 'flHeadFirst'", RelativeLayout.class);
    target.tvGuardNoOne = Utils.findRequiredViewAsType(source, R.id.tv_guardNoOne, "field 'tvGuardNoOne'", TextView.class);
    target.ivNickMasaike = Utils.findRequiredViewAsType(source, R.id.iv_nick_masaike, "field 'ivNickMasaike'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardListAdapter.HeadHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.riHeadFirst = null;
    target.flHeadFirst = null;
    target.tvGuardNoOne = null;
    target.ivNickMasaike = null;
    target.ivSex = null;
    target.ivLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
