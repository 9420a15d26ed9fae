/*
 * Connects BeautyDialogFragment's annotated view fields to views in an inflated layout, and clears
 * them again. The constructor looks up each view by id and casts it to the field's type, then
 * assigns it straight to the fragment's package-visible field. unbind sets every one of those
 * fields back to null.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.TCHorizontalScrollView;

public class BeautyDialogFragment_ViewBinding implements Unbinder {
  private BeautyDialogFragment target;

  @UiThread
  public BeautyDialogFragment_ViewBinding(BeautyDialogFragment target, View source) {
    this.target = target;

    target.bsbBeauty = Utils.findRequiredViewAsType(source, R.id.bsb_beauty, "field 'bsbBeauty'", SeekBar.class);
    target.bsbWhitening = Utils.findRequiredViewAsType(source, R.id.bsb_whitening, "field 'bsbWhitening'", SeekBar.class);
    target.bsbRuddy = Utils.findRequiredViewAsType(source, R.id.bsb_ruddy, "field 'bsbRuddy'", SeekBar.class);
    target.bsbFilter = Utils.findRequiredViewAsType(source, R.id.bsb_filter, "field 'bsbFilter'", SeekBar.class);
    target.tvBeauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvFilterLevel = Utils.findRequiredViewAsType(source, R.id.tv_filterLevel, "field 'tvFilterLevel'", TextView.class);
    target.llBeauty = Utils.findRequiredViewAsType(source, R.id.ll_beauty, "field 'llBeauty'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'content'", LinearLayout.class);
    target.llFilterLevel = Utils.findRequiredViewAsType(source, R.id.ll_filterLevel, "field 'llFilterLevel'", LinearLayout.class);
    target.mFilterPicker = Utils.findRequiredViewAsType(source, R.id.filterPicker, "field 'mFilterPicker'", TCHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyDialogFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bsbBeauty = null;
    target.bsbWhitening = null;
    target.bsbRuddy = null;
    target.bsbFilter = null;
    target.tvBeauty = null;
    target.tvFilter = null;
    target.tvFilterLevel = null;
    target.llBeauty = null;
    target.content = null;
    target.llFilterLevel = null;
    target.mFilterPicker = null;
  }
}
