/*
 * Binds MyNewWalletActivity's vpWallet field to the ViewPager with id vp_wallet, found in the
 * given view or, with the one-argument constructor, in the window's decor view. unbind clears the
 * field and the target, and calling it twice throws IllegalStateException.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MyNewWalletActivity_ViewBinding implements Unbinder {
  private MyNewWalletActivity target;

  @UiThread
  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewWalletActivity_ViewBinding(MyNewWalletActivity target, View source) {
    this.target = target;

    target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_wallet, "field 'vpWallet'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWallet = null;
  }
}
