/*
 * Binds InterestPointActivity's close icon, flow layout and save button from a source view. It
 * also attaches debounced click listeners that route both clicks to onViewClicked, where the view
 * id chooses the action. The two clickable views are kept in fields so unbind can remove their
 * listeners as well as null the activity's fields.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.floating.FlowTagLayout;

public class InterestPointActivity_ViewBinding implements Unbinder {
  private InterestPointActivity target;

  /**
   * Held only so that unbind can detach the click listener set on this view.
   */
  private View icCloseView;

  private View saveView;

  @UiThread
  public InterestPointActivity_ViewBinding(InterestPointActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointActivity_ViewBinding(final InterestPointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.ic_close is absent. castView then checks that the view is an
    // ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onViewClicked'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", ImageView.class);
    icCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The flow layout has no click handler, so only its field is bound.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    // Save uses the same debounced path, which keeps a double tap from posting the interests
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws when called a second time because target is cleared first. It then nulls the fields and
   * removes both listeners, so the views no longer call the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    InterestPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icClose = null;
    target.flowLayout = null;
    target.save = null;

    icCloseView.setOnClickListener(null);
    icCloseView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
