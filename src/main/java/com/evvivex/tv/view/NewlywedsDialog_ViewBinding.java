/*
 * ButterKnife binding for NewlywedsDialog. It assigns the image, close button and container found
 * by id in a source view to the dialog's fields, and unbind clears them. Each lookup throws if its
 * id is missing or has another type.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class NewlywedsDialog_ViewBinding implements Unbinder {
  private NewlywedsDialog target;

  @UiThread
  public NewlywedsDialog_ViewBinding(NewlywedsDialog target) {
    // Without an explicit source, the dialog window's decor view is searched, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewlywedsDialog_ViewBinding(NewlywedsDialog target, View source) {
    this.target = target;

    target.iv_dialog = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'iv_dialog'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewlywedsDialog target = this.target;
    // Guards against a second unbind; after the first, target is null and the fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dialog = null;
    target.iv_close = null;
    target.ll = null;
  }
}
