/*
 * Binds SameLocVideosActivity's annotated view fields to their views in the activity layout and
 * clears them again on unbind. The constructor looks up each id under the source view and assigns
 * the result straight to the activity's package-visible field, and unbind sets the same fields
 * back to null. The MapView is not part of this class; the activity looks it up itself.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.XCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SameLocVideosActivity_ViewBinding implements Unbinder {
  private SameLocVideosActivity target;

  @UiThread
  public SameLocVideosActivity_ViewBinding(SameLocVideosActivity target) {
    // With no source given, the window's decor view is used, so every id is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameLocVideosActivity_ViewBinding(SameLocVideosActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error message.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvLookrecord = Utils.findRequiredViewAsType(source, R.id.rv_lookrecord, "field 'rvLookrecord'", TextView.class);
    // These two lines use findRequiredView because their fields are plain View, so no cast is
    // needed.
    target.llLine = Utils.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.ll_line2 = Utils.findRequiredView(source, R.id.ll_line2, "field 'll_line2'");
    target.rl_type4address = Utils.findRequiredViewAsType(source, R.id.rl_type4address, "field 'rl_type4address'", RelativeLayout.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.rl_mapbutton, "field 'rlButtom'", RelativeLayout.class);
    target.mainAblAppBar = Utils.findRequiredViewAsType(source, R.id.main_abl_app_bar, "field 'mainAblAppBar'", AppBarLayout.class);
    target.recyclerviewlist = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerviewlist'", RecyclerView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_type4address = Utils.findRequiredViewAsType(source, R.id.tv_type4address, "field 'tv_type4address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_lookmore = Utils.findRequiredViewAsType(source, R.id.tv_lookmore, "field 'tv_lookmore'", TextView.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.uc_zoomiv = Utils.findRequiredViewAsType(source, R.id.uc_zoomiv, "field 'uc_zoomiv'", ImageView.class);
    target.mXCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mXCollapsingToolbarLayout, "field 'mXCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameLocVideosActivity target = this.target;
    // A second unbind call throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // keeps the activity reachable.
    this.target = null;

    target.ivCollect = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvAddress = null;
    target.rvLookrecord = null;
    target.llLine = null;
    target.ll_line2 = null;
    target.rl_type4address = null;
    target.rlButtom = null;
    target.mainAblAppBar = null;
    target.recyclerviewlist = null;
    target.tv_collect = null;
    target.tv_type4address = null;
    target.tv_distance = null;
    target.tv_lookmore = null;
    target.iv_left_back = null;
    target.refreshLayout = null;
    target.uc_zoomiv = null;
    target.mXCollapsingToolbarLayout = null;
  }
}
