/*
 * Connects PersonConnectVoiceDialog's four annotated view fields to the inflated layout. The
 * constructor finds each view by id in source and assigns it to the target's field. A view that is
 * missing or of the wrong type fails with an exception naming that field. unbind clears those
 * fields and may run only once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.PullDismissCommonLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonConnectVoiceDialog_ViewBinding implements Unbinder {
  private PersonConnectVoiceDialog target;

  @UiThread
  public PersonConnectVoiceDialog_ViewBinding(PersonConnectVoiceDialog target, View source) {
    this.target = target;

    // The description string names the field so that a lookup failure points at the declaration to
    // fix.
    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", PullDismissCommonLinearLayout.class);
    target.mTvCallDown = Utils.findRequiredViewAsType(source, R.id.tv_call_down, "field 'mTvCallDown'", TextView.class);
    target.mTvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'mTvConnectTime'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonConnectVoiceDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call is detected by the
    // check above.
    this.target = null;

    target.mLRootView = null;
    target.mTvCallDown = null;
    target.mTvConnectTime = null;
    target.mIvHeader = null;
  }
}
