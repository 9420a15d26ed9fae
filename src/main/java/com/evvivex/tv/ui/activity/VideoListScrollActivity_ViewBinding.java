/*
 * Butter Knife binding for VideoListScrollActivity: the constructor finds seven views by id, from
 * the full-screen RecyclerView to the Love view, and stores them in the activity's fields, and
 * unbind nulls the same seven. Several ids, such as iv_quit, rl_topbar, viewLiveContent,
 * animation_treasureopen and treasure_love, are the same ones VideoDetailActivity's binding looks
 * up.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evvivex.tv.R;
import com.evvivex.tv.widget.treasure.Love;

public class VideoListScrollActivity_ViewBinding implements Unbinder {
  private VideoListScrollActivity target;

  @UiThread
  public VideoListScrollActivity_ViewBinding(VideoListScrollActivity target) {
    // Uses the window's decor view as the search root, so the content view must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListScrollActivity_ViewBinding(VideoListScrollActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another class.
    target.recyclerViewFull = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerViewFull'", RecyclerView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListScrollActivity target = this.target;
    // Rejects a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFull = null;
    target.ivQuit = null;
    target.rlTopbar = null;
    target.llShowGiftAnimator = null;
    target.viewLiveContent = null;
    target.animationTreasureopen = null;
    target.treasure_love = null;
  }
}
