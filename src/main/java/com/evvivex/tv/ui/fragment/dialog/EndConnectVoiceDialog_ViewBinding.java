/*
 * Fills four fields of an EndConnectVoiceDialog (the dismiss icon and three text views) from the
 * given root view, and clears them again in unbind. Each lookup is required, so a layout missing
 * any of these IDs fails in the constructor rather than later. The constructor runs once before
 * unbind, and unbind may run only once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class EndConnectVoiceDialog_ViewBinding implements Unbinder {
  private EndConnectVoiceDialog target;

  @UiThread
  public EndConnectVoiceDialog_ViewBinding(EndConnectVoiceDialog target, View source) {
    this.target = target;

    target.mIvDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
    target.mTvConnectTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_time, "field 'mTvConnectTime'", TextView.class);
    target.mTvConnectSee = Utils.findRequiredViewAsType(source, R.id.tv_connect_see, "field 'mTvConnectSee'", TextView.class);
    target.mTvConnectNewFans = Utils.findRequiredViewAsType(source, R.id.tv_connect_new_fans, "field 'mTvConnectNewFans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndConnectVoiceDialog target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDismiss = null;
    target.mTvConnectTime = null;
    target.mTvConnectSee = null;
    target.mTvConnectNewFans = null;
  }
}
