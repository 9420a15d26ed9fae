/*
 * Connects InputPKDialogFragment's annotated fields to views in the inflated layout and routes
 * cancel and OK clicks to onViewClicked. The constructor does the binding. unbind reverses it
 * once, nulling the fragment's fields and detaching the two click listeners whose views it kept.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class InputPKDialogFragment_ViewBinding implements Unbinder {
  private InputPKDialogFragment target;

  private View tvCancleView;
  private View tvOkView;

  @UiThread
  public InputPKDialogFragment_ViewBinding(final InputPKDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is missing or the view has another type, so the layout and
    // the fields must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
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
    InputPKDialogFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_content = null;
    target.tvTips = null;
    target.tvCancle = null;
    target.tvOk = null;

    // Clearing the listeners stops the views from referencing the fragment.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
