/*
 * Links FriendActivity's view fields to their views by id and clears them again. The constructor
 * fills all six fields, and unbind nulls the same six, after which the object cannot be used
 * again.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is missing or the view has another
    // type, so a layout change fails here at startup.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.textFindFriend = Utils.findRequiredViewAsType(source, R.id.text_findFriend, "field 'textFindFriend'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibLiveSearch = Utils.findRequiredViewAsType(source, R.id.ib_live_search, "field 'ibLiveSearch'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.textFindFriend = null;
    target.viewpager = null;
    target.rlTop = null;
    target.ibBack = null;
    target.ibLiveSearch = null;
  }
}
