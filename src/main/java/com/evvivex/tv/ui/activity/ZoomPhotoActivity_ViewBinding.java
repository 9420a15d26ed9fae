/*
 * Assigns ZoomPhotoActivity's PhotoView field from its layout, searching the window's decor view
 * by default, and clears it again on unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.evvivex.tv.R;

public class ZoomPhotoActivity_ViewBinding implements Unbinder {
  private ZoomPhotoActivity target;

  @UiThread
  public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZoomPhotoActivity_ViewBinding(ZoomPhotoActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomPhotoActivity target = this.target;
    // Clearing target before the field makes a repeated unbind throw, and nulling mPhotoView drops
    // the activity's reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
