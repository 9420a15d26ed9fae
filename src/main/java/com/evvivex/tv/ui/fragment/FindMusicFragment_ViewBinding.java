/*
 * Connects the fragment's list and refresh layout fields to their views in the given layout,
 * failing if either view is missing or of the wrong type. unbind clears both fields and drops the
 * fragment, and it throws if called a second time.
 */
package com.evvivex.tv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindMusicFragment_ViewBinding implements Unbinder {
  private FindMusicFragment target;

  @UiThread
  public FindMusicFragment_ViewBinding(FindMusicFragment target, View source) {
    this.target = target;

    target.rlvDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.rlv_discover_music, "field 'rlvDiscoverMusic'", RecyclerView.class);
    target.refreshDiscoverMusic = Utils.findRequiredViewAsType(source, R.id.refresh_discover_music, "field 'refreshDiscoverMusic'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.rlvDiscoverMusic = null;
    target.refreshDiscoverMusic = null;
  }
}
