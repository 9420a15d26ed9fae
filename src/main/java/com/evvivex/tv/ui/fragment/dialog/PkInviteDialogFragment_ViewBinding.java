/*
 * Connects PkInviteDialogFragment's annotated fields and click handler to the inflated layout.
 * Each required view is looked up by id in source and assigned to the target, failing with a
 * field-named exception if it is missing or of the wrong type. Both buttons get a debouncing click
 * listener that forwards the clicked view to target.onViewClicked. unbind, allowed once, nulls
 * every field and removes both listeners.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class PkInviteDialogFragment_ViewBinding implements Unbinder {
  private PkInviteDialogFragment target;

  /**
   * The button views are held here so unbind can detach their click listeners after the target's
   * fields are cleared.
   */
  private View btnRefuseView;
  private View btnAgreeView;

  @UiThread
  public PkInviteDialogFragment_ViewBinding(final PkInviteDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.circleimg = Utils.findRequiredViewAsType(source, R.id.circleimg, "field 'circleimg'", ImageView.class);
    target.verifyIv = Utils.findRequiredViewAsType(source, R.id.verify_iv, "field 'verifyIv'", ImageView.class);
    target.rlCircleimg = Utils.findRequiredViewAsType(source, R.id.rl_circleimg, "field 'rlCircleimg'", RelativeLayout.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    View view;
    // A plain lookup is used because the same view serves both a field and a click method;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-loop pass. This keeps a double tap from reporting the same choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // The agree button forwards to the same handler as refuse; onViewClicked tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvPunish = Utils.findRequiredViewAsType(source, R.id.tv_punish, "field 'tvPunish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkInviteDialogFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.circleimg = null;
    target.verifyIv = null;
    target.rlCircleimg = null;
    target.usernameTv = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.ivSex = null;
    target.ivLevel = null;
    target.vip_iv = null;
    target.tvTime = null;
    target.tvTopic = null;
    target.tvPunish = null;

    // Detaching the listeners stops later taps from calling onViewClicked on a fragment whose
    // fields are now null.
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
