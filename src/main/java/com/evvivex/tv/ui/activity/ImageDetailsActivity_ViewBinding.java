/*
 * Binds ImageDetailsActivity's three @BindView fields to views found under a source view and nulls
 * them on unbind. It does not bind the image view, which the activity looks up itself.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  private ImageDetailsActivity target;

  @UiThread
  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target) {
    // Searches the window's decor view, so this constructor works only once the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so
    // layout changes to these ids fail here.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
  }

  /**
   * Nulling target first makes a second unbind throw "Bindings already cleared." instead of
   * running silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.tv_title = null;
    target.tv_back = null;
  }
}
