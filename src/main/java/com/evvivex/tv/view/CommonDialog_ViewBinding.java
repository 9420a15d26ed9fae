/*
 * Looks up the five views that CommonDialog marks with @BindView and writes them into its public
 * fields, then clears them again on unbind. ButterKnife.bind(dialog, view) uses the two-argument
 * constructor with the view it is given. The one-argument form searches the dialog window's decor
 * view.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong view type, and the quoted
    // field name goes into that error.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTvTips'", TextView.class);
    target.mTxtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    target.mTxtSure = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'mTxtSure'", TextView.class);
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mTxtCancel = null;
    target.mTxtSure = null;
    target.ll = null;
    target.mTxt = null;
  }
}
