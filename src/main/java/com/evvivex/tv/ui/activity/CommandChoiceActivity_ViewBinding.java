/*
 * Binds the back button and the two RecyclerViews into CommandChoiceActivity and clears them on
 * unbind. The back button gets a debounced click listener that calls the activity's argument-less
 * onViewClicked.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class CommandChoiceActivity_ViewBinding implements Unbinder {
  private CommandChoiceActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's ivBack field has been nulled.
   */
  private View ivBackView;

  @UiThread
  public CommandChoiceActivity_ViewBinding(CommandChoiceActivity target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommandChoiceActivity_ViewBinding(final CommandChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is forwarded because the target's onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.rlvMenu = Utils.findRequiredViewAsType(source, R.id.rlv_menu, "field 'rlvMenu'", RecyclerView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandChoiceActivity target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlvMenu = null;
    target.rlvContent = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
