/*
 * Binds the title, both avatar images and the end button of an EndPkDialogFragment, and forwards
 * end-button clicks to its onViewClicked through a debouncing listener. The button view is also
 * kept in its own field, so unbind can detach the click listener after it nulls the fragment's
 * fields.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class EndPkDialogFragment_ViewBinding implements Unbinder {
  private EndPkDialogFragment target;

  private View tvEndPKView;

  @UiThread
  public EndPkDialogFragment_ViewBinding(final EndPkDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activeImg = Utils.findRequiredViewAsType(source, R.id.active_img, "field 'activeImg'", ImageView.class);
    target.targetImg = Utils.findRequiredViewAsType(source, R.id.target_img, "field 'targetImg'", ImageView.class);
    // The button is first looked up as a plain View, because the same view is cast into tvEndPK
    // and also kept to carry the click listener.
    view = Utils.findRequiredView(source, R.id.tv_endPK, "field 'tvEndPK' and method 'onViewClicked'");
    target.tvEndPK = Utils.castView(view, R.id.tv_endPK, "field 'tvEndPK'", TextView.class);
    tvEndPKView = view;
    // DebouncingOnClickListener ignores a tap that follows another one too closely, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndPkDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.activeImg = null;
    target.targetImg = null;
    target.tvEndPK = null;

    // Detaching the listener stops a late click from calling into a fragment whose view fields are
    // already null.
    tvEndPKView.setOnClickListener(null);
    tvEndPKView = null;
  }
}
