/*
 * Connects a CustomDialog to its inflated view. The constructor looks up the required content and
 * title text views and stores them in the target's fields. It also routes clicks on the cancel and
 * confirm views to the target's onViewClicked. unbind undoes this exactly once, clearing the
 * fields and click listeners, and a second call throws.
 */
package com.evvivex.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  /**
   * Holds the cancel view so unbind can remove its listener; view2131299253 does the same for the
   * confirm view.
   */
  private View view2131299248;

  private View view2131299253;

  @UiThread
  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onViewClicked'");
    view2131299248 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
    view2131299253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    // Clearing target first makes unbind one-shot; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.textTitle = null;

    // Removing the listeners drops the views' references to the dialog object.
    view2131299248.setOnClickListener(null);
    view2131299248 = null;
    view2131299253.setOnClickListener(null);
    view2131299253 = null;
  }
}
