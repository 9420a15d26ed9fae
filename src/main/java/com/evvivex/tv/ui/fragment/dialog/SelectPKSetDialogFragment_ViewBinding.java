/*
 * Connects SelectPKSetDialogFragment's lvSelect field to the lv_select ListView in the inflated
 * layout, and clears it again on unbind.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class SelectPKSetDialogFragment_ViewBinding implements Unbinder {
  private SelectPKSetDialogFragment target;

  @UiThread
  public SelectPKSetDialogFragment_ViewBinding(SelectPKSetDialogFragment target, View source) {
    this.target = target;

    // A missing lv_select, or one that is not a ListView, makes this throw instead of leaving the
    // field null.
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPKSetDialogFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSelect = null;
  }
}
