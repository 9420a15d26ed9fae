/*
 * Connects the four view fields of an AudienceAdapter row holder to the views in its inflated row,
 * and releases them again on unbind.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class AudienceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudienceAdapter.ViewHolder target;

  @UiThread
  public AudienceAdapter$ViewHolder_ViewBinding(AudienceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type. A layout change therefore fails at bind time instead of showing
    // up later as a null.
    target.ivAudienceHead = Utils.findRequiredViewAsType(source, R.id.iv_audienceHead, "field 'ivAudienceHead'", ImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.ivKing = Utils.findRequiredViewAsType(source, R.id.iv_king, "field 'ivKing'", ImageView.class);
    target.ivAudienceFlag = Utils.findRequiredViewAsType(source, R.id.iv_audienceFlag, "field 'ivAudienceFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudienceHead = null;
    target.flHead = null;
    target.ivKing = null;
    target.ivAudienceFlag = null;
  }
}
