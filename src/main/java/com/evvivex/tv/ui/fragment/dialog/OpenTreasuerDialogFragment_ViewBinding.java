/*
 * Binds the treasure dialog's body container and cancel icon to their fields, and forwards cancel
 * clicks, with rapid repeats filtered out, to onViewClicked. unbind nulls both fields and the
 * listener, and throws IllegalStateException when called a second time.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class OpenTreasuerDialogFragment_ViewBinding implements Unbinder {
  private OpenTreasuerDialogFragment target;

  /**
   * Held so unbind can remove the cancel icon's listener.
   */
  private View view2131298936;

  @UiThread
  public OpenTreasuerDialogFragment_ViewBinding(final OpenTreasuerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.llTreasuerbody = Utils.findRequiredViewAsType(source, R.id.ll_treasuerbody, "field 'llTreasuerbody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", ImageView.class);
    view2131298936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenTreasuerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTreasuerbody = null;
    target.tvCancle = null;

    view2131298936.setOnClickListener(null);
    view2131298936 = null;
  }
}
