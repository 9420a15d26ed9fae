/*
 * Binds the four text views of the sing-again card by id and clears them on unbind. It attaches no
 * listeners, because the dialog sets its own.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SongAgainDialog_ViewBinding implements Unbinder {
  private SongAgainDialog target;

  @UiThread
  public SongAgainDialog_ViewBinding(SongAgainDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or is not a TextView, naming the field in the
    // message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongAgainDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
  }
}
