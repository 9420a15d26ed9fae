/*
 * Assigns UpLoadVideoDialog's four view fields from a layout and clears them again; no click
 * handlers are attached.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class UpLoadVideoDialog_ViewBinding implements Unbinder {
  private UpLoadVideoDialog target;

  @UiThread
  public UpLoadVideoDialog_ViewBinding(UpLoadVideoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, or if the view found is not of the
    // requested type.
    target.ibtn_live = Utils.findRequiredViewAsType(source, R.id.ibtn_live, "field 'ibtn_live'", TextView.class);
    target.ibtn_recording = Utils.findRequiredViewAsType(source, R.id.ibtn_recording, "field 'ibtn_recording'", TextView.class);
    target.pop_layout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'pop_layout'", LinearLayout.class);
    target.ibtn_uploadclose = Utils.findRequiredViewAsType(source, R.id.ibtn_uploadclose, "field 'ibtn_uploadclose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadVideoDialog target = this.target;
    // A second unbind fails here because target has already been cleared, so call it only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtn_live = null;
    target.ibtn_recording = null;
    target.pop_layout = null;
    target.ibtn_uploadclose = null;
  }
}
