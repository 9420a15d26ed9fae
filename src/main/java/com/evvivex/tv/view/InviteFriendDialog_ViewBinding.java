/*
 * Looks up the dialog's text field and its two buttons by id and assigns them to its fields, and
 * clears those fields on unbind. A missing id or a wrong view type throws during lookup, and a
 * second unbind throws.
 */
package com.evvivex.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class InviteFriendDialog_ViewBinding implements Unbinder {
  private InviteFriendDialog target;

  @UiThread
  public InviteFriendDialog_ViewBinding(InviteFriendDialog target) {
    // Searches from the window's decor view, so the dialog's window must exist at that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendDialog_ViewBinding(InviteFriendDialog target, View source) {
    this.target = target;

    target.mTxtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'mTxtEdit'", EditText.class);
    target.mBtnBeg = Utils.findRequiredViewAsType(source, R.id.btn_neg, "field 'mBtnBeg'", Button.class);
    target.mBtnPos = Utils.findRequiredViewAsType(source, R.id.btn_pos, "field 'mBtnPos'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes any later unbind call fail.
    this.target = null;

    target.mTxtEdit = null;
    target.mBtnBeg = null;
    target.mBtnPos = null;
  }
}
