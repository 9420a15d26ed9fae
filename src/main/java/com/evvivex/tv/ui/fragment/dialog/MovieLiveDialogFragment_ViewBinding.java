/*
 * Looks up the chat dialog's float button, input field and send button by id and assigns them to
 * its fields. Both buttons are wired to onViewClicked through debounced listeners. The two button
 * views are kept so unbind can remove their listeners and clear every field. A second call to
 * unbind throws IllegalStateException.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class MovieLiveDialogFragment_ViewBinding implements Unbinder {
  private MovieLiveDialogFragment target;

  /**
   * Holds the float button so unbind can remove its listener; the next field does the same for the
   * send button.
   */
  private View view2131296496;

  private View view2131296542;

  @UiThread
  public MovieLiveDialogFragment_ViewBinding(final MovieLiveDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_float, "field 'btnFloat' and method 'onViewClicked'");
    target.btnFloat = Utils.castView(view, R.id.btn_float, "field 'btnFloat'", Button.class);
    view2131296496 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap toggles barrage
    // mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field has no click handler, so only its reference is stored.
    target.editChat = Utils.findRequiredViewAsType(source, R.id.edit_chat, "field 'editChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendChat, "field 'btnSendChat' and method 'onViewClicked'");
    target.btnSendChat = Utils.castView(view, R.id.btn_sendChat, "field 'btnSendChat'", Button.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieLiveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind call fail at the check above.
    this.target = null;

    target.btnFloat = null;
    target.editChat = null;
    target.btnSendChat = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbinding.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
