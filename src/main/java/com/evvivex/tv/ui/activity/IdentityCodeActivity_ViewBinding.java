/*
 * Connects IdentityCodeActivity's @BindView fields to views from a source view and clears them
 * again on unbind. Each lookup uses Butter Knife's required-view helpers, which fail when the id
 * is missing or the view has the wrong type.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class IdentityCodeActivity_ViewBinding implements Unbinder {
  private IdentityCodeActivity target;

  @UiThread
  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target) {
    // Without an explicit source, the window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCodeActivity_ViewBinding(IdentityCodeActivity target, View source) {
    this.target = target;

    // The description string names the field, so a missing or mistyped view reports which binding
    // failed.
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", TextInputEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", TextInputEditText.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_reg_getcode, "field 'mTvGetCode'", TextView.class);
    target.mTvDologin = Utils.findRequiredViewAsType(source, R.id.tv_dologin, "field 'mTvDologin'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws instead of nulling fields twice. The five view
   * fields are then set to null and must not be used afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    IdentityCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTel = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvDologin = null;
    target.textView = null;
  }
}
