/*
 * Fills VipCenterActivity's seven view fields by looking up each id under a root view. That root
 * is the window's decor view unless another is passed. Each lookup throws if its view is missing
 * or has the wrong type. unbind nulls the same fields and rejects a second call.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // The activity's content view must already be set, because lookups start from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.vip_avatar, "field 'mAvatar'", ImageView.class);
    target.mVipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipName'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    target.mTvUnOpen = Utils.findRequiredViewAsType(source, R.id.tv_un_open, "field 'mTvUnOpen'", TextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'mContainerLl'", LinearLayout.class);
    target.mRecyclerPay = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay, "field 'mRecyclerPay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mTvBarRight = null;
    target.mAvatar = null;
    target.mVipName = null;
    target.mVipIv = null;
    target.mTvUnOpen = null;
    target.mContainerLl = null;
    target.mRecyclerPay = null;
  }
}
