/*
 * Binds the feedback card's confirm button by id and clears it on unbind; the dialog wires its
 * clicks itself.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SongLrcFeekBackDialog_ViewBinding implements Unbinder {
  private SongLrcFeekBackDialog target;

  @UiThread
  public SongLrcFeekBackDialog_ViewBinding(SongLrcFeekBackDialog target, View source) {
    this.target = target;

    // Throws if tv_confirm is absent or is not a TextView.
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongLrcFeekBackDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
  }
}
