/*
 * Binds ClickCommentDialogFragment's four TextView fields and routes their clicks to its
 * onViewClicked. Each view is looked up by id and cast into the fragment's field. The view is also
 * kept in a private field here, so that unbind can remove the click listener it attached. unbind
 * clears the fragment's fields, then detaches the listeners and drops those kept views.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ClickCommentDialogFragment_ViewBinding implements Unbinder {
  private ClickCommentDialogFragment target;

  /**
   * These references are needed only so that unbind can remove the listeners set in the
   * constructor.
   */
  private View repleyClickView;
  private View copyClickView;
  private View reportClickView;
  private View deleteClickView;

  @UiThread
  public ClickCommentDialogFragment_ViewBinding(ClickCommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView checks that the view is a TextView
    // before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_repley, "field 'tvRepley' and method 'onViewClicked'");
    target.tvRepley = Utils.castView(view, R.id.tv_repley, "field 'tvRepley'", TextView.class);
    repleyClickView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before passing the click
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickCommentDialogFragment target = this.target;
    // target is cleared first, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepley = null;
    target.tvCopy = null;
    target.tvReport = null;
    target.tv_delete = null;

    // Removing the listeners stops later clicks from calling back into a fragment that has been
    // unbound.
    repleyClickView.setOnClickListener(null);
    repleyClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
