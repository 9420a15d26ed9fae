/*
 * Connects MainLiveFragment's view fields to the views found by id in the inflated layout, and
 * clears them again when unbound. The constructor must run before the fragment touches any bound
 * field, and unbind may run only once per binding.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainLiveFragment_ViewBinding implements Unbinder {
  private MainLiveFragment target;

  @UiThread
  public MainLiveFragment_ViewBinding(MainLiveFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, so every id in
    // this list must exist in the fragment's layout.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIbLiveSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'mIbLiveSearch'", ImageButton.class);
    target.mIbLiveMsg = Utils.findRequiredViewAsType(source, R.id.ib_live_msg, "field 'mIbLiveMsg'", ImageButton.class);
    target.mVpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVpLive'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // msgTips is typed as plain View, so no cast check is made.
    target.msgTips = Utils.findRequiredView(source, R.id.msg_tips, "field 'msgTips'");
    target.iv_yinying = Utils.findRequiredViewAsType(source, R.id.iv_yinying, "field 'iv_yinying'", ImageView.class);
  }

  /**
   * A second unbind throws instead of silently clearing the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so any use after
    // unbind sees null.
    target.mRlTop = null;
    target.mIbLiveSearch = null;
    target.mIbLiveMsg = null;
    target.mVpLive = null;
    target.mMagicIndicator = null;
    target.msgTips = null;
    target.iv_yinying = null;
  }
}
