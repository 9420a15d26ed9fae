/*
 * Attaches the five views of a PK row to a LivePKAdapter.ViewTopHolder: the progress bar, two
 * nicknames and two TrapezoniadaImageView images. unbind releases them and may run only once,
 * after construction.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.TrapezoniadaImageView;

public class LivePKAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private LivePKAdapter.ViewTopHolder target;

  @UiThread
  public LivePKAdapter$ViewTopHolder_ViewBinding(LivePKAdapter.ViewTopHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the row layout lacks the id or holds a
    // view of another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mLeftNickName = Utils.findRequiredViewAsType(source, R.id.left_nickname, "field 'mLeftNickName'", TextView.class);
    target.mRightNickName = Utils.findRequiredViewAsType(source, R.id.right_nickname, "field 'mRightNickName'", TextView.class);
    target.trapeImg_left = Utils.findRequiredViewAsType(source, R.id.trapeImg_left, "field 'trapeImg_left'", TrapezoniadaImageView.class);
    target.trapeImg_right = Utils.findRequiredViewAsType(source, R.id.trapeImg_right, "field 'trapeImg_right'", TrapezoniadaImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePKAdapter.ViewTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mProgressBar = null;
    target.mLeftNickName = null;
    target.mRightNickName = null;
    target.trapeImg_left = null;
    target.trapeImg_right = null;
  }
}
