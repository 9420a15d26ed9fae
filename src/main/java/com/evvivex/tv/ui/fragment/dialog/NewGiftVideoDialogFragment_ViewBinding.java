/*
 * Connects the gift sheet's layout to its fields. Each required view is looked up in the source
 * view and cast to its field type. The balance text, the avatar pile and the send button get click
 * listeners that forward to the fragment's onClick. unbind clears the fields and listeners; it may
 * run once, and a second call throws IllegalStateException.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.widget.PileLayout;

public class NewGiftVideoDialogFragment_ViewBinding implements Unbinder {
  private NewGiftVideoDialogFragment target;

  /**
   * Kept so unbind can detach the balance text's listener; the next two fields do the same for the
   * avatar pile and the send button.
   */
  private View view2131299240;

  private View view2131297874;

  private View view2131298796;

  @UiThread
  public NewGiftVideoDialogFragment_ViewBinding(NewGiftVideoDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed
    // view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_virtual_money, "field 'mTvVirtualMoney' and method 'onClick'");
    target.mTvVirtualMoney = Utils.castView(view, R.id.tv_virtual_money, "field 'mTvVirtualMoney'", TextView.class);
    view2131299240 = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pile_layout, "field 'mPileLayout' and method 'onClick'");
    target.mPileLayout = Utils.castView(view, R.id.pile_layout, "field 'mPileLayout'", PileLayout.class);
    view2131297874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_send, "field 'mTextSend' and method 'onClick'");
    target.mTextSend = Utils.castView(view, R.id.text_send, "field 'mTextSend'", TextView.class);
    view2131298796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tv_shape'", TextView.class);
    target.mRlGiftBottom = Utils.findRequiredViewAsType(source, R.id.rl_giftBottom, "field 'mRlGiftBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGiftVideoDialogFragment target = this.target;
    // Clearing target on the first call is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVirtualMoney = null;
    target.mPileLayout = null;
    target.mViewpager = null;
    target.mLlDot = null;
    target.mTextSend = null;
    target.tv_shape = null;
    target.mRlGiftBottom = null;

    view2131299240.setOnClickListener(null);
    view2131299240 = null;
    view2131297874.setOnClickListener(null);
    view2131297874 = null;
    view2131298796.setOnClickListener(null);
    view2131298796 = null;
  }
}
