/*
 * Binds HostFunctionActivity's two menu rows and wires their clicks to onViewClicked. For each id,
 * the constructor looks up the view, casts it into the activity's field, keeps a private reference
 * and sets a debouncing click listener. unbind clears the fields and detaches both listeners
 * through the kept references, so those references must stay set until then. A second unbind
 * throws.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class HostFunctionActivity_ViewBinding implements Unbinder {
  private HostFunctionActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after it has
   * nulled those fields.
   */
  private View rvMyManagerView;
  private View rvSetTaskView;

  @UiThread
  public HostFunctionActivity_ViewBinding(HostFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostFunctionActivity_ViewBinding(final HostFunctionActivity target, View source) {
    this.target = target;

    View view;
    // Looked up first as a plain View, so the same view can take both the field cast and the click
    // listener; the message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.rv_myManager, "field 'rvMyManager' and method 'onViewClicked'");
    target.rvMyManager = Utils.castView(view, R.id.rv_myManager, "field 'rvMyManager'", RelativeLayout.class);
    rvMyManagerView = view;
    // The debouncing listener ignores clicks that come too fast after a previous one, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_setTask, "field 'rvSetTask' and method 'onViewClicked'");
    target.rvSetTask = Utils.castView(view, R.id.rv_setTask, "field 'rvSetTask'", RelativeLayout.class);
    rvSetTaskView = view;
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
    HostFunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyManager = null;
    target.rvSetTask = null;

    // Detaching the listeners drops the anonymous classes' references to the activity along with
    // the view references.
    rvMyManagerView.setOnClickListener(null);
    rvMyManagerView = null;
    rvSetTaskView.setOnClickListener(null);
    rvSetTaskView = null;
  }
}
