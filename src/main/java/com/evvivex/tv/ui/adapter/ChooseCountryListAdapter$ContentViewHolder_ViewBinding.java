/*
 * Binds the two TextView fields of a country row holder to the views in its layout, and clears
 * them again in unbind. The constructor fills the fields, and unbind may run only once after that.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ChooseCountryListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ChooseCountryListAdapter.ContentViewHolder target;

  @UiThread
  public ChooseCountryListAdapter$ContentViewHolder_ViewBinding(
      ChooseCountryListAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'country_name'", TextView.class);
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryListAdapter.ContentViewHolder target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.country_name = null;
    target.country_code = null;
  }
}
