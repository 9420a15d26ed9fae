/*
 * Binds MusicDetailActivity's sixteen view fields to the views in its layout by id and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor takes any root view, looks up each id with Utils.findRequiredViewAsType and stores
 * the typed result in the matching field of the activity. unbind nulls every field and the stored
 * target, so a second call fails.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null check in unbind uses it to reject a
   * second call.
   */
  private MusicDetailActivity target;

  @UiThread
  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    // Uses the whole window decor view as the search root, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicDetailActivity_ViewBinding(MusicDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails during binding rather than
    // leaving the field null, and the quoted field name is used in that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.iv_imagebg = Utils.findRequiredViewAsType(source, R.id.iv_imagebg, "field 'iv_imagebg'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvMusicname = Utils.findRequiredViewAsType(source, R.id.tv_musicname, "field 'tvMusicname'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tv_player, "field 'tvPlayer'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collspsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mainAblAppBar = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mainAblAppBar'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    target.recyclerviewlist = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerviewlist'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view; the activity's handlers read these
    // fields, so they must not run after unbind.
    target.ivCover = null;
    target.iv_imagebg = null;
    target.ivStart = null;
    target.tvMusicname = null;
    target.tvUsername = null;
    target.tvPlayer = null;
    target.tvCollect = null;
    target.ivLeftBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mainAblAppBar = null;
    target.coordinator = null;
    target.ivJoin = null;
    target.recyclerviewlist = null;
    target.refreshLayout = null;
  }
}
