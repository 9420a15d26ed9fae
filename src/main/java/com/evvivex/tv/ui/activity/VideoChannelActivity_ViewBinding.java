/*
 * Butter Knife binding for VideoChannelActivity: the constructor looks up the grid, title text,
 * right-hand bar text and toolbar by id and stores them in the activity's fields, and unbind
 * clears them.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class VideoChannelActivity_ViewBinding implements Unbinder {
  private VideoChannelActivity target;

  @UiThread
  public VideoChannelActivity_ViewBinding(VideoChannelActivity target) {
    // With no view given, lookups search the activity window's decor view, so the activity's
    // layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChannelActivity_ViewBinding(VideoChannelActivity target, View source) {
    this.target = target;

    target.rlvVideoChannel = Utils.findRequiredViewAsType(source, R.id.rlv_videoChannel, "field 'rlvVideoChannel'", RecyclerView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvVideoChannel = null;
    target.titleTxt = null;
    target.tvBarRight = null;
    target.toolbar = null;
  }
}
