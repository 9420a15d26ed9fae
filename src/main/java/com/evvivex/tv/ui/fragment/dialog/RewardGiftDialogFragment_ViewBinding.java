/*
 * Connects RewardGiftDialogFragment to its dialog layout. It assigns the gift icon, name, price,
 * message input, counter and send views, and routes clicks on the send view to onClick. unbind
 * undoes this once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class RewardGiftDialogFragment_ViewBinding implements Unbinder {
  private RewardGiftDialogFragment target;

  private View tvSendView;

  /**
   * Each lookup throws if the id is missing or of the wrong type. The send view is also kept in a
   * field so unbind can remove its listener.
   */
  @UiThread
  public RewardGiftDialogFragment_ViewBinding(final RewardGiftDialogFragment target,
                                              View source) {
    this.target = target;

    View view;
    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
    target.mGiftMoney = Utils.findRequiredViewAsType(source, R.id.gift_money, "field 'mGiftMoney'", TextView.class);
    target.mInputSay = Utils.findRequiredViewAsType(source, R.id.input_say, "field 'mInputSay'", EditText.class);
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.input_textsize, "field 'mTextSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener ignores a rapid second tap, which can keep a fast double tap from
    // sending two reward requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is cleared first. It then nulls all six fields and
   * detaches the send listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    RewardGiftDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftIcon = null;
    target.mGiftName = null;
    target.mGiftMoney = null;
    target.mInputSay = null;
    target.mTextSize = null;
    target.mTvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
