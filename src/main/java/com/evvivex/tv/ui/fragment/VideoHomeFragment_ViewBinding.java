/*
 * Looks up twelve views in the fragment's inflated layout by resource id and stores them in the
 * fragment's fields, then clears those fields again in unbind. The constructor must run on the UI
 * thread after the layout exists. unbind may run only once: a second call finds target already
 * null and throws.
 */
package com.evvivex.tv.ui.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null so that a repeated unbind can be
   * detected.
   */
  private VideoHomeFragment target;

  @UiThread
  public VideoHomeFragment_ViewBinding(VideoHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error. Field names and ids need not match:
    // refreshLayout_full is bound to R.id.refreshLayout and recyclerView_staggered to
    // R.id.main_view_staggered.
    target.recyclerView_full = Utils.findRequiredViewAsType(source, R.id.recyclerView_full, "field 'recyclerView_full'", RecyclerView.class);
    target.refreshLayout_full = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout_full'", SmartRefreshLayout.class);
    target.recyclerView_staggered = Utils.findRequiredViewAsType(source, R.id.main_view_staggered, "field 'recyclerView_staggered'", RecyclerView.class);
    target.refreshLayout_staggered = Utils.findRequiredViewAsType(source, R.id.swipe_container_staggered, "field 'refreshLayout_staggered'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.empty_iv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'empty_iv'", ImageView.class);
    target.rlVideohomebar = Utils.findRequiredViewAsType(source, R.id.rl_videohomebar, "field 'rlVideohomebar'", RelativeLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // view_placeholder and msgTips are bound as plain View with no cast, so any view type at these
    // ids is accepted.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    target.msgTips = Utils.findRequiredView(source, R.id.msg_tips, "field 'msgTips'");
    target.animation_treasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animation_treasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a repeated unbind fails fast instead of touching the fragment again.
    VideoHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the released view hierarchy
    // while the fragment instance itself lives on.
    target.recyclerView_full = null;
    target.refreshLayout_full = null;
    target.recyclerView_staggered = null;
    target.refreshLayout_staggered = null;
    target.ivSearch = null;
    target.empty_iv = null;
    target.rlVideohomebar = null;
    target.llBar = null;
    target.view_placeholder = null;
    target.msgTips = null;
    target.animation_treasureopen = null;
    target.treasure_love = null;
  }
}
