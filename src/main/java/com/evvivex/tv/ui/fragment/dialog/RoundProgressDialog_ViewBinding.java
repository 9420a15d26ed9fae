/*
 * Fills the progress bar field of RoundProgressDialog from the inflated dialog view and clears it
 * again in unbind.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.circularPro.RoundProgressBar;

public class RoundProgressDialog_ViewBinding implements Unbinder {
  private RoundProgressDialog target;

  @UiThread
  public RoundProgressDialog_ViewBinding(RoundProgressDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RoundProgressBar.
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.mRoundProgressBar, "field 'mRoundProgressBar'", RoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundProgressDialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoundProgressBar = null;
  }
}
