/*
 * Fills and clears the three TextView fields of a PersonalInfoDialog by looking them up by id in a
 * source view; unbind nulls them and may run only once.
 */
package com.evvivex.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class PersonalInfoDialog_ViewBinding implements Unbinder {
  private PersonalInfoDialog target;

  @UiThread
  public PersonalInfoDialog_ViewBinding(PersonalInfoDialog target) {
    // With no source given, the lookup runs over the dialog window's decor view, so the content
    // must already be attached there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoDialog_ViewBinding(PersonalInfoDialog target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is not a TextView; the quoted string
    // names the field in that error.
    target.textUserProtocol = Utils.findRequiredViewAsType(source, R.id.text_userProtocol, "field 'textUserProtocol'", TextView.class);
    target.textPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.text_privacyPolicy, "field 'textPrivacyPolicy'", TextView.class);
    target.textSure = Utils.findRequiredViewAsType(source, R.id.text_sure, "field 'textSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoDialog target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUserProtocol = null;
    target.textPrivacyPolicy = null;
    target.textSure = null;
  }
}
