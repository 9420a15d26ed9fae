/*
 * Binds a LiveHotFlipperAdapter.ViewTopHolder's mViewFlipper field to the view with id viewflipper
 * inside the given root view, and unbind sets that field back to null.
 */
package com.evvivex.tv.ui.adapter.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class LiveHotFlipperAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, so a second unbind call throws
   * IllegalStateException instead of clearing the holder again.
   */
  private LiveHotFlipperAdapter.ViewTopHolder target;

  @UiThread
  public LiveHotFlipperAdapter$ViewTopHolder_ViewBinding(LiveHotFlipperAdapter.ViewTopHolder target,
      View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotFlipperAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
  }
}
