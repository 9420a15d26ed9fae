/*
 * Connects MyPhotoActivity's view fields and its button click to the layout. The constructor looks
 * up each view by id in the given root, which is the window's decor view when only the activity is
 * passed. It fails if a required view is missing or has the wrong type. It wires the top-bar
 * button to onViewClicked through a listener that ignores rapid repeat clicks. unbind clears the
 * fields and the listener, and a second call throws.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  private MyPhotoActivity target;

  private View tvBarRightView;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onViewClicked'");
    target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    // Kept so unbind can remove the click listener later.
    tvBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerViewMyPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_myPhoto, "field 'recyclerViewMyPhoto'", RecyclerView.class);
    target.refreshLayoutMyPhoto = Utils.findRequiredViewAsType(source, R.id.refreshLayout_myPhoto, "field 'refreshLayoutMyPhoto'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarRight = null;
    target.recyclerViewMyPhoto = null;
    target.refreshLayoutMyPhoto = null;

    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
  }
}
