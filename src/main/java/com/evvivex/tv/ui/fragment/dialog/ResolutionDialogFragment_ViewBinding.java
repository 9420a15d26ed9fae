/*
 * Assigns ResolutionDialogFragment's three radio buttons and the group holding them from the
 * inflated layout, and nulls them again in unbind. No click handlers are set here; the fragment
 * watches the group itself.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ResolutionDialogFragment_ViewBinding implements Unbinder {
  private ResolutionDialogFragment target;

  @UiThread
  public ResolutionDialogFragment_ViewBinding(ResolutionDialogFragment target,
                                              View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.rbSd = Utils.findRequiredViewAsType(source, R.id.rb_sd, "field 'rbSd'", RadioButton.class);
    target.rbHd = Utils.findRequiredViewAsType(source, R.id.rb_hd, "field 'rbHd'", RadioButton.class);
    target.rbFhd = Utils.findRequiredViewAsType(source, R.id.rb_fhd, "field 'rbFhd'", RadioButton.class);
    target.rgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'rgResolution'", RadioGroup.class);
  }

  /**
   * Works once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ResolutionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSd = null;
    target.rbHd = null;
    target.rbFhd = null;
    target.rgResolution = null;
  }
}
