/*
 * Binds SloganDialog's share rows, slogan text view, avatar and close button from a source view,
 * and forwards close clicks to onClose through a debouncing listener. unbind clears those fields
 * and the close listener, and works only once. The share-row listeners that SloganDialog sets
 * itself are left in place.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SloganDialog_ViewBinding implements Unbinder {
  private SloganDialog target;

  private View ivCloseView;

  @UiThread
  public SloganDialog_ViewBinding(SloganDialog target) {
    // The one-argument form searches the dialog window's decor view, so the layout must already be
    // set as the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SloganDialog_ViewBinding(final SloganDialog target, View source) {
    this.target = target;

    View view;
    // ll_qq and ll_wx are declared as plain Views, so no cast check is needed.
    target.ll_qq = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq'");
    target.ll_wx = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", SpacingTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SloganDialog target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_qq = null;
    target.ll_wx = null;
    target.tv_slogan = null;
    target.mAvatar = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
