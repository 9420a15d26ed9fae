/*
 * Binds the seven view fields of a plain guard list row holder to views looked up by id, and nulls
 * them again on unbind. The constructor casts each found view to the listed class and fails on a
 * missing id or a type mismatch. unbind may run once; a repeat call finds target null and throws.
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

public class GuardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuardListAdapter.ViewHolder target;

  @UiThread
  public GuardListAdapter$ViewHolder_ViewBinding(GuardListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.riHead = Utils.findRequiredViewAsType(source, R.id.ri_head, "field 'riHead'", ImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The field named tvLevel is bound as an ImageView, matching its declared type in the holder.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what turns any later unbind call into an IllegalStateException.
    this.target = null;

    target.riHead = null;
    target.flHead = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
