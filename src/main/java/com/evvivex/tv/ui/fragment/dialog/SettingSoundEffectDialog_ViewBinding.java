/*
 * Connects the dialog's nine @BindView fields to views found under a given root view, and clears
 * them again on unbind. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType, which throws if a view is missing or of the wrong type. The dialog
 * gets this object through ButterKnife.bind in onCreateDialog.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;
import com.evvivex.tv.view.PullDismissCommonLinearLayout;
import com.xw.repo.BubbleSeekBar;

public class SettingSoundEffectDialog_ViewBinding implements Unbinder {
  private SettingSoundEffectDialog target;

  @UiThread
  public SettingSoundEffectDialog_ViewBinding(SettingSoundEffectDialog target, View source) {
    this.target = target;

    target.mFRootView = Utils.findRequiredViewAsType(source, R.id.f_root_view, "field 'mFRootView'", FrameLayout.class);
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissLayout, "field 'mPullDismissLayout'", PullDismissCommonLinearLayout.class);
    target.rlvSound = Utils.findRequiredViewAsType(source, R.id.rlv_sound, "field 'rlvSound'", RecyclerView.class);
    target.bsbBmg = Utils.findRequiredViewAsType(source, R.id.bsb_bmg, "field 'bsbBmg'", BubbleSeekBar.class);
    target.bsbMic = Utils.findRequiredViewAsType(source, R.id.bsb_mic, "field 'bsbMic'", BubbleSeekBar.class);
    target.mSbSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'mSbSound'", SeekBar.class);
    target.mIvDialogRefresh = Utils.findRequiredViewAsType(source, R.id.iv_dialog_refresh, "field 'mIvDialogRefresh'", ImageView.class);
    target.mIvDialogExit = Utils.findRequiredViewAsType(source, R.id.iv_dialog_exit, "field 'mIvDialogExit'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSoundEffectDialog target = this.target;
    // unbind may run only once: target is cleared before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views so they are not held after
    // unbinding.
    target.mFRootView = null;
    target.mPullDismissLayout = null;
    target.rlvSound = null;
    target.bsbBmg = null;
    target.bsbMic = null;
    target.mSbSound = null;
    target.mIvDialogRefresh = null;
    target.mIvDialogExit = null;
    target.mIvBg = null;
  }
}
