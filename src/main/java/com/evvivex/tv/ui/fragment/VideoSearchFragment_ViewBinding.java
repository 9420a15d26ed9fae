/*
 * Gives a VideoSearchFragment its result list and SmartRefreshLayout from its inflated layout, and
 * removes them on unbind. Fields are usable only between construction and unbind. A second unbind
 * throws.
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

public class VideoSearchFragment_ViewBinding implements Unbinder {
  private VideoSearchFragment target;

  @UiThread
  public VideoSearchFragment_ViewBinding(VideoSearchFragment target, View source) {
    this.target = target;

    // The quoted names appear only in the exception thrown when a required view is missing or of
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchFragment target = this.target;
    // Rejects a double unbind; the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
