/*
 * Connects the six mode TextViews of RoomSetDialogFragment to its fields, routes their clicks to
 * onViewClicked, and undoes all of that in unbind. The constructor runs from ButterKnife.bind in
 * onCreateDialog, so every one of these ids must exist in the inflated layout. unbind may be
 * called only once.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

public class RoomSetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, where it also serves as the marker that the bindings are still live.
   */
  private RoomSetDialogFragment target;

  /**
   * Each view is kept so that unbind can detach its click listener after the target's fields have
   * been nulled.
   */
  private View tvNormalLiveView;
  private View tvPasswordLiveView;
  private View tvFeeLiveView;
  private View tvGradeLiveView;
  private View tvVipLiveView;
  private View tvTimeLiveView;

  @UiThread
  public RoomSetDialogFragment_ViewBinding(final RoomSetDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_normal_live, "field 'tvNormalLive' and method 'onViewClicked'");
    target.tvNormalLive = Utils.castView(view, R.id.tv_normal_live, "field 'tvNormalLive'", TextView.class);
    tvNormalLiveView = view;
    // DebouncingOnClickListener ignores further clicks on the bound views until it re-enables
    // itself after the current click, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_live, "field 'tvPasswordLive' and method 'onViewClicked'");
    target.tvPasswordLive = Utils.castView(view, R.id.tv_password_live, "field 'tvPasswordLive'", TextView.class);
    tvPasswordLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fee_live, "field 'tvFeeLive' and method 'onViewClicked'");
    target.tvFeeLive = Utils.castView(view, R.id.tv_fee_live, "field 'tvFeeLive'", TextView.class);
    tvFeeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_live, "field 'tvGradeLive' and method 'onViewClicked'");
    target.tvGradeLive = Utils.castView(view, R.id.tv_grade_live, "field 'tvGradeLive'", TextView.class);
    tvGradeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_live, "field 'tvVipLive' and method 'onViewClicked'");
    target.tvVipLive = Utils.castView(view, R.id.tv_vip_live, "field 'tvVipLive'", TextView.class);
    tvVipLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_live, "field 'tvTimeLive' and method 'onViewClicked'");
    target.tvTimeLive = Utils.castView(view, R.id.tv_time_live, "field 'tvTimeLive'", TextView.class);
    tvTimeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSetDialogFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalLive = null;
    target.tvPasswordLive = null;
    target.tvFeeLive = null;
    target.tvGradeLive = null;
    target.tvVipLive = null;
    target.tvTimeLive = null;

    // Listeners are removed before the references are dropped, so the views no longer lead back to
    // the fragment through their click handlers.
    tvNormalLiveView.setOnClickListener(null);
    tvNormalLiveView = null;
    tvPasswordLiveView.setOnClickListener(null);
    tvPasswordLiveView = null;
    tvFeeLiveView.setOnClickListener(null);
    tvFeeLiveView = null;
    tvGradeLiveView.setOnClickListener(null);
    tvGradeLiveView = null;
    tvVipLiveView.setOnClickListener(null);
    tvVipLiveView = null;
    tvTimeLiveView.setOnClickListener(null);
    tvTimeLiveView = null;
  }
}
