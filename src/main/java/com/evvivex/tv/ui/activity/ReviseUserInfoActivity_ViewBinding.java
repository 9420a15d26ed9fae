/*
 * Looks up each of ReviseUserInfoActivity's seven bound views by id and assigns them to its
 * fields, then nulls them again on unbind.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class ReviseUserInfoActivity_ViewBinding implements Unbinder {
  private ReviseUserInfoActivity target;

  @UiThread
  public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target) {
    // With no root view given, the views are searched under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at binding time if an id is missing or the view has another
    // type, naming the field in its message.
    target.mEtRevise = Utils.findRequiredViewAsType(source, R.id.et_revise, "field 'mEtRevise'", TextInputEditText.class);
    target.mTvBarRight = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'mTvBarRight'", TextView.class);
    target.mLlReviseName = Utils.findRequiredViewAsType(source, R.id.ll_revise_name, "field 'mLlReviseName'", LinearLayout.class);
    target.mLlReviseSign = Utils.findRequiredViewAsType(source, R.id.ll_revise_sign, "field 'mLlReviseSign'", RelativeLayout.class);
    target.mTxtNumsLimit = Utils.findRequiredViewAsType(source, R.id.txt_nums_limit, "field 'mTxtNumsLimit'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.mEtSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mEtSign'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseUserInfoActivity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRevise = null;
    target.mTvBarRight = null;
    target.mLlReviseName = null;
    target.mLlReviseSign = null;
    target.mTxtNumsLimit = null;
    target.tvPrompt = null;
    target.mEtSign = null;
  }
}
