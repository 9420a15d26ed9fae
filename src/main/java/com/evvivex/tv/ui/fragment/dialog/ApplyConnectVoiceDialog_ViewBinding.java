/*
 * Binds ApplyConnectVoiceDialog's root layout and apply image from the source view, and clears
 * them in unbind. A second unbind throws.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.PullDismissCommonLinearLayout;

public class ApplyConnectVoiceDialog_ViewBinding implements Unbinder {
  private ApplyConnectVoiceDialog target;

  @UiThread
  public ApplyConnectVoiceDialog_ViewBinding(ApplyConnectVoiceDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type, so layout mismatches fail at bind
    // time.
    target.mLRootView = Utils.findRequiredViewAsType(source, R.id.l_root_view, "field 'mLRootView'", PullDismissCommonLinearLayout.class);
    target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyConnectVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mLRootView = null;
    target.mIvApplyConnect = null;
  }
}
