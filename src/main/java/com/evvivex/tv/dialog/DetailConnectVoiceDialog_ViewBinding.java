/*
 * Binds a DetailConnectVoiceDialog's root layout, tab layout and pager fields to views found by id
 * in the inflated layout. The constructor throws if any view is missing or has the wrong type.
 * unbind nulls those fields exactly once, releasing the dialog's references to the views, and a
 * second call throws.
 */
package com.evvivex.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class DetailConnectVoiceDialog_ViewBinding implements Unbinder {
  private DetailConnectVoiceDialog target;

  @UiThread
  public DetailConnectVoiceDialog_ViewBinding(DetailConnectVoiceDialog target, View source) {
    this.target = target;

    // The quoted text is used only to name the field in the error raised when a lookup fails.
    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", LinearLayoutCompat.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mVpConnectVoice = Utils.findRequiredViewAsType(source, R.id.vp_connect_voice, "field 'mVpConnectVoice'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailConnectVoiceDialog target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLRootView = null;
    target.mTabLayout = null;
    target.mVpConnectVoice = null;
  }
}
