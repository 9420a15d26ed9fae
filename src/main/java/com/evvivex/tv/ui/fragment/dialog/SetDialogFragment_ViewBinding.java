/*
 * Binds SetDialogFragment's views from the inflated sheet and routes clicks on ten rows to its
 * onViewClicked. The constructor looks up each required view and stores six of them in the
 * fragment's fields. It also keeps every clickable view in its own field so unbind can detach its
 * listener, while the pull-dismiss layout is only stored on the fragment. unbind clears the
 * fragment's fields, removes each click listener and drops all held references.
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
import com.evvivex.tv.view.PullDismissCommonLayout;

public class SetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and it also serves as the already-unbound marker.
   */
  private SetDialogFragment target;

  /**
   * Held only so unbind can remove the listener. Four of these (resolution, cameraSwitch,
   * roomType, soundEffect) have no matching fragment field.
   */
  private View muteView;
  private View mirroringView;
  private View flashlightView;
  private View fieldControlledView;
  private View shotscreenView;
  private View sendMsgView;
  private View resolutionView;
  private View cameraSwitchView;
  private View roomTypeView;
  private View soundEffectView;

  @UiThread
  public SetDialogFragment_ViewBinding(final SetDialogFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when an id is missing from the layout. So once the
    // constructor returns, every held view is non-null, which unbind relies on.
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", TextView.class);
    muteView = view;
    // ButterKnife's debouncing listener ignores a click that reaches any debounced view before the
    // main thread has run the re-enable step posted by the previous click. As a result,
    // near-simultaneous taps on two rows dispatch only one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mirroring, "field 'tvMirroring' and method 'onViewClicked'");
    target.tvMirroring = Utils.castView(view, R.id.tv_mirroring, "field 'tvMirroring'", TextView.class);
    mirroringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flashlight, "field 'tvFlashlight' and method 'onViewClicked'");
    target.tvFlashlight = Utils.castView(view, R.id.tv_flashlight, "field 'tvFlashlight'", TextView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_field_controlled, "field 'tvFieldControlled' and method 'onViewClicked'");
    target.tvFieldControlled = Utils.castView(view, R.id.tv_field_controlled, "field 'tvFieldControlled'", TextView.class);
    fieldControlledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shotscreen, "field 'tv_shotscreen' and method 'onViewClicked'");
    target.tv_shotscreen = Utils.castView(view, R.id.tv_shotscreen, "field 'tv_shotscreen'", TextView.class);
    shotscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_send_msg, "field 'mTvSetSendMsg' and method 'onViewClicked'");
    target.mTvSetSendMsg = Utils.castView(view, R.id.tv_set_send_msg, "field 'mTvSetSendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four rows are only clickable. The fragment never reads them, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_setting_resolution, "method 'onViewClicked'");
    resolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameraSwitch, "method 'onViewClicked'");
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomType, "method 'onViewClicked'");
    roomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_sound_effect, "method 'onViewClicked'");
    soundEffectView = view;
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
    SetDialogFragment target = this.target;
    // A second unbind throws rather than touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not touch these views
    // once onDestroyView has run.
    target.mPullDismissLayout = null;
    target.tvMute = null;
    target.tvMirroring = null;
    target.tvFlashlight = null;
    target.tvFieldControlled = null;
    target.tv_shotscreen = null;
    target.mTvSetSendMsg = null;

    // Clearing listeners stops a late click from calling onViewClicked on a fragment whose view
    // fields are already null.
    muteView.setOnClickListener(null);
    muteView = null;
    mirroringView.setOnClickListener(null);
    mirroringView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    fieldControlledView.setOnClickListener(null);
    fieldControlledView = null;
    shotscreenView.setOnClickListener(null);
    shotscreenView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    resolutionView.setOnClickListener(null);
    resolutionView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    soundEffectView.setOnClickListener(null);
    soundEffectView = null;
  }
}
